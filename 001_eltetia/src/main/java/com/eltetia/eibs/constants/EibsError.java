/*
 * String constants for two error levels and for four short field names of an error record, such as
 * validation type and level.
 */
package com.eltetia.eibs.constants;

/*
 * EIBSError: EIBS Error Object keys
 * 
 */
public interface EibsError
{
	// Error level
	public static final String LEVEL_ERROR = "ERROR" ;
	public static final String LEVEL_WARNING = "WARNING" ;
	
	// Error definition
	public static final String FIELD_NAME_ERROR_VALIDATION_TYPE = "ERRVTY" ;
	public static final String FIELD_NAME_ERROR_FIELD_ID = "ERRFID" ;
	public static final String FIELD_NAME_ERROR_FIELD = "ERRFLD" ;
	public static final String FIELD_NAME_ERROR_LEVEL = "ERRLVL" ;
}
