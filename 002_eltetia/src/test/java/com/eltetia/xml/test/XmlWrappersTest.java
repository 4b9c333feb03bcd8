/*
 * Checks XMLWrapper reading one document from a stream, a File, a path and a folder plus name, and
 * DOMWrapper building, writing, parsing and searching a document. Each rejects unclosed XML with
 * its own exception type. Indexes given to the lookups count from zero among elements of that
 * name.
 */
package com.eltetia.xml.test;

import static org.junit.Assert.*;

import com.eltetia.exception.DocumentException;
import com.eltetia.exception.XMLException;
import com.eltetia.xml.DOMUtil;
import com.eltetia.xml.DOMWrapper;
import com.eltetia.xml.XMLWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.w3c.dom.Element;

public class XmlWrappersTest {

	private static ByteArrayInputStream in(String xml) {
		return new ByteArrayInputStream(xml.getBytes());
	}

	@Test
	public void xmlWrapperReadsEachSource() throws Exception {
		// The second a holds b 3 and text t, so index 1 picks it; the first a holds two b, which
		// the list lookup at index 0 counts.
		String xml = "<r><a><b>1</b><b>2</b></a><a><b>3</b>t</a></r>";
		File f = File.createTempFile("xmlwrapper", ".xml");
		f.deleteOnExit();
		Files.write(f.toPath(), xml.getBytes());
		XMLWrapper[] ws = { new XMLWrapper(in(xml)), new XMLWrapper(f),
				new XMLWrapper(f.getPath()), new XMLWrapper(f.getParent(), f.getName()) };
		for (XMLWrapper w : ws) {
			Element a = w.getElementNode("a", 1);
			// getTextNode on an element is expected to give its own text t, not that of its child
			// b.
			assertEquals("t", XMLWrapper.getTextNode(a));
			assertEquals("3", XMLWrapper.getTextNode("b", a));
			assertEquals(2, w.getElementNodeList("a", "b", 0).getLength());
		}
	}

	@Test(expected = XMLException.class)
	public void xmlWrapperRefusesBadDocument() throws Exception {
		new XMLWrapper(in("<r>"));
	}

	@Test(expected = DocumentException.class)
	public void domWrapperRefusesBadDocument() throws Exception {
		new DOMWrapper(in("<r>")).getDocument();
	}

	@Test
	public void domWrapperBuildsAndWrites() throws Exception {
		DOMWrapper d = new DOMWrapper("doc");
		d.setEncoding("ISO-8859-1");
		d.addProcessingInstructions("xml-stylesheet", "href=\"s.xsl\"");
		// With a parent given, n goes under c; without one, m goes under the root doc.
		d.addTextNode("n", "\u00f1", d.addElement("c"));
		d.addTextNode("m", "x");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		d.output(out);
		// Line breaks are dropped so the match does not depend on them; ñ checks that the bytes
		// really use the declared ISO-8859-1.
		String s = out.toString("ISO-8859-1").replaceAll("\\R", "");
		assertTrue(s, s.matches("<\\?xml [^>]*encoding=\"ISO-8859-1\".*"));
		assertTrue(s, s.endsWith("<?xml-stylesheet href=\"s.xsl\"?><doc><c><n>\u00f1</n></c><m>x</m></doc>"));
		assertTrue(d.toString().contains("encoding=\"ISO-8859-1\""));
		assertTrue(d.toString().contains("<n>\u00f1</n>"));
	}

	@Test
	public void domWrapperParsesAndFinds() throws Exception {
		DOMWrapper p = new DOMWrapper(in("<r><e k=\"1\">a</e><e k=\"2\">b</e></r>"));
		assertEquals("r", p.getDocument().getDocumentElement().getTagName());
		assertEquals("b", DOMUtil.getTextNode(p.getElementNode("e", "k", "2")));
		assertEquals("a", p.getTextNode("e"));
		// A missing element gives an empty string, not null.
		assertEquals("", p.getTextNode("z"));
	}
}
