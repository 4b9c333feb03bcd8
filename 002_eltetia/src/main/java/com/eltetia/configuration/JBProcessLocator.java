package com.eltetia.configuration;

/**
 *  Class to hold a Process Locator's information
 */
public class JBProcessLocator
{

	/**
		 * Field className
		 */
	private String className;

	/**
		 * Field poolSize
		 */
	private int poolSize;

	/*******************
	 *   Constructor
	 */
	public JBProcessLocator()
	{
		super();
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

	/*******************************
	 * @return <code>poolSize</code>
	 */
	public int getPoolSize()
	{
		return poolSize;
	}

	/*******************************
	 * @param poolSize The poolSize to set.
	 */
	public void setPoolSize(int poolSize)
	{
		this.poolSize = poolSize;
	}

}
