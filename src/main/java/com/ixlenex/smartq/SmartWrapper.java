package com.ixlenex.smartq;

import com.ixlenex.utils.LittleEndianOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Wrapper class to encapsulate all the SmartQ calls required to send a msg to the server and get
 * the response.
 */
public class SmartWrapper {
    private SmartQ smartQLibrary = null;
    private boolean ready;  // has library been initialized?
    private boolean keepOpen; // keep library open for reuse?

    // Random number generator to generate unique #'s for registers
    private Random randomizer;
    private int uniqueRegister; // integer used for all client<-->server seminal msgId
    private SmartQNode mps450Node;      // open queue node for writing to server
    private SmartQNode registerNode;    // open queue node for reading server response

    /**
     * Create and initialize the wrapper.
     */
    public SmartWrapper() throws Exception {
        // init() throws on any failure, so a constructed wrapper is always ready.
        ready = false;
        keepOpen = false;
        randomizer = new Random(System.currentTimeMillis());
        uniqueRegister = 0;
        mps450Node = null;
        registerNode = null;
        try {
            init();
        } catch (Exception e) {
            clean();    // release the connection and the queue opened before the failure
            throw e;
        }
    }

    public int getRegisterNumber() {
        return uniqueRegister;
    }

    public boolean isReady(){
        return ready;
    }

    public boolean isReuseable() {
        return keepOpen;
    }

    public void setReuseable(boolean reuse) {
        keepOpen = reuse;
    }

    private void init() throws Exception {
        smartQLibrary = new SmartQ();
        int rc = smartQLibrary.initialize();

        // Maximum number of times to reattempt opening the registration queue on SmartQ server
        int max_retries = 10;
        String newQ;

        if(rc == SmartQConstant.EC_NONE){

            uniqueRegister = generateRegisterNumber();
            // Spreads clients over eight server queues by register number, e.g. 10649 % 8 = 1
            // gives MPS450_2.
            newQ = "MPS450_" + ((uniqueRegister % 8) + 1);
            // try and establish new connection
            mps450Node = new SmartQNode(-1);
            mps450Node.queueName = newQ;
            rc = smartQLibrary.openQueue(mps450Node.queueName, false, mps450Node);
            if (rc != SmartQConstant.EC_NONE) {
                throw new Exception("Could not open " + newQ + " rc=" + rc);
            }

            // Keep trying to open the new register (generate it) until reaching the maximum number of times.  After the
            // loop check the return code to see if opening the registration queue was successful
            for (int i = 1; i <= max_retries; i++) {
                // The first attempt reuses the number already used to pick the MPS450 queue; later
                // attempts change only the reply queue name.
                if (i != 1) {
                    uniqueRegister = generateRegisterNumber();
                }

                registerNode = new SmartQNode(-1);
                registerNode.queueName = Integer.toString(uniqueRegister);
                // A newQueue failure skips the open and goes straight to closing and retrying.
                rc = smartQLibrary.newQueue(registerNode.queueName, 30);
                if (rc == SmartQConstant.EC_NONE) {
                    rc = smartQLibrary.openQueue(registerNode.queueName, true, registerNode);
                }
                if (rc == SmartQConstant.EC_NONE) {
                    break;
                }
                if (registerNode != null) {
                    smartQLibrary.closeQueue(registerNode);
                }
                // The exception reports the name tried on the tenth attempt.
                if (i == max_retries) {
                    throw new Exception("Could not open " + registerNode.queueName + " rc=" + rc);
                }
                System.out.println(uniqueRegister + " already open. Trying again. rc=" + rc);

            }

            ready = true;

        } else {
            System.out.println("smartQLibrary error: " + rc);
            ready = false;
            throw new Exception("Could not open SmartQ. rc=" + rc);

        }
    }

    /**
     * Returns an integer between 10000 and 33999.
     */
    private int generateRegisterNumber() {
        // nextInt() % 24000 lies in -23999..23999, and abs keeps 0..23999, so no overflow from
        // Math.abs(Integer.MIN_VALUE).
        return 10000 + Math.abs(randomizer.nextInt() % 24000);
    }

