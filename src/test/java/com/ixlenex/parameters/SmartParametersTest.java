/*
 * Loads SmartParameters while a stub POS server on port 80 serves a given table, then checks what
 * was read. The whole table is read when its values are strings. Nothing is loaded (count -1) when
 * a value is of another class, when no server runs, or when the constructor is given true.
 */
package com.ixlenex.parameters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;

import stubs.PosServer;

class SmartParametersTest {

	/**
	 * The server stops in finally once the constructor returns, so all loading must happen inside
	 * the constructor.
	 */
	private static SmartParameters loadedWhileServing(Properties table) throws Exception {
		HttpServer server = PosServer.start(80, table);
		try {
			return new SmartParameters();
		} finally {
			server.stop(0);
		}
	}

	@Test
	void tableIsStreamedFromThePosServer() throws Exception {
		Properties table = PosServer.load("stubs/zram.properties");
		SmartParameters parameters = loadedWhileServing(table);

		assertEquals(table.size(), parameters.count());
		assertTrue(parameters.isProperty(SmartParameters.PROP_STORE_NUMBER));
		assertEquals("0123", parameters.getProperty(SmartParameters.PROP_STORE_NUMBER));
		assertEquals(SmartParameters.ZRAM_VERSION, Integer.parseInt(parameters.getProperty(SmartParameters.PROP_ZRAM_VERSION)));
		assertFalse(parameters.isProperty(SmartParameters.PROP_CASH));
		// A property the table lacks reads as the empty string, not null.
		assertEquals("", parameters.getProperty(SmartParameters.PROP_CASH));
	}

	@Test
	void classOutsideTheWhitelistLeavesNothingLoaded() throws Exception {
		Properties table = new Properties();
		table.put(SmartParameters.PROP_STORE_NUMBER, 123);
		// A single Integer value is enough for count to stay -1, so none of the table is kept.
		assertEquals(-1, loadedWhileServing(table).count());
	}

	@Test
	void nothingIsLoadedWithoutServerOrWhenAskedNotTo() {
		assertEquals(-1, new SmartParameters().count());
		assertFalse(new SmartParameters(true).isProperty(SmartParameters.PROP_ZRAM_VERSION));
		assertEquals(-1, new SmartParameters(true).count());
	}
}
