package com.ixlenex.security;

import com.ixlenex.logger.MLogger;
import com.ixlenex.logger.SoapLogHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.servlet.ServletContext;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.apache.ws.security.WSPasswordCallback;
import org.w3c.dom.Document;

/**
 * Class to handle WS-Security for our web services
 */
public class WSSecurity implements SOAPHandler<SOAPMessageContext>, CallbackHandler {
	
	private final Object syncLock = new Object();
	
	//these are users who have been manually blocked from using this service
	private ArrayList<String> invalidUsers = new ArrayList<String>();
	
	//name of the servlet context, used when building the expected password
	private String applID;

	//object that will actually log the soap traffic
	private SoapLogHandler traceHandler = new SoapLogHandler();
	
	/**
	 * Initialize the application ID and the blocked user list. This function is called only once by the
	 * first request. Therefore, it should execute within sync to make sure
	 * that other requests do not duplicate the functionality.
	 */
	private void initUsers (ServletContext servletContext) {
		applID = servletContext.getServletContextName();
		if ( applID == null ) {
			MLogger.createLogger(WSSecurity.class).error("Could not read applID for security.");
			applID = "";
			return;
		}

		//check for invalid parameters in the web.xml file for this context
		String userList = servletContext.getInitParameter("invalidUsers");
		if (userList != null) {
			String[] users = userList.replace(' ' , ':').split(":");
			for (int i = 0; users != null && i < users.length; i++) {
				invalidUsers.add(users[i]);
				MLogger.createLogger(WSSecurity.class).info("SECURITY(" + applID + "): user " + users[i] + " blocked.");
			}
		}
	}

	/**
	 * Just do this at the request of using the trace handler logging option
	 */
	@Override
	public boolean handleMessage(SOAPMessageContext context) {
		synchronized (syncLock) {
			if ( applID == null ) {
				initUsers((ServletContext) context.get(MessageContext.SERVLET_CONTEXT));
			}
		}
		
		if (!this.traceHandler.handleMessage(context)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean handleFault(SOAPMessageContext context) {
		return this.traceHandler.handleMessage(context);
	}

	@Override
	public void close(MessageContext context) {		
	}

	/**
	 * Method to get the list of headers that we handle in the handleMessage method
	 * 
	 * @see javax.xml.ws.handler.soap.SOAPHandler#getHeaders()
	 */
	@Override
	public Set<QName> getHeaders() {
		final Set<QName> HEADERS = new HashSet<QName>();  
		HEADERS.add ( new QName("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security"));
		HEADERS.add ( new QName("http://docs.oasis-open.org/wss/oasis-wss-wssecurity-secext-1.1.xsd", "Security"));
		HEADERS.add ( new QName("http://www.w3.org/2001/04/xmlenc#", "EncryptedData"));
		return HEADERS;
	}

	/**
	 * method to convert a SOAPMessage to a DOM object
	 * 
	 * @param message - soap message
	 * @return w3c document object that represents the DOM
	 * @throws TransformerConfigurationException
	 * @throws TransformerException
	 * @throws SOAPException
	 * @throws IOException
	 */
	 private Document toDoc (SOAPMessage message) 
			 throws TransformerConfigurationException, TransformerException, SOAPException, IOException {
		 
		 DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	     
	     try {
	    	 //write my SOAP message to an output stream
	    	 ByteArrayOutputStream out = new ByteArrayOutputStream();
	    	 message.writeTo(out);
	    	 
	    	 //create new document buildder
	    	 factory.setNamespaceAware(true);
	    	 factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    	 DocumentBuilder builder = factory.newDocumentBuilder();
	    	 
	    	 //parse the message into a document
        	 return builder.parse (new ByteArrayInputStream(out.toByteArray()));
	     } catch (Exception e) {
	    	 MLogger.createLogger(WSSecurity.class).fatal("Error doing SAAJ toDoc", e);
	     }
	     return null;
	}
	 
	@Override
	public void handle(Callback[] callbacks) throws IOException,
			UnsupportedCallbackException {
		
		for (int i = 0; i < callbacks.length; i++) { 
			if (callbacks[i] instanceof WSPasswordCallback) { 
				WSPasswordCallback passCallback = (WSPasswordCallback) callbacks[i];
				//determine if this is a user that has been manually blocked by us
				if (passCallback.getUsage() == WSPasswordCallback.USERNAME_TOKEN &&
						!invalidUsers.contains(passCallback.getIdentifier())) {    
					String password = 
						passCallback.getIdentifier() + applID 
							+ "PASSWORD_SALT_PLACEHOLDER";
					String encryptedPassword = PasswordService.getInstance().encrypt(password);
					passCallback.setPassword(encryptedPassword);
				}
			} else { 
				throw new UnsupportedCallbackException (callbacks[i], "Unrecognized Callback");   
			}
		}
	}
}
