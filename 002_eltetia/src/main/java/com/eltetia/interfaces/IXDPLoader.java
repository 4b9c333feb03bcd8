package com.eltetia.interfaces;

import com.eltetia.exception.PDFException;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads XML data into a PDF form.
 */
public interface IXDPLoader {

	public void load(InputStream xmlStream, InputStream templateStream, OutputStream out, int outputFormat)
			throws PDFException;
}
