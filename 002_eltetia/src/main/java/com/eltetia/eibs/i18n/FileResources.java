package com.eltetia.eibs.i18n;

import java.util.HashMap;

/**
 *  Class to hold a loaded resource file's information
 */
public class FileResources
{

	/**
		 * Field name
		 */
	private String name;

	/**
		 * Field lastModification
		 */
	private long lastModification;

	/**
		 * Field resources
		 */
	private HashMap resources;

	/*******************
	 *   Constructor
	 */
	public FileResources()
	{
		super();
	}

	/*******************************
	 * @return <code>name</code>
	 */
	public String getName()
	{
		return name;
	}

	/*******************************
	 * @param name The name to set.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/*******************************
	 * @return <code>lastModification</code>
	 */
	public long getLastModification()
	{
		return lastModification;
	}

	/*******************************
	 * @param lastModification The lastModification to set.
	 */
	public void setLastModification(long lastModification)
	{
		this.lastModification = lastModification;
	}

	/*******************************
	 * @return <code>resources</code>
	 */
	public HashMap getResources()
	{
		return resources;
	}

	/*******************************
	 * @param resources The resources to set.
	 */
	public void setResources(HashMap resources)
	{
		this.resources = resources;
	}

}
