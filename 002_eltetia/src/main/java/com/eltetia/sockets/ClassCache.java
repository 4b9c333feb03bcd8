package com.eltetia.sockets;

import java.util.Hashtable;

/**
 *  Builds instances of classes loaded once and kept by full name
 */
public class ClassCache
{
	/**
		 * Field classes, full name to Class
		 */
	private static Hashtable classes = new Hashtable();

	/**
		 * Field fullName
		 */
	private String fullName;

	/*******************
	 *   Constructor
	 * @param packageName The package of the class
	 * @param className The simple name of the class
	 */
	public ClassCache(String packageName, String className)
	{
		this.fullName = packageName + "." + className;
	}

	/*******************************
	 * @return a new instance of the class
	 */
	public Object getInstance()
		throws ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		Class cls = (Class) classes.get(fullName);
		if (cls == null)
		{
			cls = Class.forName(fullName);
			classes.put(fullName, cls);
		}
		return cls.newInstance();
	}
}
