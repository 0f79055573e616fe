package com.ixlenex.smartq;

/**
 * Enumeration of return (error) codes for all SmartQ functions.
 */
public final class SmartQConstant {
    /**
     * Zero means success; SmartWrapper treats any nonzero rc as failure.
     */
    public static final int EC_NONE = 0;            // no error
    /**
     * The codes run from 0 to 27 with no gaps and are returned as plain ints, not an enum.
     */
    public static final int EC_TCP_INIT = 1;        // TCP initial error
    public static final int EC_SOCK_INIT = 2;       // Socket Initial error
    public static final int EC_NO_CONN = 3;         // No connection error
    public static final int EC_SRV_NAME = 4;        // Unrecognized server name
    public static final int EC_HOST_NAME = 5;       // Unrecognized host name
    public static final int EC_SEND = 6;            // Data Send error
    public static final int EC_RECEIVE = 7;         // Data Receive error
    public static final int EC_QCB_ALLOC = 8;       // Can't allocate QCB
    public static final int EC_QCB_FREE = 9;        // Can't free QCB
    public static final int EC_QCB_BAD = 10;        // QCB input error
    public static final int EC_QUE_NAME = 11;       // Queue name error
    public static final int EC_QUE_PUT = 12;        // Queue put error
    public static final int EC_QUE_BAD = 13;        // Queue open failure
    public static final int EC_QUE_OPEN = 14;       // Queue already open
    public static final int EC_MSG_ALLOC = 15;      // Msg type can't be allocated
    public static final int EC_MSG_SIZE = 16;       // Msg larger than mem allocated
    /**
     * The receive path in SmartWrapper keys on its own deadline rather than on this code.
     */
    public static final int EC_GET_TIMEOUT = 17;    // Queue get timeout
    public static final int EC_GET_OVERRUN = 18;    // Queue get buf mem too small
    /**
     * Codes 18 to 20 all concern a received message larger than the receiving buffer.
     */
    public static final int EC_GET_TRUNC_ACCEPTED = 19; // Queue get truncation accepted
    public static final int EC_GET_TRUNC_REJECTED = 20; // Queue get truncation rejected
    public static final int EC_PARM_BAD = 21;       // Parameter type error
    public static final int EC_MODE_BAD = 22;       // Unrecognized open mode
    public static final int EC_PORT_BAD = 23;       // Unrecognized port #
    public static final int EC_UNK = 24;            // Unknown error
    public static final int EC_Q_ALLOC = 25;        // No resource to create queue
    public static final int EC_Q_FREE = 26;         // No resource to close queue
    public static final int EC_MAX_DYNAMIC = 27;    // Max count dynamic queue error
}
