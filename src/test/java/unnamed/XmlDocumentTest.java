/*
 * Parses a small document with a declaration, a comment, mixed line breaks, tabs and a tag that
 * spans lines, then looks elements up by slash path. The declaration appears as a root step named
 * xml. Leading and trailing slashes are allowed, and a missing name or a wrong depth yields null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class XmlDocumentTest {

	/**
	 * Joins the element name and its attribute values in order, so one string checks both the
	 * values and their order.
	 */
	private static String labels(MenuDefinition element) {
		StringBuffer out = new StringBuffer(element.name);
		for (int i = 0; i < element.attributes.length; i++) {
			out.append(' ').append(element.attributes[i].value);
		}
		return out.toString();
	}

	@Test
	public void pathsFindElementsByNameAndDepth() {
		XmlDocument document = new XmlDocument();
		document.parse("<?xml version=\"1.0\"?>\r\n<root>\n\t<!-- a comment -->\n"
				+ "\t<item first=\"A1\"\r\n\t\tsecond=\"B2\"\tthird=\"C3\"/>\n"
				+ "\t<group>\n\t\t<item only=\"D4\"/>\n\t</group>\n</root>\n");

		assertEquals("item A1 B2 C3", labels(document.findByPath("xml/root/item")));
		assertEquals("item D4", labels(document.findByPath("/xml/root/group/item/")));
		assertNull(document.findByPath("xml/root/missing"));
		// An item exists, but not directly under xml, so depth as well as name must match.
		assertNull(document.findByPath("xml/item"));
	}
}
