/*
 * Extends the output generator codes with report output names, generation task kinds and request
 * parameter keys. Every constant of the parent interface is therefore reachable through this one.
 */
package com.eltetia.constants;

public interface ReportGeneratorConstants extends OutputGenerator {
	
		/**
		 * Report outputs are lowercase names without a dot, unlike the suffixes in the parent.
		 */
		public static final String REPORT_OUTPUT_PDF					= "pdf";
		public static final String REPORT_OUTPUT_XML					= "xml";
		public static final String REPORT_OUTPUT_EMAIL					= "email";
		/**
		 * Aliases the PDF entry, so changing that value also changes the default.
		 */
		public static final String REPORT_OUTPUT_DEFAULT				= REPORT_OUTPUT_PDF;
		
		/**
		 * Generation task kinds are numbered 0 and 1.
		 */
		public static final int GENERATION_TASK_ONDEMAND 				= 0;
		public static final int GENERATION_TASK_ON_EOD 					= 1;

		/**
		 * Parameter keys are short uppercase strings.
		 */
		public static final String REQUEST_PARAM_REQUEST_TYPE			= "REQTYPE";
		public static final String REQUEST_PARAM_REQUEST_FORMAT			= "FORMAT";
		public static final String REQUEST_PARAM_DATASOURCE_KEY			= "DATASOURCE";  
		public static final String REQUEST_PARAM_REPORTS_MODULE			= "MODULE";
		public static final String REQUEST_PARAM_TEMPLATE_PATH			= "TPATH";
		public static final String REQUEST_PARAM_TEMPLATE_NAME			= "TNAME";
		public static final String REQUEST_PARAM_OUTPUT_FILE_PATH		= "OFILEPATH";
		public static final String REQUEST_PARAM_OUTPUT_FILE_NAME		= "OFILENAME";
		public static final String REQUEST_PARAM_OUTPUT_FOLDER			= "OUTFOLDER";
		public static final String REQUEST_PARAM_OUTPUT_FOLDER_ACTION	= "OFACTION";
		/**
		 * Unlike the other keys, these two end in an underscore.
		 */
		public static final String REQUEST_PARAM_REPORT_PARAM			= "RPTPARAM_";
		public static final String REQUEST_PARAM_REQUEST_PARAM			= "REQPARAM_";
}
