package com.eltetia.eibs.i18n;

/**
 * Base class to international resources
 *
 */
public interface InternationalResources {

	public String buildKey(String locale, String key);

}
