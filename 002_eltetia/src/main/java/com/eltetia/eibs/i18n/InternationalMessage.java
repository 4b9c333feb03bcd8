/*
 * Contract for a translatable message: key, arguments, and whether arguments are keys.
 */
package com.eltetia.eibs.i18n;

public interface InternationalMessage {

	public Object[] getValues();



	public boolean isResource();



	public String getKey();

}
