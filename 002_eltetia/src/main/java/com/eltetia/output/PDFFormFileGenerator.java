/*
 * Fills a PDF form template with XML data and writes the result as a file in the output folder.
 * generate first prepares the output folder through init, then resolves the template under the
 * template path and the output file through getOutputFileFullName. It then opens both files as
 * streams and hands them, with the caller's XML stream, to PDFFormLoader. The save format comes
 * from the output name's extension, and both file streams are closed in finally.
 */
package com.eltetia.output;

import com.eltetia.exception.PDFException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * PDF Form file generator
 */
public class PDFFormFileGenerator extends FileGenerator{

	//Log4j Loggers
	private final static Logger log = Logger.getLogger(PDFFormFileGenerator.class);
	
	public PDFFormFileGenerator(String templatePath, String outputFilePath, String outputFolder){
		super(templatePath, outputFilePath, outputFolder);
	}	

	public PDFFormFileGenerator(String templatePath, String outputFilePath){
		super(templatePath, outputFilePath );
	}	

	/**
	 * Generate a filled PDF Form.
	 * @param xmlStream Input XML data Stream
	 * @param templateFileName  Input PDF Template file name
	 * @param outputFileName Output PDF File Name
	 * @throws PDFException
	 */
	public void generate( InputStream xmlStream, 
			              String      templateFileName, 
			              String      outputFileName ) throws PDFException, IOException {
		// Prepares the output folder before any stream is opened: initFolder when
		// outputFolderAction is 1, createFolder for any other value.
		init();
		
		File templateFile = new File( getTemplatePath(), templateFileName);		
		File outputfile   = new File(getOutputFileFullName(outputFileName));

		log.debug("Input Template : " + templateFile);
		log.debug("Output: (" + outputfile + ")");
		
		FileInputStream inPdfFile = null;
		OutputStream outPdfFile = null;

		try {
			inPdfFile = new FileInputStream(templateFile);
			// FileOutputStream creates the output file, or truncates it if it already exists.
			outPdfFile = new FileOutputStream(outputfile);

			//Fill form with XML stream data
			new PDFFormLoader().load(xmlStream, inPdfFile, outPdfFile, getOutputFormat(outputFileName));
			
		}catch (IOException e) {
			throw e;
		}finally{
			// Each stream is closed on its own and close errors are swallowed, so an exception
			// from the load is the one that reaches the caller.
			if(inPdfFile != null){
				try {
					inPdfFile.close();
				} catch (Exception e) { }
			}
			if ( outPdfFile != null){
				try {
					outPdfFile.close();
				} catch (Exception e) { }
			}			
		}

	}	
	
	/**
	 * @param args
	 */
	public static final void main(String[] args) {
		// The command line arguments are replaced with fixed values: XML data name, template name,
		// output name and a folder. Index 3 serves as template path, output path and the folder
		// the XML is read from.
		args = new String[] {"eIBSForms.xml","eIBSForms.pdf","test.pdf","C:/eibsForms/"  };
		PDFFormFileGenerator pdf = new PDFFormFileGenerator(args[3], args[3]);
		try {
			pdf.generate(new FileInputStream(new File( args[3],  args[0])), args[1], args[2]   );
		} catch (Exception e){
			e.printStackTrace();
		}
		
	}

}
