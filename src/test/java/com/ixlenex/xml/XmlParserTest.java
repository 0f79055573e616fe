/*
 * Checks XmlParser's lookups on a small document that each test instance parses: child nodes by
 * name and index, trimmed text and attributes, and the null or empty results for bad input.
 */
package com.ixlenex.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class XmlParserTest {

	private final Element root;

	XmlParserTest() throws Exception {
		// Root has two direct a children, with text " x " and "y", plus one a nested under b that
		// must never count.
		String xml = "<r><a id=' 1 '> x </a><b><a>deep</a></b><a>y</a></r>";
		root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
	}

	@Test
	void nodeIsFoundByNameAndIndexAmongDirectChildren() {
		assertEquals("x", XmlParser.getNodeText(XmlParser.getFirstNode(root, "a")));
		// Index 1 gives y, not deep, so only the direct children of root are searched.
		assertEquals("y", XmlParser.getNodeText(XmlParser.getNode(root, "a", 1)));
		// Indexes 2 and -1 are out of range for the two direct a children; an empty name or a null
		// parent also gives null.
		assertNull(XmlParser.getNode(root, "a", 2));
		assertNull(XmlParser.getNode(root, "a", -1));
		assertNull(XmlParser.getNode(root, "", 0));
		assertNull(XmlParser.getNode(null, "a", 0));
	}

	@Test
	void textAndAttributesAreTrimmedAndAbsentOnesEmpty() {
		Element a = (Element) XmlParser.getFirstNode(root, "a");
		assertEquals("1", XmlParser.getAttributeText(a, "id"));
		assertEquals("", XmlParser.getAttributeText(a, "missing"));
		assertEquals("", XmlParser.getAttributeText(null, "id"));
		assertEquals("", XmlParser.getNodeText(null));
	}
}
