package com.ixlenex.smartq;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import stubs.SmartQServer;

/** Runs the SmartQ stand-in on the port of the mayq.ini that the client reads. */
abstract class WithSmartQServer {

	private static SmartQServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = new SmartQServer(SmartQServer.configuredPort());
	}

	@AfterAll
	static void stopServer() throws Exception {
		server.close();
	}
}
