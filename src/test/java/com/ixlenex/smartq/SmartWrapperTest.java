/*
 * Drives SmartWrapper against the SmartQ server started by WithSmartQServer. A plain send relies
 * on the server echoing the request back to the register's queue. The other tests open the
 * wrapper's MPS450 queue for input themselves, which stops that echo and lets them read the
 * request and answer it, or leave it unanswered. A last test puts a message straight onto a named
 * queue.
 */
package com.ixlenex.smartq;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class SmartWrapperTest extends WithSmartQServer {

	private static final byte[] REQUEST = {(byte) 0x9F, (byte) 0xA4, 0, 1, 0, 0x19, 0x29, 1, 0, 1, 1, 0, 1, 1, 0, 0, '4', '2'};

	/** A client that plays the POS on the wrapper's MPS450 queue, so the stand-in POS stays aside. */
	private static SmartQNode playPOS(SmartQ pos, SmartWrapper wrapper) {
		SmartQNode posQueue = new SmartQNode(-1);
		assertEquals(0, pos.initialize());
		// Opening for input gives the queue a reader, so the server keeps requests there instead
		// of echoing them; the queue number is register % 8 + 1, e.g. register 7 gives MPS450_8.
		assertEquals(0, pos.openQueue("MPS450_" + (wrapper.getRegisterNumber() % 8 + 1), true, posQueue));
		return posQueue;
	}

	private static byte[] part(int partID, int partMax, int length) throws Exception {
		// Fills the payload after the SmartPOSResponse header with the part number, so every byte
		// of the reassembled reply shows which part it came from.
		byte[] payload = new byte[length - SmartPOSResponse.Length];
		Arrays.fill(payload, (byte) partID);
		return SmartPOSResponseTest.reply(partID, partMax, payload);
	}

	@Test
	void singleReplyComesBackFromThePOS() throws Exception {
		SmartWrapper wrapper = new SmartWrapper();
		SmartPOSResponse response = wrapper.sendSmartMessage(REQUEST, 5000);
		assertArrayEquals(REQUEST, response.getRawData());
		assertEquals(0xA4, response.getMsgType());
		// The wrapper is single use: after one send it gives null instead of sending again.
		assertFalse(wrapper.isReuseable());
		assertNull(wrapper.sendSmartMessage(REQUEST, 5000)); // the single call has cleaned up
	}

	@Test
	void multiPartReplyIsReassembledInOrderWithNonFinalLengthsNormalized() throws Exception {
		SmartWrapper wrapper = new SmartWrapper();
		SmartQ pos = new SmartQ();
		SmartQNode posQueue = playPOS(pos, wrapper);
		// The send runs on another thread because it blocks until this thread answers as the POS.
		CompletableFuture<SmartPOSResponse> reply = CompletableFuture.supplyAsync(() -> wrapper.sendSmartMessage(REQUEST, 5000));

		assertEquals(0, pos.getQueue(posQueue, new StringBuffer(), 5000));
		byte[] request = posQueue.lastMessage;
		// Bytes 0-1 are read unmasked, which holds for the 18-byte request; they carry its length,
		// and bytes 2-3 carry the register whose queue takes the reply.
		assertEquals(REQUEST.length, request[0] | request[1] << 8);
		int register = (request[2] & 0xFF) | (request[3] & 0xFF) << 8;
		SmartQNode registerQueue = new SmartQNode(-1);
		assertEquals(0, pos.openQueue(Integer.toString(register), false, registerQueue));
		int[] lengths = {550, 9000, 700, 20}; // becomes 504, becomes 8000, stays, final stays
		for (int i = 0; i < lengths.length; i++) {
			assertEquals(0, pos.putQueue(registerQueue, part(i + 1, lengths.length, lengths[i]), "POS"));
		}

		byte[] whole = reply.get().getRawData();
		// Each part loses its 16-byte header and one header leads the whole: 16 + 488 + 7984 + 684
		// + 4 = 9176 bytes, with the 550 and 9000 parts cut to their normalized lengths.
		int[] kept = {504 - 16, 8000 - 16, 700 - 16, 20 - 16};
		assertEquals(16 + kept[0] + kept[1] + kept[2] + kept[3], whole.length);
		int at = 16;
		// Walks the payloads in order, so a wrong order or a shifted boundary shows up as a byte
		// holding another part number.
		for (int i = 0; i < kept.length; i++) {
			for (int end = at + kept[i]; at < end; at++) {
				assertEquals(i + 1, whole[at]);
			}
		}
		pos.disconnect();
	}

	@Test
	void unansweredMessageGivesATimeout() throws Exception {
		SmartWrapper wrapper = new SmartWrapper();
		SmartQ pos = new SmartQ();
		playPOS(pos, wrapper);
		// The queue has a reader that never answers, so the server does not echo, and after 400 ms
		// the wrapper returns a SmartPOSTimeout rather than null.
		assertInstanceOf(SmartPOSTimeout.class, wrapper.sendSmartMessage(REQUEST, 400));
		pos.disconnect();
	}

	@Test
	void messageIsPutOnTheNamedQueue() throws Exception {
		SmartQ reader = new SmartQ();
		reader.initialize();
		reader.newQueue("DROPBOX", 5);
		SmartQNode dropbox = new SmartQNode(-1);
		reader.openQueue("DROPBOX", true, dropbox);

		SmartWrapper wrapper = new SmartWrapper();
		assertTrue(wrapper.sendMsgToQueue("DROPBOX", "SERVICES", new byte[] {4, 2}, 1000));
		// A second send on the same wrapper is refused with false.
		assertFalse(wrapper.sendMsgToQueue("DROPBOX", "SERVICES", new byte[] {4, 2}, 1000));
		StringBuffer applID = new StringBuffer();
		assertEquals(0, reader.getQueue(dropbox, applID, 1000));
		assertArrayEquals(new byte[] {4, 2}, dropbox.lastMessage);
		assertEquals("SERVICES", applID.toString());
		reader.disconnect();
	}
}
