/*
 * Defines integer codes and file-name suffixes for output generation: request types, output
 * formats and template formats, plus one data source key. The request types are bit flags that can
 * be combined. The format codes are plain sequential values.
 */
package com.eltetia.constants;

/**
 * Codes and file name extensions of output generation: request types, output formats and
 * template formats.
 */
public interface OutputGenerator {
	
	/**
	 * Request types are distinct powers of two (1, 2, 4, 8), so they can be combined and tested as
	 * bit flags.
	 */
	public static final int REQUEST_TYPE_GENERATE					= 1; 
	public static final int REQUEST_TYPE_FILE						= 2; 
	public static final int REQUEST_TYPE_MAIL						= 4; 
	public static final int REQUEST_TYPE_PRINT						= 8;
	/**
	 * Because the bits do not overlap, the sum equals a bitwise OR: 1 + 4 = 5, binary 101, which
	 * sets GENERATE and MAIL but not FILE or PRINT.
	 */
	public static final int REQUEST_TYPE_GENERATE_AND_SEND			= REQUEST_TYPE_GENERATE + REQUEST_TYPE_MAIL; 
	
	/**
	 * Output formats are single values, not flags; after 7 the numbering skips to 10 and then 99.
	 */
	public static final int OUTPUT_FORMAT_PDF						= 0;
	public static final int OUTPUT_FORMAT_XML						= 1;
	public static final int OUTPUT_FORMAT_HTML						= 2;
	public static final int OUTPUT_FORMAT_RTF						= 3;
	public static final int OUTPUT_FORMAT_XDP						= 4;
	public static final int OUTPUT_FORMAT_EXCEL						= 5;
	public static final int OUTPUT_FORMAT_DOC						= 6;
	public static final int OUTPUT_FORMAT_CSV						= 7;
	public static final int OUTPUT_FORMAT_EMAIL						= 10;
	public static final int OUTPUT_FORMAT_VIEWER					= 99;	
	
	/**
	 * Template format codes are a separate numbering whose values overlap the output formats, so a
	 * code is only meaningful together with the set it belongs to.
	 */
	public static final int TEMPLATE_FORMAT_RPT						= 0;
	public static final int TEMPLATE_FORMAT_XML						= 1;
	public static final int TEMPLATE_FORMAT_PDF						= 2;
	
	/**
	 * These suffixes carry the leading dot, so they can be appended directly to a base name; the
	 * EXCEL format pairs with ".xls".
	 */
	public static final String OUTPUT_FILE_NAME_PDF					= ".pdf";
	public static final String OUTPUT_FILE_NAME_XML					= ".xml";
	public static final String OUTPUT_FILE_NAME_HTML				= ".html";
	public static final String OUTPUT_FILE_NAME_RTF					= ".rtf";
	public static final String OUTPUT_FILE_NAME_XDP					= ".xdp";
	public static final String OUTPUT_FILE_NAME_XLS					= ".xls";
	public static final String OUTPUT_FILE_NAME_DOC					= ".doc";
	public static final String OUTPUT_FILE_NAME_CSV					= ".csv";
	/**
	 * Unlike the entries above, these two values have no leading dot.
	 */
	public static final String OUTPUT_FILE_NAME_EMAIL				= "email";
	public static final String OUTPUT_FILE_NAME_VIEWER				= "viewer";
	
	/**
	 * Five template suffixes are listed against three template format codes; XSL and PROGRAM have
	 * no matching code.
	 */
	public static final String TEMPLATE_FILE_NAME_RPT				= ".rpt";
	public static final String TEMPLATE_FILE_NAME_XML				= ".xml";
	public static final String TEMPLATE_FILE_NAME_XSL				= ".xsl";
	public static final String TEMPLATE_FILE_NAME_PDF				= ".pdf";
	public static final String TEMPLATE_FILE_NAME_PROGRAM			= ".class";		
	
	public static final String DATASOURCE_KEY_WINDOWS				= "WINDOWS";

}
