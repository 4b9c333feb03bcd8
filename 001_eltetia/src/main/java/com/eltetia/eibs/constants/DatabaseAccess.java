package com.eltetia.eibs.constants;

/*
 * DatabaseAccess constants defines string values used during data base manipulation
 * and generic exception text
 * 
 */
public interface DatabaseAccess 
{
	// Text used in description of generated exceptions	
	public static final String EXCEPTION_DB_INCONSISTENCY = "Data base inconsistency." ;
	public static final String EXCEPTION_ITEM_UPDATE_BY_ANOTHER_USER = "Unable to process the update request because the item has been modified by another user." ;
	public static final String EXCEPTION_NOT_UNIQUE_VALUE = "Non-unique value defined by the used key." ;
	public static final String EXCEPTION_UNIMPLEMENTED_FUNCTION = "Unimplemented function." ;
	public static final String EXCEPTION_ITEM_NOT_FOUND = "Item not found exception." ;
	public static final String EXCEPTION_AUTOCOMMIT_MODE = "Auto-commit mode must be disabled." ;
	public static final String EXCEPTION_INCOMPATIBLE_TYPES = "Incompatible class types." ;
	
		
	// All data base access string action code definition
	public static final String ACTION_INSERT = "I" ;
	/**
	 * Values are single letters and compared as exact strings.
	 */
	public static final String ACTION_UPDATE = "U" ;
	public static final String ACTION_READ = "R" ;
	public static final String ACTION_LIST = "L" ;
	public static final String ACTION_DELETE = "D" ;
	public static final String ACTION_VALIDATION = "V" ;
	
	// Integer code of all corresponding classes
	public static final int ACCESS_CLASS_TYPE_DAO = 0 ;
	/**
	 * Codes follow the same DAO, VO, KEY, MD order as the package and suffix constants below.
	 */
	public static final int ACCESS_CLASS_TYPE_VO = 1 ;
	public static final int ACCESS_CLASS_TYPE_KEY = 2 ;
	public static final int ACCESS_CLASS_TYPE_MD = 3 ;
	
	// Package name section of corresponding java classes
	public final static String PACKAGE_NAME_FOR_DAO = ".dao." ;
	/**
	 * Dotted on both sides so it joins base package and class name, e.g. "com.x" + ".dao." + "Foo"
	 * + "DAO" gives "com.x.dao.FooDAO".
	 */
	public final static String PACKAGE_NAME_FOR_VO = ".vo." ;
	public final static String PACKAGE_NAME_FOR_KEY = ".key." ;
	public final static String PACKAGE_NAME_FOR_MD = ".md." ;
	
	// Name sufix section of corresponding java classes
	public final static String NAME_SUFIX_FOR_DAO = "DAO" ;
	/**
	 * Empty, so a value-object class carries the bare name, e.g. "Foo".
	 */
	public final static String NAME_SUFIX_FOR_VO = "" ;
	public final static String NAME_SUFIX_FOR_KEY = "KEY" ;
	public final static String NAME_SUFIX_FOR_MD = "MD" ;
	
}
