/*
 * Runs SmartQ against the stub queue server that WithSmartQServer provides. A message put on a new
 * queue comes back with its application id. Calls made before initialize, or with bad arguments,
 * fail before any command is sent. A get on an empty queue times out and leaves the connection
 * usable. A peer that closes in the middle of a reply yields EC_RECEIVE.
 */
package com.ixlenex.smartq;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import stubs.SmartQServer;

class SmartQTest extends WithSmartQServer {

	@Test
	void messageGoesThroughANewQueue() {
		SmartQ queue = new SmartQ();
		assertEquals(SmartQConstant.EC_NONE, queue.initialize());
		assertEquals(SmartQConstant.EC_NONE, queue.newQueue("roundtrip", 2));
		SmartQNode writer = new SmartQNode(-1);
		SmartQNode reader = new SmartQNode(-1);
		// The queue was created as roundtrip and is opened here as ROUNDTRIP, so queue names match
		// regardless of case.
		assertEquals(SmartQConstant.EC_NONE, queue.openQueue("ROUNDTRIP", false, writer));
		assertEquals(SmartQConstant.EC_NONE, queue.openQueue("roundtrip", true, reader));

		assertEquals(SmartQConstant.EC_NONE, queue.putQueue(writer, new byte[] {1, 2, 3}, "SERVICES"));
		StringBuffer applID = new StringBuffer();
		// The application id given to putQueue comes back in applID with the message.
		assertEquals(SmartQConstant.EC_NONE, queue.getQueue(reader, applID, 2000));
		assertArrayEquals(new byte[] {1, 2, 3}, reader.lastMessage);
		assertEquals("SERVICES", applID.toString());

		assertEquals(SmartQConstant.EC_NONE, queue.closeQueue(writer));
		assertEquals(SmartQConstant.EC_NONE, queue.closeQueue(reader));
		assertEquals(SmartQConstant.EC_NONE, queue.disconnect());

		// After disconnect, the same SmartQ object can initialize again and open a queue.
		assertEquals(SmartQConstant.EC_NONE, queue.initialize());
		assertEquals(SmartQConstant.EC_NONE, queue.openQueue("MPS450_1", false, writer));
		queue.disconnect();
	}

	@Test
	void clientSideErrorsComeBeforeAnyCommand() {
		SmartQ queue = new SmartQ();
		SmartQNode node = new SmartQNode(-1);
		assertEquals(SmartQConstant.EC_NO_CONN, queue.openQueue("MPS450_1", false, node));
		assertEquals(SmartQConstant.EC_NO_CONN, queue.newQueue("X", 1));
		assertEquals(SmartQConstant.EC_NO_CONN, queue.disconnect());

		assertEquals(SmartQConstant.EC_NONE, queue.initialize());
		// Once connected, a blank name and a node that no open has succeeded for are refused with
		// EC_PARM_BAD.
		assertEquals(SmartQConstant.EC_PARM_BAD, queue.openQueue(" ", false, node));
		assertEquals(SmartQConstant.EC_PARM_BAD, queue.newQueue("", 1));
		assertEquals(SmartQConstant.EC_PARM_BAD, queue.closeQueue(node));
		assertEquals(SmartQConstant.EC_PARM_BAD, queue.putQueue(node, new byte[] {1}, "SERVICES"));
		assertEquals(SmartQConstant.EC_PARM_BAD, queue.getQueue(node, new StringBuffer(), 100));
		assertEquals(SmartQConstant.EC_NONE, queue.disconnect());
	}

	@Test
	void getOnAnEmptyQueueTimesOutAndTheConnectionStaysUsable() {
		SmartQ queue = new SmartQ();
		queue.initialize();
		queue.newQueue("EMPTY", 1);
		SmartQNode node = new SmartQNode(-1);
		queue.openQueue("EMPTY", true, node);

		// The queue is empty, so the get waits out the timeout; the put and get that follow show
		// the connection still works.
		assertEquals(SmartQConstant.EC_GET_TIMEOUT, queue.getQueue(node, new StringBuffer(), 700));

		assertEquals(SmartQConstant.EC_NONE, queue.putQueue(node, new byte[] {9}, "SERVICES"));
		assertEquals(SmartQConstant.EC_NONE, queue.getQueue(node, new StringBuffer(), 700));
		assertArrayEquals(new byte[] {9}, node.lastMessage);

		// timeout zero takes a message that is there
		assertEquals(SmartQConstant.EC_NONE, queue.putQueue(node, new byte[] {7}, "SERVICES"));
		assertEquals(SmartQConstant.EC_NONE, queue.getQueue(node, new StringBuffer(), 0));
		assertArrayEquals(new byte[] {7}, node.lastMessage);
		queue.disconnect();
	}

	@Test
	void peerClosingInTheMiddleOfAMessageIsAReceiveError() throws Exception {
		// The stub server is stopped so that a hand-written peer can take its port; the finally
		// block restarts it for the other tests.
		stopServer();
		try (ServerSocket peer = new ServerSocket(SmartQServer.configuredPort())) {
			new Thread(() -> {
				try (Socket client = peer.accept()) {
					// The peer reads one whole command before answering, so the client's send
					// completes.
					client.getInputStream().readNBytes(SmartQCommand.Length);
					byte[] header = new byte[SmartQResponse.Length];
					header[0] = 1; // ACK
					header[8] = 10; // of a 10-byte message, of which 3 bytes come
					client.getOutputStream().write(header);
					// Only 3 of the announced bytes are sent before the socket closes at the end
					// of the try, so the client reaches end of stream mid-message.
					client.getOutputStream().write(new byte[3]);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}).start();
			SmartQ queue = new SmartQ();
			assertEquals(SmartQConstant.EC_NONE, queue.initialize());
			assertEquals(SmartQConstant.EC_RECEIVE, queue.getQueue(new SmartQNode(1), new StringBuffer(), 2000));
		} finally {
			startServer();
		}
	}
}
