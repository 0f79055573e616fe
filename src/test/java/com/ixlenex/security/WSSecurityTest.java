/*
 * Uses WSSecurity both as a SOAP handler and as the password callback of the WS-Security engine.
 * The constructor runs the handler once on an outbound message whose servlet context carries the
 * application name and the blocked users. The sign-in tests then build a UsernameToken header and
 * let the engine call back into that same instance. A user is accepted only with the expected
 * digest password and only when not blocked.
 */
package com.ixlenex.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.security.Principal;
import java.util.List;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.apache.ws.security.WSSecurityEngine;
import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.message.WSSecHeader;
import org.apache.ws.security.message.WSSecUsernameToken;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class WSSecurityTest {

	private static final String APPL_ID = "store-app";

	/**
	 * JUnit creates a new test instance for each test method, so every test gets a handler freshly
	 * run through the constructor's message.
	 */
	private final WSSecurity security = new WSSecurity();

	private final SOAPMessage message = MessageFactory.newInstance().createMessage();

	/** The handler first sees a message with an attachment, of a context named APPL_ID that blocks two users. */
	WSSecurityTest() throws Exception {
		ServletContextHandler webApp = new ServletContextHandler();
		webApp.setDisplayName(APPL_ID);
		webApp.setInitParameter("invalidUsers", "blocked retired");
		message.addAttachmentPart(message.createAttachmentPart("receipt", "text/plain"));
		Map<String, Object> properties = Map.of(MessageContext.SERVLET_CONTEXT, webApp.getServletContext(),
				MessageContext.MESSAGE_OUTBOUND_PROPERTY, true);
		// The proxy returns message for getMessage and otherwise looks up its first argument in
		// properties. A key missing from the map gives null, and a method called without arguments
		// would throw NullPointerException.
		SOAPMessageContext context = (SOAPMessageContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {SOAPMessageContext.class},
				(proxy, method, args) -> method.getName().equals("getMessage") ? message : properties.get(args[0]));
		// Returning true from handleMessage lets the handler chain continue.
		assertTrue(security.handleMessage(context));
	}

	private static String expectedPassword(String user) {
		// The expected password is the Base64 SHA-256 digest of the user name, APPL_ID and a fixed
		// suffix joined together, so changing any part makes sign-in fail.
		return PasswordService.getInstance().encrypt(user + APPL_ID + "PASSWORD_SALT_PLACEHOLDER");
	}

	private List<WSSecurityEngineResult> signIn(String user, String password) throws Exception {
		String envelope = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Header/><S:Body/></S:Envelope>";
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(envelope.getBytes("UTF-8")));
		WSSecHeader header = new WSSecHeader();
		header.insertSecurityHeader(doc);
		WSSecUsernameToken token = new WSSecUsernameToken();
		token.setUserInfo(user, password);
		token.build(doc, header);
		// With security as the callback handler, the engine asks WSSecurity for the password of
		// the token's user and throws WSSecurityException on a mismatch.
		return new WSSecurityEngine().processSecurityHeader(doc, null, security, null);
	}

	@Test
	void userWithTheExpectedPasswordIsAccepted() throws Exception {
		List<WSSecurityEngineResult> results = signIn("clerk", expectedPassword("clerk"));
		assertEquals("clerk", ((Principal) results.get(0).get(WSSecurityEngineResult.TAG_PRINCIPAL)).getName());
	}

	@Test
	void blockedUserAndWrongPasswordAreRefused() {
		// retired is in the invalidUsers list, so even its correct digest is refused.
		assertThrows(WSSecurityException.class, () -> signIn("retired", expectedPassword("retired")));
		assertThrows(WSSecurityException.class, () -> signIn("clerk", expectedPassword("clerk2")));
	}

	@Test
	void trafficLogLeavesTheAttachmentsOnTheMessage() {
		assertEquals(1, message.countAttachments());
	}

	@Test
	void unknownCallbackIsRefused() {
		assertThrows(UnsupportedCallbackException.class, () -> security.handle(new Callback[] {new NameCallback("user")}));
	}
}
