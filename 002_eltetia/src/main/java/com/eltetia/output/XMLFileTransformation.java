package com.eltetia.output;

import com.eltetia.exception.XMLTransformationException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

/**
 * XML file Transformation
 */
public class XMLFileTransformation extends FileGenerator{

	//Log4j Loggers
	private final static Logger log = Logger.getLogger(XMLFileTransformation.class);
	
	public XMLFileTransformation(String templatePath, String outputFilePath, String outputFolder){
		super(templatePath, outputFilePath, outputFolder);
	}	

	public XMLFileTransformation(String templatePath, String outputFilePath){
		super(templatePath, outputFilePath );
	}	

	
	/**
	 * Transform XML to PDF.
	 * @param xmlSource Input XML data Source
	 * @param xsltSource  Input XSLT Template Source
	 * @param outputFileName Output PDF File Name
	 * @param transformerParams Transformer params
	 * @throws XMLTransformationException
	 */
	public void generate( StreamSource xmlSource, 
             StreamSource xsltSource,
			              String      outputFileName, 
			              Map transformerParams) throws XMLTransformationException, IOException{

		// Prepares the output folder before FileOutputStream opens a file inside it.
		init();
		
		File outputfile   = new File(getOutputFileFullName(outputFileName));

		log.debug("Output: (" + outputfile + ")");
		
		// Not closed here. transform closes it in its finally block, and closing the buffered
		// stream also flushes it.
		OutputStream out = new BufferedOutputStream(new FileOutputStream(outputfile));

			//Transform XML data into the output file
			new XMLTransformation().transform(xmlSource, xsltSource, transformerParams, out, getOutputFormat(outputFileName));
		
	}	
	
	/**
	 * Resolves the stylesheet name against the template path. init runs in the delegated generate.
	 */
	public void generate( StreamSource xmlSource,
            String      xsltFileName, 
            String      outputFileName, 
            Map transformerParams) throws XMLTransformationException, IOException {

		File xsltfile  = new File( getTemplatePath(), xsltFileName);		
		generate( xmlSource, new StreamSource(xsltfile), outputFileName, transformerParams);
	}	

}
