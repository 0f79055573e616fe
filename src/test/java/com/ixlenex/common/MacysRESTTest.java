/*
 * Checks that marshall turns a JAXB write failure into a ServiceException with the MARSHALL code
 * and stack text naming the marshall method, using the example servlet as a concrete subclass.
 */
package com.ixlenex.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.ixlenex.example.RequestorInfoServlet;
import com.ixlenex.exception.ErrorCodes;
import com.ixlenex.exception.ServiceException;
import com.ixlenex.monitoring.MonitoringStatusResponse;

import org.junit.jupiter.api.Test;

class MacysRESTTest {

	@Test
	void objectThatJaxbCannotWriteGivesMarshallError() {
		// no @XmlRootElement, so JAXB has no element to write it as
		ServiceException e = assertThrows(ServiceException.class,
				() -> new RequestorInfoServlet().marshall(new MonitoringStatusResponse(), new PrintWriter(new StringWriter())));
		assertEquals(ErrorCodes.MARSHALL.getCode(), e.getData().code);
		// contains would throw on a null stack, so this also requires that the stack text is
		// filled in.
		assertTrue(e.getData().stack.contains("com.ixlenex.common.MacysREST.marshall("), e.getData().stack);
	}
}
