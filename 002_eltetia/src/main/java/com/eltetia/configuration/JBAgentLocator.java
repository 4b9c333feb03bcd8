package com.eltetia.configuration;

/**
 *  Class to hold an Agent Locator's information
 */
public class JBAgentLocator
{

	/**
		 * Field className
		 */
	private String className;

	/**
		 * Field userid
		 */
	private String userid;

	// agent pool size
	/**
		 * Field poolSize
		 */
	private int poolSize;

	// agent port
	/**
		 * Field port
		 */
	private int port;

	/**
		 * Field waitInterval
		 */
	private long waitInterval;

	/*******************
	 *   Constructor
	 */
	public JBAgentLocator()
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
	 * @return <code>poolSize</code>
	 */
	public int getPoolSize()
	{
		return poolSize;
	}

	/*******************************
	 * @return <code>userid</code>
	 */
	public String getUserid()
	{
		return userid;
	}

	/*******************************
	 * @param className The className to set.
	 */
	public void setClassName(String className)
	{
		this.className = className;
	}

	/*******************************
	 * @param size The poolSize to set.
	 */
	public void setPoolSize(int size)
	{
		// Also 0 when pool-size was missing or not a number.
		this.poolSize = size;
	}

	/*******************************
	 * @param userid The userid to set.
	 */
	public void setUserid(String userid)
	{
		this.userid = userid;
	}

	/**
		 * Returns the port.
		 * @return int
		 */
	public int getPort()
	{
		return port;
	}

	/**
		 * Sets the port.
		 * @param port The port to set
		 */
	public void setPort(int port)
	{
		// Holds 0 when the configuration gave no parsable port. No range check is made.
		this.port = port;
	}

	/**
		 * Returns the waitInterval.
		 * @return long
		 */
	public long getWaitInterval()
	{
		return waitInterval;
	}

	/**
		 * Sets the waitInterval.
		 * @param waitInterval The waitInterval to set
		 */
	public void setWaitInterval(int waitInterval)
	{
		// The int argument widens into the long field, so stored values never exceed the int
		// range. ConfReader passes 0 when the attribute is missing or not a number.
		this.waitInterval = waitInterval;
	}

}
