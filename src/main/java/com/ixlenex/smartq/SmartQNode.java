package com.ixlenex.smartq;

/**
 * Structure used to represent an open queue on a SmartQ server.
 */
public class SmartQNode {
    /**
     * Callers here construct nodes with -1 before opening the queue.
     */
    public int QCB;
    public String queueName;
    public byte[] lastMessage;

    public SmartQNode(int qcb) {
        QCB = qcb;
    }
}
