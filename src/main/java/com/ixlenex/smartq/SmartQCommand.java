/*
 * Builds the fixed-size request records sent to the SmartQ/400 server. A static factory picks the
 * command type and fills only the fields that type uses. createMessageData then writes them
 * little-endian: the QCB and the type code as two ints, then a type-specific body, then zeros up
 * to 132 bytes. Types with no body branch, such as DISCONNECT and CLOSE, send just the first 8
 * bytes followed by zero padding.
 */
package com.ixlenex.smartq;

import com.ixlenex.utils.LittleEndianOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Represents the format of all messages sent to and from the SmartQ/400 server
 * over the TCP/IP connection (not the application id).
 */
public class SmartQCommand {


    // Define the message type possibilities
    public static enum SmartQCommandType {
        TIMEOUT(1),
        CONNECT(2),
        DISCONNECT(3),
        OPEN(4),
        CLOSE(5),
        RESET(6),
        INQ(7),
        PUT(8),
        RPUT(9),
        GET(10),
        GET_ACK(11),
        NEW(12);

        /**
         * Numeric code written as the second int of every request; the enum name itself never goes
         * on the wire.
         */
        public int type;

        SmartQCommandType(int t){
            type = t;
        }
    }


    // Fields as defined by SmartQ/400
    private String queueName; // 40 bytes + 1 unused for the null terminator
    private String description; // up to 80 bytes + 1 or none
    private int queueDepth;
    private int messageLength;
    private String applID; // 20 bytes + 1 or none
    private int timeout; // in milliseconds
    /**
     * Handle of an open queue, copied from a SmartQNode for CLOSE, GET and PUT; it stays -1 for
     * OPEN, NEW and DISCONNECT.
     */
    private int QCB; // the queue control block
    private SmartQCommandType msgType;
    private int openMode;

    /**
     * The size of this struct is always 132 bytes.
     */
    public static final int Length = 132;


    // Getters and setters

    public String getQueueName(){
        return queueName;
    }
    public void setQueueName(String q){
        queueName = q;
    }

    public String getDescription(){
        return description;
    }
    public void setDescription(String n){
        description = n;
    }

    public int getQueueDepth(){
        return queueDepth;
    }
    public void setQueueDepth(int n){
        queueDepth = n;
    }

    public int getMessageLength(){
        return messageLength;
    }
    public void setMessageLength(int m){
        messageLength = m;
    }

    public String getApplID(){
        return applID;
    }
    public void setApplID(String a){
        applID = a;
    }

    public int getTimeout(){
        return timeout;
    }
    public void setTimeout(int t){
        timeout = t;
    }

    public SmartQCommandType getMessageType() {
        return msgType;
    }

    public int getOpenMode(){
        return openMode;
    }
    public void setOpenMode(int m){
        openMode = m;
    }


    /**
     * Every command starts with QCB -1, so only the factories that copy node.QCB send a real
     * handle.
     */
    public SmartQCommand(SmartQCommandType type){
        msgType = type;
        QCB = -1;
    }

    public static SmartQCommand createDisconnect() {
        SmartQCommand disc = new SmartQCommand(SmartQCommandType.DISCONNECT);
        return(disc);
    }

    public static SmartQCommand createOpen(String queueName, boolean read) {
        SmartQCommand open = new SmartQCommand(SmartQCommandType.OPEN);
        open.setQueueName(queueName);
        open.setOpenMode(read? 1 : 3);  // input mode == 1, output mode == 3
        return(open);
    }

    public static SmartQCommand createClose(SmartQNode node) {
        SmartQCommand close = new SmartQCommand(SmartQCommandType.CLOSE);
        close.QCB = node.QCB;
        return(close);
    }

    public static SmartQCommand createNew(String name, int depth) {
        SmartQCommand newQ = new SmartQCommand(SmartQCommandType.NEW);
        newQ.QCB = -1;
        newQ.queueName = name;
        newQ.description = "";
        newQ.queueDepth = depth;
        return(newQ);
    }

    /**
     * The long timeout is cast to int, so values above Integer.MAX_VALUE wrap around rather than
     * being capped.
     */
    public static SmartQCommand createGet(SmartQNode node, long timeoutMS) {
        SmartQCommand getQ = new SmartQCommand(SmartQCommandType.GET);
        getQ.QCB = node.QCB;
        getQ.timeout = (int)timeoutMS;
        return(getQ);
    }

    public static SmartQCommand createPut(SmartQNode node, int lengthOfMsg, String applID) {
        SmartQCommand putQ = new SmartQCommand(SmartQCommandType.PUT);
        putQ.QCB = node.QCB;
        putQ.messageLength = lengthOfMsg;
        putQ.applID = applID;
        return(putQ);
    }

    /**
     * Only the fields used by the command type are read, and those string fields must be set. Each
     * string must encode to no more than its slot (41 bytes for a queue name, 21 for an
     * application ID, 81 for a description) or System.arraycopy throws. A string that fills its
     * slot exactly has no zero terminator.
     */
    public byte[] createMessageData() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Length);
        LittleEndianOutputStream outStream = new LittleEndianOutputStream(out);
        if(QCB == -1) {
            outStream.writeInt(-1);
        } else {
            outStream.writeInt(QCB);
        }
        outStream.writeInt(msgType.type);
        if (msgType.equals(SmartQCommandType.OPEN)) {
            // The OPEN body is a 41-byte zero-padded name, the mode int and a fixed signature int,
            // so 8 + 41 + 4 + 4 = 57 bytes are written before padding.
            byte[] qName = new byte[41];
            Arrays.fill(qName, (byte)0);
            byte[] name = queueName.getBytes("UTF-8");
            System.arraycopy(name,0,qName,0,name.length);
            outStream.write(qName,0,qName.length);
            outStream.writeInt(openMode);
            outStream.writeInt(0xFFDDCCBB); // signature
        } else if (msgType.equals(SmartQCommandType.GET)) {
            outStream.writeInt(timeout);
        } else if (msgType.equals(SmartQCommandType.PUT)) {
            // PUT carries the message length and a 21-byte zero-padded application ID: 8 + 4 + 21
            // = 33 bytes before padding.
            outStream.writeInt(messageLength);
            byte[] appl = new byte[21];
            Arrays.fill(appl, (byte)0);
            byte[] id = applID.getBytes("UTF-8");
            System.arraycopy(id,0,appl,0,id.length);
            outStream.write(appl,0,appl.length);
        } else if (msgType.equals(SmartQCommandType.NEW)) {
            // NEW fills the record exactly: 8 + 41 name bytes + 81 description bytes + a 2-byte
            // depth = 132. writeShort keeps only the low 16 bits of queueDepth.
            byte[] buff = new byte[41];
            Arrays.fill(buff, (byte)0);
            byte[] name = queueName.getBytes("UTF-8");
            System.arraycopy(name,0,buff,0,name.length);
            outStream.write(buff,0,buff.length);
            buff = new byte[81];
            Arrays.fill(buff, (byte)0);
            byte[] text = description.getBytes("UTF-8");
            System.arraycopy(text,0,buff,0,text.length);
            outStream.write(buff,0,buff.length);
            outStream.writeShort(queueDepth);
        }
        // Arrays.copyOf below pads shorter records with zeros to Length, so every request is 132
        // bytes; a GET, for example, is 12 written bytes plus 120 zeros.
        outStream.close();

        // Remember that response is only 33 bytes but request is 132 bytes long
        return(Arrays.copyOf(out.toByteArray(),Length));
    }

}
