/*
 * Manual drivers that exercise SmartQ end to end and print each result code instead of checking
 * it. main goes through SmartWrapper, which opens the queues, adds the length and register header,
 * and gathers the reply. testSmartQ makes the same round trip by calling the library directly, in
 * this order: initialize, open the send queue, create and open a register queue, put, get, close
 * both queues, disconnect. Both build the same 36-byte test payload.
 */
package com.ixlenex.smartq;

import com.ixlenex.utils.LittleEndianOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Manual test entry points for the SmartQ classes.
 */
public class Tester {


    public static void main(String[] args){

        try {


            // The constructor already connects and opens both queues, throwing if that fails, so
            // reaching the next line means the wrapper reports ready.
            SmartWrapper wrapping = new SmartWrapper();

            System.out.println("Wrapper is "+wrapping.isReady());

            // Build the test message
            ByteArrayOutputStream outMsg = new ByteArrayOutputStream(186);
            LittleEndianOutputStream outStream = new LittleEndianOutputStream(outMsg);

            outStream.writeByte(0x9F);
            outStream.writeShort(0xA4);
            outStream.writeShort(1);
            // The wrapper's register number, 10000 to 33999, fits in the 16 bits that writeShort
            // keeps.
            outStream.writeShort(wrapping.getRegisterNumber());
            outStream.writeShort(1);
            outStream.writeByte(1);
            outStream.writeShort(1);
            outStream.writeByte(1);
            outStream.writeByte(1);
            outStream.writeShort(0);

            // Zero-pad the 12 digit UPC to make 20 bytes.
            String upc = "740700054902";
            StringBuffer str = new StringBuffer(upc);
            // With a 12-digit UPC this inserts 8 '0' characters in front, giving 20 ASCII bytes; a
            // code longer than 20 characters would make the array size negative and throw.
            char[] ch = new char [20 - str.length()];
            Arrays.fill(ch, '0');
            str.insert(0, ch);
            outStream.write(str.toString().getBytes("UTF-8"));

            // A null reply means the wrapper was not ready or the put failed. A SmartPOSTimeout
            // means the 15000 ms deadline passed, so only other replies have a length worth
            // printing.
            SmartPOSResponse response = wrapping.sendSmartMessage(outMsg.toByteArray(), 15000);

            System.out.println("Response is "+response);

            if(response!=null && !(response instanceof SmartPOSTimeout)){
                System.out.println("Len = "+response.getLength());
            }

            // When sendSmartMessage ran to its end on a non-reusable wrapper it already cleaned
            // up; calling clean again then finds every handle null and only clears ready.
            wrapping.clean();
            try {
                outStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }


    public static void testSmartQ() throws Exception{

        // =======================
        // Initialize service
        // =======================

        SmartQ queue = new SmartQ();
        int rc = queue.initialize();
        System.out.println("init rc is "+rc);


        // =======================
        // Open service
        // =======================

        SmartQNode outQueue = new SmartQNode(-1);
        rc = queue.openQueue("MPS450_8", false, outQueue);
        System.out.println("openQueue rc is "+rc+" and qcb is "+outQueue.QCB);

        // =======================
        // Open dynamic queue
        // =======================

        // Fixed register queue number used for this test
        int smartRegisterQueueNumber = 10649;

        // The register queue is created with a depth of 15 and then opened for reading, because
        // the reply to the put arrives on it.
        rc = queue.newQueue(Integer.toString(smartRegisterQueueNumber), 15);
        System.out.println("newQueue dyn rc is "+rc);
        SmartQNode inQueue = new SmartQNode(-1);
        rc = queue.openQueue(Integer.toString(smartRegisterQueueNumber), true, inQueue);
        System.out.println("openQueue rc is "+rc+" and qcb is "+inQueue.QCB);


        // =======================
        // Put message
        // =======================

        // Build the test message
        ByteArrayOutputStream outMsg = new ByteArrayOutputStream(186);
        LittleEndianOutputStream outStream = new LittleEndianOutputStream(outMsg);

        // Length and register number header; the length counts the 36 bytes that follow it
        outStream.writeShort(36);
        outStream.writeShort(smartRegisterQueueNumber);

        // These 16 bytes of header fields plus the 20-byte UPC make up the 36 bytes counted by the
        // length prefix above, which main leaves to sendSmartMessage to add.
        outStream.writeByte(0x9F);
        outStream.writeShort(0xA4);
        outStream.writeShort(1);
        outStream.writeShort(smartRegisterQueueNumber);
        outStream.writeShort(1);
        outStream.writeByte(1);
        outStream.writeShort(1);
        outStream.writeByte(1);
        outStream.writeByte(1);
        outStream.writeShort(0);

        // Zero-pad the 12 digit UPC to make 20 bytes.
        String upc = "400010554997";
        StringBuffer str = new StringBuffer(upc);
        char[] ch = new char [20 - str.length()];
        Arrays.fill(ch, '0');
        str.insert(0, ch);
        outStream.write(str.toString().getBytes("UTF-8"));

        rc = queue.putQueue(outQueue, outMsg.toByteArray(), "SERVICES");
        System.out.println("putQueue rc is "+rc);


        // =======================
        // Get message
        // =======================

        StringBuffer inApplID = new StringBuffer();
        rc = queue.getQueue(inQueue, inApplID, 15.0F);
        System.out.println("getQueue rc is "+rc+" and inQ message is "+inQueue.lastMessage+" of "+(inQueue.lastMessage!=null?inQueue.lastMessage.length:0));

        // =======================
        // Close Service
        // =======================

        rc = queue.closeQueue(outQueue);
        System.out.println("closeQueue out rc is "+rc);

        // =======================
        // Close dynamic queue
        // =======================

        rc = queue.closeQueue(inQueue);
        System.out.println("closeQueue in rc is "+rc);

        // =======================
        // Drop Connection
        // =======================

        rc = queue.disconnect();
        System.out.println("disconn rc is "+rc);


        try {
            outStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

}
