/*
 * Stand-in for the Adobe PDF library (package com.adobe.pdf), which is not available: its work is
 * handed to Apache PDFBox. Only the members the callers use are provided.
 */
package com.adobe.pdf;

import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.pdmodel.PDDocument;

/** Opens PDF documents. */
public final class PDFFactory {

	private PDFFactory() {
	}

	/**
	 * Reads a whole PDF from the stream (the stream is not closed).
	 *
	 * @throws IOException if the stream cannot be read or does not hold a PDF
	 */
	public static PDFDocument openDocument(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("No PDF stream");
		}
		byte[] bytes = in.readAllBytes();
		return new PDFDocument(bytes, PDDocument.load(bytes));
	}
}
