/*
 * Builds small PDFs in memory with PDFBox and checks the form filling code against them. form
 * makes the template, data gives the XML to import, and xfaData reads back what landed under
 * xfa:data. PDFFormFileGenerator is driven through files in a temporary folder and PDFFormLoader
 * through streams. load is called with 4 where an XDP document is expected and with 0 where the
 * PDF itself is expected. A template that is not a PDF must raise PDFException.
 */
package com.eltetia.output.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltetia.exception.PDFException;
import com.eltetia.output.PDFFormFileGenerator;
import com.eltetia.output.PDFFormLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDXFAResource;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class PDFFormTest {

	/**
	 * Each test gets a fresh folder that is deleted after it, so files do not carry over between
	 * tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static InputStream data() {
		return new ByteArrayInputStream("<form><name>ACME</name></form>".getBytes());
	}

	/** A one-page PDF with an AcroForm, holding an XFA template when xfa is set. */
	private static byte[] form(boolean xfa) throws Exception {
		PDDocument doc = new PDDocument();
		doc.addPage(new PDPage());
		PDAcroForm form = new PDAcroForm(doc);
		doc.getDocumentCatalog().setAcroForm(form);
		if (xfa) {
			// The XFA is one stream holding a whole xdp:xdp document with only an empty template
			// packet, so it starts without any datasets packet.
			COSStream s = doc.getDocument().createCOSStream();
			OutputStream o = s.createOutputStream();
			o.write("<xdp:xdp xmlns:xdp=\"http://ns.adobe.com/xdp/\"><template xmlns=\"http://www.xfa.org/schema/xfa-template/3.3/\"/></xdp:xdp>".getBytes());
			o.close();
			form.setXFA(new PDXFAResource(s));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.save(out);
		doc.close();
		return out.toByteArray();
	}

	private static String xfaData(Document xdp) {
		// Takes the text of the first xfa:data element; after importing
		// <form><name>ACME</name></form> that text is "ACME".
		return xdp.getElementsByTagNameNS("http://www.xfa.org/schema/xfa-data/1.0/", "data").item(0).getTextContent();
	}

	@Test
	public void fillsXfaForm() throws Exception {
		String dir = tmp.getRoot().getPath();
		Files.write(new File(dir, "form.pdf").toPath(), form(true));
		new PDFFormFileGenerator(dir, dir).generate(data(), "form.pdf", "filled.pdf");
		PDDocument doc = PDDocument.load(new File(dir, "filled.pdf"));
		assertEquals("ACME", xfaData(doc.getDocumentCatalog().getAcroForm().getXFA().getDocument()));
		doc.close();
	}

	@Test
	public void xdpOutput() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new PDFFormLoader().load(data(), new ByteArrayInputStream(form(true)), out, 4);
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document xdp = f.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
		assertEquals("xdp", xdp.getDocumentElement().getLocalName());
		assertEquals("ACME", xfaData(xdp));
		// The PDF is expected base64 encoded in the chunk of the xdp pdf packet; decoding it as
		// ISO-8859-1 keeps each byte as one char, so it must start with the %PDF header.
		String pdf = xdp.getElementsByTagNameNS("http://ns.adobe.com/xdp/pdf/", "chunk").item(0).getTextContent();
		assertTrue(new String(Base64.getDecoder().decode(pdf), "ISO-8859-1").startsWith("%PDF"));
	}

	@Test
	public void acroFormSavedUnchanged() throws Exception {
		byte[] acro = form(false);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new PDFFormLoader().load(data(), new ByteArrayInputStream(acro), out, 0);
		// An AcroForm without XFA must come back byte for byte as given, with the data not
		// applied.
		assertArrayEquals(acro, out.toByteArray());
	}

	@Test(expected = PDFException.class)
	public void templateNotAPdf() throws Exception {
		new PDFFormLoader().load(data(), new ByteArrayInputStream("not a pdf".getBytes()), new ByteArrayOutputStream(), 0);
	}
}
