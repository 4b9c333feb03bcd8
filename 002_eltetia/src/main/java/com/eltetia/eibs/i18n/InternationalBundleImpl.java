package com.eltetia.eibs.i18n;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Base class to international resources.<BR>
 * 
 * This class reads resource files, parses the file content and store the
 * messages into a HashMap. This parsed resource file is used to retreive
 * messages according to specified locale.
 * Controls international messages reading using a resource map.
 * </P>Based on the baseName information the file name is built, for example:</P>
 * <UL>
 * 	<LI>Brasil Portuguese: messages_pt_BR.properties</LI>
 * 	<LI>English: messages_en.properties</LI>
 * </UL>
 * <p> The information stored into final Map is left as it is into resource file.
 * <p> Defined variable {reload} controls the loading strategy: when set, cached files
 * are checked for modification and reloaded when changed.
 */

public class InternationalBundleImpl implements InternationalBundle {

	private static final long serialVersionUID = -7958241394660672029L;
	private static final Logger log = Logger.getLogger(InternationalBundleImpl.class);

	/**
	 * Static and shared by every instance, keyed by locale and bundle key. Insertion order decides
	 * which file wins in getString.
	 */
	protected static Map resourceMap = Collections.synchronizedMap(new LinkedHashMap());

	private InternationalResources internationalResources;
	private String baseName;
	private boolean reload;

	public InternationalBundleImpl(String baseName,
			InternationalResources internationalResources, boolean reload) {

		this.internationalResources = internationalResources;
		this.baseName = baseName;		
		this.reload = reload;
	}

	public InternationalBundleImpl(String baseName,
			InternationalResources internationalResources) {
		this(baseName, internationalResources, false);
	}

	/**
	 * Returns the cached file unless reload is set. With reload, it rereads only when the file
	 * timestamp changed.
	 */
	private FileResources getResource(String locale, String bundleKey) {
		
		FileResources fileMsgRes = (FileResources) resourceMap.get(locale + "/" + bundleKey);
		
		if (fileMsgRes != null && reload == false){//Se ja existe mapeamento e nao ha recarga, retorna o mapeamento em cache
			return fileMsgRes;
		}
		
		InputStream is = null;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		
		if (loader == null){			
			loader = getClass().getClassLoader();
		}		
		File file = null;
		String resName = null;
		try {
			if (fileMsgRes == null){
				
				resName = bundleKey.replace('.', '/');
				resName = resName + ".properties";

				URL url = loader.getResource(resName);
				// A missing resource or a URL that is not a file URI throws here. The exception is
				// swallowed, file stays null and the timestamp is recorded as 0.
				file = new File(new URI(url.toString()));
			} else{
				resName = fileMsgRes.getName();
				URL url = loader.getResource(fileMsgRes.getName());
				file = new File(new URI(url.toString()));
				if (fileMsgRes.getLastModification() == file.lastModified()) {
					return fileMsgRes;
				}
			}			
		} catch (Exception e) {
		}
		
		is = loader.getResourceAsStream(resName);

		if (is != null) {

			Properties properties = new Properties();

			try {

				if (fileMsgRes == null) {
					fileMsgRes = new FileResources();
					fileMsgRes.setName(resName);
					fileMsgRes.setLastModification(file == null ? 0 : file.lastModified());
				}else{
					// A timestamp of 0 means there is nothing to compare, so that cached entry is
					// returned as it is.
					if(fileMsgRes.getLastModification() == 0){
						return fileMsgRes;
					}
				}
				properties.load(is);

			} catch (IOException e) {

				log.error(e);

			} finally {
				try {
					is.close();
				} catch (IOException e) {
					log.error(e);
				}
			}

			HashMap fileResourcemap = new HashMap(); 
			
			//Tratamento sincronizado
			synchronized (resourceMap) {
				for (Iterator i = properties.keySet().iterator(); i
				.hasNext();) {

					String key = (String) i.next();// a key do properties do arquivo
											
					// Keys get the locale prefix: locale "pt_BR" and key "a.b" give "pt_BR.a.b". A
					// fallback file therefore answers for the requested locale.
					String newKey = internationalResources.buildKey(locale, key);// montamos a new key com o locale+key
					
					String value = properties.getProperty(key);// recuperamos o valor do properties
					
					fileResourcemap.put(newKey, value);// colocamos no novo mapa o value com a newkey parseada.
				}
			}
			
			fileMsgRes.setResources(fileResourcemap);									
			fileMsgRes.setLastModification(file == null ? 0 : file.lastModified());			
			
			log.debug("Resource file loaded: " + resName);
		} else { // No caso de nao localizar o properties 
			
			log.debug("Could not load resource file: " + resName);
			
			// Strips the last three characters and retries while an underscore remains:
			// "messages_pt_BR" becomes "messages_pt", then "messages".
			int pos = bundleKey.indexOf('_');//detecta a existencia do caracter.
			if (pos != -1) {
				fileMsgRes = getResource(locale, bundleKey.length()-3 >= 0 ? bundleKey.substring(0, bundleKey.length()-3) : bundleKey);
			}
		}
		
		if (fileMsgRes != null){
			// Also caches a fallback result under the requested key, so later lookups skip the
			// search.
			resourceMap.put(locale + "/" + bundleKey, fileMsgRes);
		}
		return fileMsgRes;
	}

	/**
	 * Text from "=" on is dropped: "messages=x" becomes "messages". An empty locale gives the base
	 * name alone.
	 */
	private String bundleKey(String baseName, String locale) {
		
		String returnName = baseName;
		
		if(baseName.indexOf("=")!=-1){
			returnName = baseName.substring(0,baseName.indexOf("="));
		}
		
		if(returnName.equals("")){
			return "";
		}
		
		return locale.equals("") ? returnName : returnName + "_" + locale;
	}

	public void loadResource(String locale) {		
		getResource(locale, bundleKey(baseName, locale));
	}

	public String getString(String messageKey) {
		
		String msgTxt = null;

		// Searches every cached file of every bundle, not only this baseName, and returns the
		// first hit.
		synchronized (resourceMap) {
			for (Iterator i = resourceMap.keySet().iterator(); i.hasNext();) {
				
				String cacheKey = (String) i.next();
				
				FileResources fmr = (FileResources) resourceMap.get(cacheKey);
				
				HashMap hmr = fmr.getResources();
				
				msgTxt = (String) hmr.get(messageKey);
				
				if (msgTxt != null){
					break;
				}
			}	
		}

		return msgTxt;
	}
}
