package com.ixlenex.example;

import com.ixlenex.common.MacysService;
import com.ixlenex.exception.ServiceException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.handler.MessageContext;

/**
 * SOAP endpoint whose one operation checks the ISP first, then answers with the caller's address
 * read from the injected WebServiceContext.
 */
@WebService(serviceName = "ExampleService", targetNamespace = "http://example.ixlenex.com/")
public class ExampleService extends MacysService {

	@WebMethod
	public String greet(@WebParam(name = "name") String name) throws ServiceException {
		init();
		HttpServletRequest request = (HttpServletRequest) myContext.getMessageContext().get(MessageContext.SERVLET_REQUEST);
		return "Hello " + name + " at " + request.getRemoteAddr();
	}
}
