/*
 * Starts the example server once on a free loopback port and drives it over HTTP. It calls the
 * requestor servlet by GET and by POST. It calls the SOAP endpoint before, during and after the
 * presence of an ISP lock file, expecting the middle call to return a fault. A log4j appender
 * catches the SOAP log handler's TRACE lines for one call. All tests share the one server that
 * startExample starts and stopExample stops.
 */
package com.ixlenex.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.ixlenex.exception.ErrorCodes;
import com.ixlenex.logger.SoapLogHandler;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The library's servlet and SOAP bases in their real hosts: Jetty and the JAX-WS RI, as the example joins them. */
class ExampleHostTest {

	private static final String GREET = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<S:Body><ex:greet xmlns:ex=\"http://example.ixlenex.com/\"><name>Ann</name></ex:greet></S:Body></S:Envelope>";

	private static Server server;

	@BeforeAll
	static void startExample() throws Exception {
		// Port 0 lets the system choose a free port; call reads the port actually bound from the
		// first connector.
		server = ExampleServer.start(0);
	}

	@AfterAll
	static void stopExample() throws Exception {
		server.stop();
	}

	private static String call(String method, String path, String contentType, String body) throws Exception {
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
		http.setRequestMethod(method);
		if (body != null) {
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = http.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		// HttpURLConnection throws from getInputStream for a status of 400 or above, so the error
		// stream is read instead; that is where a SOAP fault arrives.
		boolean ok = http.getResponseCode() < 400;
		return new String((ok ? http.getInputStream() : http.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	void getAndPostBothAnswerTheMarshalledRequestorInfo() throws Exception {
		String get = call("GET", "/requestor?client_id=POS&subclient_id=STORE&version=2", null, null);
		String post = call("POST", "/requestor", "application/x-www-form-urlencoded", "client_id=POS&subclient_id=STORE&version=3");
		assertTrue(get.contains("<version>2</version><client_id>POS</client_id><subclient_id>STORE</subclient_id>"), get);
		assertTrue(post.contains("<version>3</version><client_id>POS</client_id><subclient_id>STORE</subclient_id>"), post);
	}

	@Test
	void soapCallIsAnsweredUntilTheIspLockTurnsItIntoAFault() throws Exception {
		String answer = call("POST", "/soap", "text/xml", GREET);
		assertTrue(answer.contains("<return>Hello Ann at 127.0.0.1</return>"), answer);

		File lock = new File("/home/ps/pos_unavailable.lock");
		lock.getParentFile().mkdirs();
		// createNewFile returns false if the file already exists, so a leftover lock stops the
		// test instead of being deleted by the finally block.
		assertTrue(lock.createNewFile(), "a lock file was already there");
		try {
			String fault = call("POST", "/soap", "text/xml", GREET);
			assertTrue(fault.contains("<faultstring>The ISP is currently not avaialble.</faultstring>"), fault);
			assertTrue(fault.contains("<code>" + ErrorCodes.ISP_UNAVAILABLE.getCode() + "</code>"), fault);
		} finally {
			lock.delete();
		}
		// Once the lock is gone, the same request is answered again, so the check runs on each
		// call.
		assertTrue(call("POST", "/soap", "text/xml", GREET).contains("<return>"));
	}

	@Test
	void soapTrafficIsLoggedWithTheCallersAddress() throws Exception {
		List<String> logged = new ArrayList<>();
		AppenderSkeleton capture = new AppenderSkeleton() {
			@Override
			protected void append(LoggingEvent event) {
				// Only TRACE events are kept, so other lines from the logger do not upset the
				// expected count of two.
				if (event.getLevel() == Level.TRACE) {
					logged.add(event.getRenderedMessage());
				}
			}

			@Override
			public boolean requiresLayout() {
				return false;
			}

			@Override
			public void close() {
			}
		};
		Logger logger = Logger.getLogger(SoapLogHandler.class);
		logger.setLevel(Level.TRACE);
		logger.addAppender(capture);
		try {
			call("POST", "/soap", "text/xml", GREET);
		} finally {
			// The appender is removed even if the call throws, so it does not keep collecting for
			// later tests.
			logger.removeAppender(capture);
		}
		assertTrue(logged.size() == 2, logged.toString());
		assertTrue(logged.get(0).startsWith("inbound message 127.0.0.1") && logged.get(0).contains("<name>Ann</name>"), logged.get(0));
		assertTrue(logged.get(1).startsWith("outbound message NA") && logged.get(1).contains("Hello Ann"), logged.get(1));
	}
}
