package com.eltetia.output;

import com.eltetia.constants.OutputGenerator;
import com.eltetia.generic.tool.UFileSystem;
import com.eltetia.interfaces.IFileGenerator;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Abstract output file generator
 */
public abstract class FileGenerator implements IFileGenerator {

	//Log4j Loggers
	private final static Logger log = Logger.getLogger(FileGenerator.class);
	
	private String templatePath  = "";
	private String outputFilePath  = "";
	private String outputFolder = "";
	/**
	 * Any value other than 1, including the default 0, makes init() call createFolder().
	 */
	private int    outputFolderAction = 0; //1-init, any other value-create
	
	public FileGenerator(String templatePath, String outputFilePath, String outputFolder){
		setTemplatePath(templatePath);
		setOutputFilePath(outputFilePath);
		setOutputFolder(outputFolder);
	}	
	
	/**
	 * Leaves outputFolder empty, so getOutputFileFullName appends file names straight to the
	 * output path.
	 */
	public FileGenerator(String templatePath, String outputFilePath){
		setTemplatePath(templatePath);
		setOutputFilePath(outputFilePath);
	}	

	/**
	 * @return the templatePath
	 */
	public String getTemplatePath() {
		return templatePath;
	}

	/**
	 * @param templatePath the templatePath to set
	 */
	public void setTemplatePath(String templatePath) {
		this.templatePath = UFileSystem.completeDirectoryPath(templatePath);
	}

	/**
	 * @return the outputFilePath
	 */
	public String getOutputFilePath() {
		return outputFilePath;
	}

	/**
	 * @param outputFilePath the outputFilePath to set
	 */
	public void setOutputFilePath(String outputFilePath) {
		// getOutputFileFullName appends names to this value with no separator in between.
		this.outputFilePath = UFileSystem.completeDirectoryPath(outputFilePath);
	}

	/**
	 * @return the outputFolder
	 */
	public String getOutputFolder() {
		return outputFolder;
	}

	/**
	 * @param folderName the outputFolder to set
	 */
	public void setOutputFolder(String folderName) {
		// Not normalised. Use "" for no subfolder, because a null value makes
		// getOutputFileFullName throw a NullPointerException.
		this.outputFolder = folderName;
	}

	/**
	 * @return the outputFolderAction
	 */
	public int getOutputFolderAction() {
		return outputFolderAction;
	}

	/**
	 * @param outputFolderAction the outputFolderAction to set
	 */
	public void setOutputFolderAction(int outputFolderAction) {
		this.outputFolderAction = outputFolderAction;
	}

	/**
	 * Initialize folder that must contain all the generated files 
	 */
	public void initFolder(){
		UFileSystem.initFolder(getOutputFilePath(), getOutputFolder() );
	}	
	
	/**
	 * Create folder that must contain all the generated files 
	 */
	public void createFolder(){
		UFileSystem.createFolder(getOutputFilePath(), getOutputFolder() );
	}	
		
	/**
	 * Initialize the folder that must contain all the generated report files 
	 */
	public void init(){
		log.debug("Initializing...");
		switch ( getOutputFolderAction()){
			case 1: initFolder();
			        break;
			default: createFolder();
			         break;			
		}		
		
	}	
	
	/**
	 * Returns output file full name
	 * @param outputFileName
	 * @return String
	 */
	public String getOutputFileFullName( String outputFileName){
		
		// With path "out/", folder "rep" and name "a.pdf", the result is "out/rep/a.pdf" on a
		// system where the separator is "/".
		if( getOutputFolder().equals("")){
			return getOutputFilePath() + outputFileName;
		}else{
			return getOutputFilePath() + getOutputFolder() + File.separator + outputFileName;
		}
	}
	
	/**
	 * Returns the output format for the given output name (PDF by default)
	 * @return output format by file extension
	 */
	public int getOutputFormat(String outputName){	
		int format = OutputGenerator.OUTPUT_FORMAT_PDF;
		int dotPos  = outputName.lastIndexOf('.');
		String ext;
				
		if ( dotPos  > -1){			
			ext = outputName.substring(dotPos, outputName.length());
		}else{
			ext = outputName;  //expected output name file contains only extension
		}
		
		if (ext.equalsIgnoreCase(".pdf")){
			format = OutputGenerator.OUTPUT_FORMAT_PDF;
		}else if (ext.equalsIgnoreCase(".xml")){
			format = OutputGenerator.OUTPUT_FORMAT_XML;			
		}else if (ext.equalsIgnoreCase("email")){
			format = OutputGenerator.OUTPUT_FORMAT_EMAIL;
		}else if (ext.equalsIgnoreCase("viewer")){
			format = OutputGenerator.OUTPUT_FORMAT_VIEWER;
		} else if (ext.equalsIgnoreCase(".xls")){
			format = OutputGenerator.OUTPUT_FORMAT_EXCEL;
		} else if (ext.equalsIgnoreCase(".doc")){
			format = OutputGenerator.OUTPUT_FORMAT_DOC;
		} else if (ext.equalsIgnoreCase(".rtf")){
			format = OutputGenerator.OUTPUT_FORMAT_RTF;
		} else if (ext.equalsIgnoreCase(".csv")){
			format = OutputGenerator.OUTPUT_FORMAT_CSV;
		}
		
		return format;
	}	
		
}
