package com.eltetia.eibs.i18n;

import java.io.Serializable;

/**
 * Base class to international resources
 *
 */

public interface InternationalBundle extends Serializable{
	

	public String getString(String key);	
	
	/**
	 * The locale is a string such as "pt_BR", or "" for the base file.
	 */
	public void loadResource(String locale);
}
