package com.eltetia.generic.tool;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 *  Finds a file in the class path or in the file system
 */
public class LocateMe
{
	private static final Logger log = Logger.getLogger(LocateMe.class);

	/**
		 * Field fileName
		 */
	private String fileName;

	/*******************
	 *   Constructor
	 */
	public LocateMe()
	{
		super();
	}

	/*******************
	 *   Constructor
	 * @param fileName The name of the file to look for
	 */
	public LocateMe(String fileName)
	{
		super();
		this.fileName = fileName;
	}

	/*******************************
	 * Looks for a file in the class path, then in the file system
	 * @param name The resource or file name
	 * @return the URL of the file, or null when it is not found
	 */
	public URL fileUrl(String name)
	{
		URL url = null;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader != null)
		{
			url = loader.getResource(name);
		}
		if (url == null)
		{
			url = LocateMe.class.getClassLoader().getResource(name);
		}
		if (url == null && checkFile(name))
		{
			try
			{
				url = new File(name).toURI().toURL();
			}
			catch (MalformedURLException e)
			{
				log.error(e);
			}
		}
		return url;
	}

	/*******************************
	 * @param path The path of a file
	 * @return whether a file exists there
	 */
	public boolean checkFile(String path)
	{
		return path != null && new File(path).isFile();
	}
}
