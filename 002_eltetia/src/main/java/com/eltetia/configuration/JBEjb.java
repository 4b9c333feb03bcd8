package com.eltetia.configuration;

/**
 *  Class to hold an EJB's information
 */
public class JBEjb
{

	/**
		 * Field name
		 */
	private String name;

	/**
		 * Field className
		 */
	private String className;

	/*******************
	 *   Constructor
	 */
	public JBEjb()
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
	 * @return <code>className</code>
	 */
	public String getClassName()
	{
		return className;
	}

	/*******************************
	 * @param className The className to set.
	 */
	public void setClassName(String className)
	{
		this.className = className;
	}

}
