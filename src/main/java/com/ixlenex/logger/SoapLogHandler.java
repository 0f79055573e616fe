/*
 * Logs each SOAP message passing through a JAX-WS handler chain at trace level, tagged with its
 * direction and, for inbound messages, the client address. Normal messages and faults take the
 * same path: handleMessage has formatMessage write the message into a byte buffer, logs the
 * buffer, and returns true so processing continues. The constructor prepares one indenting
 * Transformer that every message reuses; if it cannot be built, formatMessage falls back to the
 * message's own writeTo output.
 */
package com.ixlenex.logger;

import com.ixlenex.exception.ServiceErrorData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.servlet.http.HttpServletRequest;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

public class SoapLogHandler implements SOAPHandler<SOAPMessageContext>, CallbackHandler {

	/**
	 * Stays null when the constructor fails; formatMessage checks for this before use.
	 */
	private Transformer serializer;

	public SoapLogHandler() {
		try {
			TransformerFactory tfactory = TransformerFactory.newInstance();
			serializer = tfactory.newTransformer();
			serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			// Extension key that sets the indent width to two spaces.
			serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		} catch (Exception e) {
			MLogger.createLogger(this.getClass()).error("Unable to create serializer", e);
		}
	}
	
	@Override
	public Set<QName> getHeaders() {
		// An empty set means this handler claims no SOAP headers as understood.
		return new HashSet<QName>();
	}

	@Override
	public boolean handleMessage(SOAPMessageContext context) {
		MLogger logger = MLogger.createLogger(SoapLogHandler.class);
		Boolean outbound = (Boolean)context.get (MessageContext.MESSAGE_OUTBOUND_PROPERTY);
		String remote_ip = "";
		if( !outbound ){
			// Only inbound messages read the servlet request for the remote address; outbound
			// messages log NA instead.
			HttpServletRequest req = (HttpServletRequest)context.get(MessageContext.SERVLET_REQUEST);
			remote_ip = req.getRemoteAddr();
		} else {
			remote_ip = "NA";
		}
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();	
		try{
			// The buffer holds the formatted XML and is decoded as UTF-8 when the log text is
			// built.
			formatMessage(context.getMessage(), outStream);							
			logger.trace(
				String.format("%s message %s \n**********START**********\n%s\n**********END**********",
					(outbound != null && outbound ? "outbound" :"inbound"),
					remote_ip,
					outStream.toString("UTF-8")));
		}catch(Exception e){
			logger.error("Error logging message in SoapLogHanler", e);
		}
		// Returning true lets the chain carry on even when logging failed.
		return true;
	}

	@Override
	public boolean handleFault(SOAPMessageContext context) {
		// Faults are logged exactly like normal messages.
		handleMessage(context);
		return true;
	}

	@Override
	public void close(MessageContext context) {}

	@Override
	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {}

	/**
	 * Pretty-prints the SOAP part with the shared serializer; any transform error is swallowed and
	 * writeTo is used instead, so callers only see exceptions from writeTo.
	 */
	public void formatMessage(SOAPMessage msg, OutputStream out) throws Exception
	{
		try {
			if( serializer != null ){
				serializer.transform(
						msg.getSOAPPart().getContent(),
						new StreamResult(out));
				return;
			}
		} catch (Exception e) { }

		msg.writeTo(out);
	}

	/**
	 * JAXB-serializable error holder carrying either structured error data or a plain message;
	 * each one-argument constructor sets one field and nulls the other.
	 */
	@XmlRootElement(name = "ServiceException")
	static class ServiceException implements Serializable {
		public ServiceErrorData data;
		public String message;
		private static final long serialVersionUID = -9072226918841109999L;
		
		public ServiceErrorData getData() {
			return data;
		}

		public String getMessage() {
			return message;
		}

		/**
		 * JAXB needs this constructor; it leaves both fields null.
		 */
		public ServiceException() {
			
		}
		
		public ServiceException(ServiceErrorData _data) {
			data = _data;
			message = null;
		}
		
		public ServiceException(String _message) {
			data = null;
			message = _message;
		}
		
	}

}
