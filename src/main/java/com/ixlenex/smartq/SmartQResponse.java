package com.ixlenex.smartq;

import com.ixlenex.utils.LittleEndianInputStream;

import java.io.ByteArrayInputStream;

/**
 * This encapsulates the response from a SmartQ server, without the actual application message
 * that is sent via a PUT/GET.
 */
public class SmartQResponse {


    /**
     * Error response or the command
     */
    int ResponseCode;
    int ErrorNumber;

    /**
     * Size of this structure
     */
    public static int Length = 19 + 14;

    private int QCB;
    private int MessageLength;
    private String ApplID;
    private int Value;
    private long SerialNumber;

    // Allowable values not being used currently
    public static int RSP_ACK = 1;
    public static int RSP_NACK = 2;


    /**
     * Input of any other length leaves every field at its default: ints 0, ApplID null.
     */
    public SmartQResponse(byte[] rawData) {
        // Make sure we have correct number of bytes.
        if (rawData.length != Length)
            return;

        // Parse out the data into the individual fields (it's a C struct with no padding)
        LittleEndianInputStream inStream = new LittleEndianInputStream(new ByteArrayInputStream(rawData));
        try {
            ResponseCode = inStream.readInt();
            ErrorNumber = inStream.readInt();

            // One 4-byte slot carries whichever of these four the command returns, so all four
            // getters see the same number.
            final int tmpInt = inStream.readInt();
            Value = tmpInt;
            MessageLength = tmpInt;
            QCB = tmpInt;
            SerialNumber = tmpInt;

            byte[] applID = new byte[21];
            inStream.read(applID, 0, applID.length);
            // trim also strips the zero terminator and padding, since NUL is below a space; bytes
            // decode with the platform charset.
            ApplID = new String(applID).trim();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }


    public int getQCB() {
        return (QCB);
    }

    public int getMessageLength() {
        return (MessageLength);
    }

    public String getApplID() {
        return (ApplID);
    }
}
