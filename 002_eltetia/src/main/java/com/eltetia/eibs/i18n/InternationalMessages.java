/*
 * Looks up localized text by locale and key, optionally formatting it with positional arguments.
 */
package com.eltetia.eibs.i18n;

import java.io.Serializable;
import java.util.Locale;

/**
 * Base class to international messages
 *
 */
public interface InternationalMessages extends Serializable {

	public String getMessage(Locale locale, String key);



	public String getMessage(Locale locale, String key, Object[] args);

}
