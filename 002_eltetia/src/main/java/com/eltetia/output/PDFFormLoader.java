/*
 * Opens a PDF template from a stream, imports the XML data into it when it is an XML form, and
 * copies the saved document to the output stream. The document is saved as XDP or as PDF,
 * depending on the format code. Any failure, from opening to copying, is logged and rethrown
 * wrapped in PDFException. None of the three streams passed in is closed here, so the caller owns
 * them.
 */
package com.eltetia.output;

import com.adobe.pdf.FormType;
import com.adobe.pdf.PDFDocument;
import com.adobe.pdf.PDFFactory;
import com.eltetia.constants.OutputGenerator;
import com.eltetia.exception.PDFException;
import com.eltetia.interfaces.IXDPLoader;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * PDF Form Loader
 */
public class PDFFormLoader implements IXDPLoader {

	//Log4j Loggers
	private final static Logger log = Logger.getLogger(PDFFormLoader.class);
	
	/* (non-Javadoc)
	 * @see com.eltetia.interfaces.IXDPLoader#load(java.io.InputStream, java.io.InputStream, java.io.OutputStream, int)
	 */
	public void load(InputStream xmlStream, InputStream templateStream, OutputStream out, int outputFormat)
			throws PDFException {
		try {
			log.debug("Loading...");
			PDFDocument doc     = PDFFactory.openDocument(templateStream);
			FormType    ftype   = doc.getFormType();
			
			// Only XML forms receive data. AcroForms and non-forms are only logged and are then
			// saved without changes.
			if (ftype == FormType.XML_FORM) {
				doc.importFormData(xmlStream);
			} else if (ftype == FormType.ACROFORM) {
				log.debug("This document is not an XML Form.");
			} else {
				log.debug("This document is not a form.");
			}
			
			InputStream inputStream = null;
			
			if ( outputFormat == OutputGenerator.OUTPUT_FORMAT_XDP ){
				inputStream = doc.saveAsXDP();
			}else{
				// Every format value except XDP is saved as PDF.
				inputStream = doc.save();
			}
			// Copies the saved document in 4096-byte chunks until read returns -1, writing only
			// the bytes actually read.
			byte[] buf = new byte[4096];
			int bytesRead;
			while ((bytesRead = inputStream.read(buf)) != -1) {
				out.write(buf, 0, bytesRead);
			}
			
			log.debug("PDF loading Success!");
			
		}catch(Exception e){
			log.error("PDF loading Error!");
			throw new PDFException(e);
		}
	}

}
