/*
 * Runs Tester's main and testSmartQ against the SmartQ server and checks what they print to
 * System.out. output swaps in a buffer for the run and restores the console even if the program
 * throws.
 */
package com.ixlenex.smartq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class TesterTest extends WithSmartQServer {

	private static String output(Runnable program) {
		PrintStream console = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			program.run();
		} finally {
			System.setOut(console);
		}
		return captured.toString();
	}

	@Test
	void mainPrintsAResponseAsLongAsItsMessage() {
		String out = output(() -> Tester.main(new String[0]));
		// Passing the output as the assertion message shows the whole print when the check fails.
		assertTrue(out.contains("Wrapper is true") && out.contains("Len = 36"), out);
	}

	@Test
	void testSmartQSucceedsUpToItsGetWithAMessageThatGivesItsLength() {
		SmartQ pos = new SmartQ(); // plays the POS, so the stand-in POS stays aside
		SmartQNode posQueue = new SmartQNode(-1);
		assertEquals(0, pos.initialize());
		// Holding MPS450_8 open for input keeps the server from echoing Tester's put, so its get
		// has nothing to read and only the steps before it are checked.
		assertEquals(0, pos.openQueue("MPS450_8", true, posQueue));
		String out = output(() -> {
			try {
				Tester.testSmartQ();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		for (String step : new String[] {"init rc is 0", "openQueue rc is 0", "newQueue dyn rc is 0", "putQueue rc is 0"}) {
			assertTrue(out.contains(step), out);
		}
		// A successful openQueue must come after newQueue, so the dynamic queue just made is also
		// opened.
		assertTrue(out.indexOf("openQueue rc is 0", out.indexOf("newQueue")) > 0, out);

		assertEquals(0, pos.getQueue(posQueue, new StringBuffer(), 1000));
		byte[] message = posQueue.lastMessage;
		// The first two bytes, unsigned and little-endian, give the message length without its
		// 4-byte prefix.
		assertEquals(message.length - 4, (message[0] & 0xFF) | (message[1] & 0xFF) << 8);
		pos.disconnect();
	}
}