    /**
     * The core function for doing RPC calls.
     */
    public SmartPOSResponse sendSmartMessage(byte[] toISPMessage, int timeout) {
        if (!isReady()) {
            return null;
        }

        // Prepare the application payload
        ByteArrayOutputStream oout = new ByteArrayOutputStream(toISPMessage.length + 4);
        LittleEndianOutputStream outStream = new LittleEndianOutputStream(oout);
        try {
            // 4-byte header of length and register number, e.g. a 36-byte message goes out as 40
            // bytes; both are written as low 16 bits.
            outStream.writeShort(toISPMessage.length);
            outStream.writeShort(uniqueRegister);
            outStream.write(toISPMessage, 0, toISPMessage.length);
        } catch (Exception e) {
            try {
                outStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }

        // Send the application payload to the SmartQ server
        int rc = smartQLibrary.putQueue(mps450Node, oout.toByteArray(), "SERVICES");
        if (rc != SmartQConstant.EC_NONE) {
            try {
                outStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }

        //Receive the response from the designated SmartQ
        boolean moreExpected = true;
        SmartPOSResponse overallResponse = null;
        // One deadline covers the whole exchange, yet each getQueue call may wait the full timeout
        // again.
        long expiredTime = System.currentTimeMillis() + timeout;
        StringBuffer buffer = new StringBuffer();
        while (moreExpected) {
            rc = smartQLibrary.getQueue(registerNode, buffer, timeout);
            // Checked after getQueue, so a message received past the deadline is discarded and any
            // parts already gathered are replaced by the timeout.
            if (expiredTime < System.currentTimeMillis()) {
                overallResponse = new SmartPOSTimeout();
                moreExpected = false;
                break;
            }
            if (rc == SmartQConstant.EC_NONE) {
                byte[] msgO = registerNode.lastMessage;
                // At least the 4-byte header plus one payload byte is required; shorter replies
                // are ignored and the wait continues.
                if (msgO == null || msgO.length < 5) {
                    buffer.setLength(0);
                    continue;
                }

                // Only pass in the application payload of the message response; the seminal description is stripped off
                SmartPOSResponse resp = new SmartPOSResponse(msgO, 4);
                // Type 0x9F with more than one part is reassembled; any other reply ends the loop
                // at once.
                if (resp.getLegacyMsgType() == 0x9F && resp.getPartMax() != 1) {
                    // Lengths of non-final parts are normalized: 505..600 become 504, 601..8000
                    // stay, above 8000 become 8000. The final part is never changed.
                    if (resp.getPartID() != resp.getPartMax() && resp.getLength() > 504) {
                        if (resp.getLength() > 600) {
                            if(resp.getLength() > 8000) {
                                // Cap the length at 8000 bytes
                                resp.setLength(8000);
                            }
                        } else {
                            resp.setLength(504);
                        }
                    }
                    if (overallResponse == null) {
                        overallResponse = resp;
                    } else {
                        overallResponse.append(resp);
                    }
                    if (resp.getPartID() == resp.getPartMax()) {
                        moreExpected = false;
                    }
                } else {
                    overallResponse = resp;
                    moreExpected = false;
                }
            }
            buffer.setLength(0);
        }

        // clean() closes both queues and disconnects, so a non-reusable wrapper serves a single
        // call.
        if(!isReuseable()) {
            clean();    // free up all the SmartQ system resources no longer in use
        }

        try {
            outStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return overallResponse;
    }


    public Boolean sendMsgToQueue(String queueName, String appl, byte[] toISPMessage, int timeout) throws Exception {
        if (!isReady()) {
            return false;
        }
        int rc = -1;
        SmartQNode node = null;
        node = new SmartQNode(-1);
        node.queueName = queueName;
        rc = smartQLibrary.openQueue(node.queueName, false, node);
        if (rc != SmartQConstant.EC_NONE) {
            throw new Exception("Could not open " + node.queueName + " rc=" + rc);
        }
        ByteArrayOutputStream oout = new ByteArrayOutputStream(toISPMessage.length);
        LittleEndianOutputStream outStream = new LittleEndianOutputStream(oout);
        try {
            outStream.write(toISPMessage, 0, toISPMessage.length);
        } catch (Exception e) {
            try {
                outStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return false;
        }

        rc = smartQLibrary.putQueue(node, oout.toByteArray(), appl);
        smartQLibrary.closeQueue(node);
        if (rc != SmartQConstant.EC_NONE) {
            try {
                outStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return false;
        }
        // After a successful put, clean() disconnects the library and drops the wrapper's own
        // queues.
        clean();
        try {
            outStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return true;
    }

    public void clean() {

        // Queues are closed before disconnect, and fields are nulled and the wrapper marked not
        // ready so repeated calls do nothing more.
        ready = false;
        if (registerNode != null) {
            smartQLibrary.closeQueue(registerNode);
        }
        registerNode = null;

        if (mps450Node != null) {
            smartQLibrary.closeQueue(mps450Node);
        }
        mps450Node = null;

        // Free up all the system resources used by the SmartQ library
        if (smartQLibrary != null) {
            smartQLibrary.disconnect();
        }
        smartQLibrary = null;

    }


    @Override
    protected void finalize() throws Throwable {
        clean();
        super.finalize();
    }


}
