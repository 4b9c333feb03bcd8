/*
 * Keeps bundle base names in a static map shared by every instance and resolves locale-qualified
 * keys against them. getMessage prefixes the key with the locale, asks each bundle in registration
 * order to load that locale's file, and returns the first hit or else the raw key. The argument
 * form builds a MessageFormat from that text once per locale and key, caches it, and fills in the
 * arguments.
 */
package com.eltetia.eibs.i18n;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base class to international messages
 *
 */

public class MessageResources implements InternationalMessages,
		InternationalResources {

	private static final long serialVersionUID = 560014178062265014L;
	/**
	 * LinkedHashMap keeps registration order, which decides which bundle answers first.
	 */
	protected static Map bundles = new LinkedHashMap();

	private HashMap formats = new HashMap();

	public MessageResources(String[] baseNames) {
		this.addBundles(baseNames);
	}

	public MessageResources(String baseName) {
		this.addBundles(new String[] { baseName });
	}

	public void addBundles(String[] baseNames) {

		for (int i = 0; i < baseNames.length; i++) {

			String bundleKey = baseNames[i];

			if (!bundles.containsKey(bundleKey)) {
				bundles.put(bundleKey, newBundle(bundleKey));
			}
		}
	}

	public void addBundles(Map bundleFiles, String chave) {
		Iterator i = bundleFiles.entrySet().iterator();
		while (i.hasNext()) {
			Object entry = i.next();
			if (!bundles.containsKey(entry)) {
				// The bundle name is the entry's text, "name=value" for standard entries;
				// InternationalBundleImpl cuts the name at '='.
				bundles.put(entry, newBundle(entry.toString()));
			}
		}
	}

	protected InternationalBundle newBundle(String baseName) {
		InternationalBundle bundle = null;
		// An empty base name yields a null bundle, which getMessage skips.
		if (!baseName.equals("")) {
			bundle = new InternationalBundleImpl(baseName, this);
		}
		return bundle;
	}

	public String getMessage(Locale locale, String key) {
		String msg = null;

		String localeKey = localeKey(locale);
		String messageKey = buildKey(localeKey, key);

		for (Iterator i = bundles.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();

			InternationalBundle bundle = (InternationalBundle) entry.getValue();
			if (bundle != null) {
				bundle.loadResource(localeKey);
				msg = bundle.getString(messageKey);
				if (msg != null) {
					break;
				}
			}
		}

		if (msg == null) {
			msg = key;
		}

		return msg;
	}

	public String getMessage(Locale locale, String key, Object[] args) {

		MessageFormat format = null;
		String formatKey = messageKey(locale, key);
		String formatString = null;

		// Cache key example: pt_BR and "LEGACY.error.0012" give "pt_BR.LEGACY.error.0012".
		synchronized (formats) {

			format = (MessageFormat) formats.get(formatKey);

			if (format == null) {

				formatString = getMessage(locale, key);

				if (formatString == null) {
					return key;
				}

				format = new MessageFormat(escape(formatString));
				format.setLocale(locale);
				formats.put(formatKey, format);
			}
		}
		return format.format(args);
	}

	public String getMessage(Locale locale, String key, Object arg0) {
		return getMessage(locale, key, new Object[] { arg0 });
	}

	/**
	 * Doubles every single quote so MessageFormat keeps apostrophes literally: "can't {0}" becomes
	 * "can''t {0}" and formats back to "can't".
	 */
	protected String escape(String string) {
		if ((string == null) || (string.indexOf('\'') < 0)) {
			return string;
		}

		int n = string.length();
		StringBuffer sb = new StringBuffer(n);
		for (int i = 0; i < n; i++) {
			char ch = string.charAt(i);
			if (ch == '\'') {
				sb.append('\'');
			}
			sb.append(ch);
		}
		return sb.toString();
	}

	protected String localeKey(Locale locale) {
		return (locale == null) ? "" : locale.toString();
	}

	protected String messageKey(Locale locale, String key) {
		return localeKey(locale) + "." + key;
	}

	/**
	 * InternationalBundleImpl stores file keys with this same format, so lookups match: "en" and
	 * "x.y" give "en.x.y".
	 */
	public String buildKey(String locale, String key) {
		return locale + "." + key;
	}
}
