/*
 * Marshals a ServiceErrorDataV1 built from ISP_UNAVAILABLE. It checks that JAXB writes a
 * ServiceErrorData element whose code, title, description and stack children come in that order,
 * with the code written as its number.
 */
package com.ixlenex.exception;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import com.ixlenex.exception.v1.ServiceErrorDataV1;

import org.junit.jupiter.api.Test;

class ServiceErrorDataV1Test {

	@Test
	void errorDataIsWrittenAsServiceErrorDataElement() throws Exception {
		StringWriter out = new StringWriter();
		JAXBContext.newInstance(ServiceErrorDataV1.class).createMarshaller()
				.marshal(new ServiceErrorDataV1(ErrorCodes.ISP_UNAVAILABLE, "Title", "Desc", "Stack"), out);
		String xml = out.toString();
		assertTrue(xml.contains("<ServiceErrorData><code>" + ErrorCodes.ISP_UNAVAILABLE.getCode() + "</code>"
				+ "<title>Title</title><description>Desc</description><stack>Stack</stack></ServiceErrorData>"), xml);
	}
}
