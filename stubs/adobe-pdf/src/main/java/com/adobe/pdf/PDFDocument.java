/*
 * Stand-in for the Adobe PDF library (package com.adobe.pdf), which is not available: its work is
 * handed to Apache PDFBox. Only the members the callers use are provided.
 */
package com.adobe.pdf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDXFAResource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * An opened PDF document. Changes are kept in memory; {@link #save()} and {@link #saveAsXDP()}
 * hand back the result.
 */
public class PDFDocument {

	private static final String XFA_DATA_NS = "http://www.xfa.org/schema/xfa-data/1.0/";
	private static final String XDP_NS = "http://ns.adobe.com/xdp/";
	private static final String XDP_PDF_NS = "http://ns.adobe.com/xdp/pdf/";
	private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

	private final byte[] original;
	private final PDDocument doc;
	/** The saved PDF, or null when an import has not been saved yet. */
	private byte[] saved;

	PDFDocument(byte[] original, PDDocument doc) {
		this.original = original;
		this.doc = doc;
		this.saved = original;
	}

	/** XML_FORM for a document with an XFA form, ACROFORM for an AcroForm without XFA, else NOT_A_FORM. */
	public FormType getFormType() {
		PDAcroForm form = acroForm();
		if (form == null) {
			return FormType.NOT_A_FORM;
		}
		return form.hasXFA() ? FormType.XML_FORM : FormType.ACROFORM;
	}

	/**
	 * Puts the root element of the given XML under xfa:data in the form's datasets packet, replacing
	 * what was there; the datasets packet is created if the XFA form has none.
	 *
	 * @throws IOException if the document has no XFA form, or the XML cannot be read
	 */
	public void importFormData(InputStream xml) throws IOException {
		PDAcroForm form = acroForm();
		if (form == null || !form.hasXFA()) {
			throw new IOException("The document has no XML (XFA) form");
		}
		Element dataRoot = parse(xml.readAllBytes()).getDocumentElement();
		PDXFAResource xfa = form.getXFA();
		int at = datasetsIndex(xfa.getCOSObject());
		COSBase newXfa;
		if (at >= 0) {
			// Name/stream pairs with a datasets packet: only that stream is replaced.
			COSArray packets = (COSArray) xfa.getCOSObject();
			COSArray array = new COSArray();
			for (int i = 0; i < packets.size(); i++) {
				array.add(packets.get(i));
			}
			COSBase old = packets.getObject(at);
			array.set(at, datasetsStream(old instanceof COSStream ? (COSStream) old : null, dataRoot));
			array.setNeedToBeUpdated(true);
			newXfa = array;
		} else {
			// One stream, or packets without a datasets one: the whole XDP document is rewritten
			// as one stream, with a datasets packet added to it if it has none.
			Document xdp = parse(xfa.getBytes());
			Element root = xdp.getDocumentElement();
			Element datasets = child(root, XFA_DATA_NS, "datasets");
			if (datasets == null) {
				datasets = newDatasets(xdp);
				root.appendChild(datasets);
			}
			fillData(datasets, dataRoot);
			newXfa = stream(serialize(xdp, true));
		}
		form.getCOSObject().setItem(COSName.XFA, newXfa);
		form.getCOSObject().setNeedToBeUpdated(true);
		doc.getDocumentCatalog().getCOSObject().setNeedToBeUpdated(true);
		saved = null;
	}

	/** The PDF: unchanged if nothing was imported, otherwise with an incremental update appended. */
	public InputStream save() throws IOException {
		return new ByteArrayInputStream(pdfBytes());
	}

	/**
	 * An XDP document holding the form's XFA packets (none for a document without XFA) and the PDF
	 * as a base64 chunk.
	 */
	public InputStream saveAsXDP() throws IOException {
		byte[] pdf = pdfBytes();
		Document xdp;
		PDAcroForm form = acroForm();
		PDXFAResource xfa = form == null ? null : form.getXFA();
		if (xfa != null) {
			Document packets = parse(xfa.getBytes());
			Element root = packets.getDocumentElement();
			if (XDP_NS.equals(root.getNamespaceURI()) && "xdp".equals(root.getLocalName())) {
				xdp = packets;
			} else {
				xdp = newDocument();
				xdp.appendChild(newXdp(xdp)).appendChild(xdp.importNode(root, true));
			}
		} else {
			xdp = newDocument();
			xdp.appendChild(newXdp(xdp));
		}
		Element root = xdp.getDocumentElement();
		Element old;
		while ((old = child(root, XDP_PDF_NS, "pdf")) != null) {
			root.removeChild(old);
		}
		Element pdfPacket = xdp.createElementNS(XDP_PDF_NS, "pdf");
		pdfPacket.setAttributeNS(XMLNS_NS, "xmlns", XDP_PDF_NS);
		Element chunk = xdp.createElementNS(XDP_PDF_NS, "chunk");
		chunk.setTextContent(Base64.getEncoder().encodeToString(pdf));
		root.appendChild(pdfPacket)
				.appendChild(xdp.createElementNS(XDP_PDF_NS, "document"))
				.appendChild(chunk);
		return new ByteArrayInputStream(serialize(xdp, true));
	}

	private PDAcroForm acroForm() {
		// No fixup, so that looking at the form does not change the document.
		return doc.getDocumentCatalog().getAcroForm(null);
	}

	private byte[] pdfBytes() throws IOException {
		if (saved == null) {
			// Appended to the original bytes, so what the original PDF held (e.g. signatures) stays.
			ByteArrayOutputStream out = new ByteArrayOutputStream(original.length + 4096);
			doc.saveIncremental(out);
			saved = out.toByteArray();
		}
		return saved.clone();
	}

	/** Index of the datasets stream in an XFA array of name/stream pairs, or -1. */
	private static int datasetsIndex(COSBase xfa) {
		if (xfa instanceof COSArray) {
			COSArray packets = (COSArray) xfa;
			for (int i = 0; i + 1 < packets.size(); i += 2) {
				COSBase name = packets.getObject(i);
				if (name instanceof COSString && "datasets".equals(((COSString) name).getString())) {
					return i + 1;
				}
			}
		}
		return -1;
	}

	/** A new datasets packet stream: the given one (if any) with dataRoot as the xfa:data content. */
	private COSStream datasetsStream(COSStream old, Element dataRoot) throws IOException {
		byte[] bytes = old == null ? new byte[0] : read(old);
		Document packet;
		if (new String(bytes, StandardCharsets.UTF_8).trim().isEmpty()) {
			packet = newDocument();
			packet.appendChild(newDatasets(packet));
		} else {
			packet = parse(bytes);
		}
		fillData(packet.getDocumentElement(), dataRoot);
		// No XML declaration: the packets are concatenated into one XDP document.
		return stream(serialize(packet, false));
	}

	private static Element newXdp(Document owner) {
		Element xdp = owner.createElementNS(XDP_NS, "xdp:xdp");
		xdp.setAttributeNS(XMLNS_NS, "xmlns:xdp", XDP_NS);
		return xdp;
	}

	private static Element newDatasets(Document owner) {
		Element datasets = owner.createElementNS(XFA_DATA_NS, "xfa:datasets");
		datasets.setAttributeNS(XMLNS_NS, "xmlns:xfa", XFA_DATA_NS);
		return datasets;
	}

	private static void fillData(Element datasets, Element dataRoot) {
		Document owner = datasets.getOwnerDocument();
		Element data = child(datasets, XFA_DATA_NS, "data");
		if (data == null) {
			String prefix = datasets.getPrefix();
			data = owner.createElementNS(XFA_DATA_NS, prefix == null ? "data" : prefix + ":data");
			datasets.insertBefore(data, datasets.getFirstChild());
		}
		while (data.getFirstChild() != null) {
			data.removeChild(data.getFirstChild());
		}
		data.appendChild(owner.importNode(dataRoot, true));
	}

	private static Element child(Element parent, String ns, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ns.equals(n.getNamespaceURI()) && localName.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	private COSStream stream(byte[] bytes) throws IOException {
		COSStream stream = doc.getDocument().createCOSStream();
		try (OutputStream out = stream.createOutputStream(COSName.FLATE_DECODE)) {
			out.write(bytes);
		}
		stream.setNeedToBeUpdated(true);
		return stream;
	}

	private static byte[] read(COSStream stream) throws IOException {
		try (InputStream in = stream.createInputStream()) {
			return in.readAllBytes();
		}
	}

	private static DocumentBuilder builder() throws IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			return f.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		}
	}

	private static Document newDocument() throws IOException {
		return builder().newDocument();
	}

	private static Document parse(byte[] bytes) throws IOException {
		try {
			return builder().parse(new ByteArrayInputStream(bytes));
		} catch (SAXException e) {
			throw new IOException("Unreadable XML: " + e.getMessage(), e);
		}
	}

	private static byte[] serialize(Document document, boolean declaration) throws IOException {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (declaration) {
				out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes(StandardCharsets.UTF_8));
			}
			t.transform(new DOMSource(document), new StreamResult(out));
			return out.toByteArray();
		} catch (TransformerException e) {
			throw new IOException(e);
		}
	}
}
