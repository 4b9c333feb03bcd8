/*
 * Lets only classes listed in a resource bundle use this OSCache general cache administrator. Each
 * constructor loads the bundle and fills a static allow-table from it. Every public cache call
 * then checks the class name against that table. Allowed calls go to the superclass under a key
 * made of the class name, a dot and the caller's key.
 */
package com.eltetia.eibs.cache;

import com.eltetia.eibs.exception.CacheNeedsRefreshException;
import com.eltetia.eibs.exception.NoCacheConfiguredException;
import com.opensymphony.oscache.base.NeedsRefreshException;
import com.opensymphony.oscache.general.GeneralCacheAdministrator;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class EibsCacheAdministrator extends GeneralCacheAdministrator {

	private static final Logger log = Logger.getLogger(EibsCacheAdministrator.class);
	private static final String PROPERTY_NAME = "cache.administrator.properties";
	  
	private static PropertyResourceBundle caInfo = null ;
	 
	private static final String DAO_CACHE_PREFIX = "dao.class.";
	private static final String CACHE_ALLOWED = "cache.allowed";
     
    private static Hashtable cacheDaos = null;

	public EibsCacheAdministrator(){
		super();
		init();
	}
	
	public EibsCacheAdministrator(Properties prop){
		super(prop);
		init();
	}
	
	private void init(){
		try {
			// With the system property unset, the bundle base name CacheAdministrator is used. A
			// failure is only logged: if the bundle is missing, the table keeps its previous value
			// (null at first), so no class is allowed.
			String propFileName = System.getProperty(PROPERTY_NAME,"CacheAdministrator");
			caInfo = (PropertyResourceBundle)ResourceBundle.getBundle(propFileName);
			cacheDaos = new Hashtable();
			for (Enumeration e = caInfo.getKeys(); e.hasMoreElements() ;) {
				String key = (String)e.nextElement();
				// Only keys that start with the prefix count, and the value is the class name
				// stored, e.g. dao.class.1=a.FooDAO allows a.FooDAO.
				if (key.indexOf(DAO_CACHE_PREFIX) == 0) {
					String value = caInfo.getString(key);
					cacheDaos.put(value, CACHE_ALLOWED);
				}
			}
		} catch(Exception e) {
			log.error(e);
		}		
	}	
	
	public Object getFromCache(String className, String keyString) throws CacheNeedsRefreshException, NoCacheConfiguredException
	{
		if (isCacheAllowed(className)) {
			try {
				// Class a.FooDAO with key 42 becomes a.FooDAO.42. Under OSCache, a needs-refresh
				// miss should be followed by putInCache or cancelUpdate for the same key.
				return super.getFromCache(className + "." + keyString);
			} catch(NeedsRefreshException e) {
				throw new CacheNeedsRefreshException(e.toString());
			}
		} else {
			throw new NoCacheConfiguredException("No cache configured for this DAO: " + className );
		}
	}

	public void putInCache(String className, String keyString, Object obj)
	{
		// Unlisted classes are silently ignored here, while getFromCache throws for them.
		if (isCacheAllowed(className)) {
			super.putInCache(className + "." + keyString, obj);
		}
	}
		
	private boolean isCacheAllowed(String  className) {
		Object obj = null;
		if (cacheDaos != null) {
			 obj = cacheDaos.get(className);
		}
		// A class is allowed only if the table holds the marker value for it; a null table allows
		// nothing.
		if (obj != null && obj.equals(CACHE_ALLOWED)) {
			return true;
		}		
		return false;
	}
	
	public void cancelUpdate(String className, String keyString)
	{
		if (isCacheAllowed(className)) {
			super.cancelUpdate(className + "." + keyString) ;
		}		
	}

	public void flushEntry(String className, String keyString)
	{
		if (isCacheAllowed(className)) {
			super.flushEntry(className + "." + keyString) ;
		}		
	}
}
