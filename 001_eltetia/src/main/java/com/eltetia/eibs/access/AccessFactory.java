package com.eltetia.eibs.access;

import com.eltetia.eibs.constants.DatabaseAccess;

public class AccessFactory implements DatabaseAccess {
	public AccessFactory() {
		super();
	}
	/**
	 * Description: The method determine the working package for an object
	 * @return the module package, or null if the object is of no known type
	 */
	public static String getWorkingPackage(Object object) {

		String className = null;
		String modulePackage = null;
		className = object.getClass().getName();
		//Bien identifier chaque cas
		if (object instanceof VOSuper) {
			// Requires ".vo." in the class name, e.g. "p.q.vo.T" gives "p.q".
			modulePackage = className.substring(0, className.indexOf(".vo."));
		} else {
			if (object instanceof KeySuper) {
				modulePackage = className.substring(0, className.indexOf(".key."));
			} else {
				if (object instanceof MDSuper) {
					modulePackage = className.substring(0, className.indexOf(".md."));
				}
			}
		}
		// Null when the object is not a VOSuper, KeySuper or MDSuper.
		return modulePackage;
	}
	
	
	
	/**
	 * Description: The method determine the working package for a class type
	 */
	public static String getWorkingPackage(Class someClass) {
		String className = null;
		String modulePackage = null;
		className = someClass.getName();
		// Decided by name only, checked in order vo, key, md; null when none matches.
		if (className.indexOf(".vo.") != -1)
			modulePackage = className.substring(0, className.indexOf(".vo."));
		else if (className.indexOf(".key.") != -1)
			modulePackage = className.substring(0, className.indexOf(".key."));
		else if (className.indexOf(".md.") != -1)
			modulePackage = className.substring(0, className.indexOf(".md."));
		return modulePackage;
    }



	/**
	 * Description: determine the class to instancier.
	 * @param String    the table name 
	 * @param String    the module name
	 * @param Integer   1 for vo, 2 for key, 3 for md.
	 *    
	 */
	public static Class getBaseClass(String table, String modulePackage, int classType) throws ClassNotFoundException {
		String className = null;
		switch (classType) {
			// E.g. table "T", package "p": 1 gives "p.vo.T", 2 "p.key.TKEY", 3 "p.md.TMD". Other
			// classType values leave className null.
			case ACCESS_CLASS_TYPE_VO : className = modulePackage + ".vo." + table; break;
			case ACCESS_CLASS_TYPE_KEY : className = modulePackage + ".key." + table + "KEY"; break;
			case ACCESS_CLASS_TYPE_MD : className = modulePackage + ".md." + table + "MD"; break;
		}
		return Class.forName(className);
	}
}
