/*
 * Reads one requestor_info document with JAXB into each of the three requestor-info classes and
 * writes it back. It checks that each class reads the same version and writes the same child
 * elements, and that V1 and V2 join client and subclient the same way.
 */
package com.ixlenex.datapower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import com.ixlenex.datapower.spos.v1.RequestorInfoV1;
import com.ixlenex.datapower.spos.v2.RequestorInfoV2;

import org.junit.jupiter.api.Test;

class RequestorInfoTest {

	/**
	 * The version text has leading, inner and trailing spaces and a newline. The tests expect it
	 * read as 2 1, so reading must collapse whitespace to single spaces and trim it.
	 */
	private static final String DOCUMENT = "<es:requestor_info xmlns:es=\"http://www.ixlenex.com/enterprise_services\">"
			+ "<version>  2 \n  1 </version><client_id>POS</client_id><subclient_id>STORE</subclient_id></es:requestor_info>";

	/**
	 * Unmarshals DOCUMENT with a context built for the given class, writes the result into xml and
	 * returns the object read. The caller casts it to that class.
	 */
	private static Object roundTrip(Class<?> type, StringWriter xml) throws Exception {
		JAXBContext context = JAXBContext.newInstance(type);
		Object info = context.createUnmarshaller().unmarshal(new StringReader(DOCUMENT));
		context.createMarshaller().marshal(info, xml);
		return info;
	}

	private static void assertWrittenBack(StringWriter xml) {
		// an Object-typed element comes back as DOM content with the namespaces in scope
		String out = xml.toString().replace(" xmlns:es=\"http://www.ixlenex.com/enterprise_services\"", "");
		// The check is on a substring, so the root element and its prefix may differ between the
		// three classes.
		assertTrue(out.contains("<version>2 1</version><client_id>POS</client_id><subclient_id>STORE</subclient_id>"), out);
	}

	@Test
	void eachVersionReadsAndWritesTheSameDocument() throws Exception {
		StringWriter xml = new StringWriter();
		RequestorInfo root = (RequestorInfo) roundTrip(RequestorInfo.class, xml);
		assertEquals("2 1", root.getVersion());
		assertWrittenBack(xml);

		xml = new StringWriter();
		RequestorInfoV1 v1 = (RequestorInfoV1) roundTrip(RequestorInfoV1.class, xml);
		assertEquals("2 1", v1.getVersion());
		assertEquals("POS - STORE", v1.getClientSubClient());
		assertWrittenBack(xml);

		xml = new StringWriter();
		RequestorInfoV2 v2 = (RequestorInfoV2) roundTrip(RequestorInfoV2.class, xml);
		assertEquals("2 1", v2.getVersion());
		assertEquals("POS - STORE", v2.getClientSubClient());
		assertWrittenBack(xml);
	}
}
