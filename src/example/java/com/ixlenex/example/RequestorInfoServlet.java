/*
 * Builds a requestor_info object from the client_id, subclient_id and version request parameters
 * and writes it as XML to the response through the inherited marshall method. A ServiceException
 * from marshall is turned into a ServletException, so the container reports the failure.
 */
package com.ixlenex.example;

import com.ixlenex.common.MacysREST;
import com.ixlenex.datapower.spos.v2.RequestorInfoV2;
import com.ixlenex.exception.ServiceException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers GET and POST alike with the requestor_info built from the client_id, subclient_id and
 * version parameters.
 */
public class RequestorInfoServlet extends MacysREST {

	private static final long serialVersionUID = 1L;

	@Override
	protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		RequestorInfoV2 info = new RequestorInfoV2();
		// getParameter returns null for a parameter the request lacks, and that null is passed
		// straight to the setter.
		info.setClientId(request.getParameter("client_id"));
		info.setSubclientId(request.getParameter("subclient_id"));
		info.setVersion(request.getParameter("version"));
		response.setContentType("application/xml");
		try {
			marshall(info, response.getWriter());
		} catch (ServiceException e) {
			// The message and the cause are both kept, so the container's report still carries the
			// ServiceException with its error data.
			throw new ServletException(e.getMessage(), e);
		}
	}
}
