package com.eltetia.configuration;

/**
 *  Class to hold an IBM MQ Client's information
 */
public class JBIBMMQClient
{

	/**
		 * Field hostname
		 */
	private String hostname;

	/**
		 * Field qManagerName
		 */
	private String qManagerName;

	/**
		 * Field channel
		 */
	private String channel;

	/**
		 * Field port
		 */
	private String port;

	/**
		 * Field ccsid
		 */
	private String ccsid;

	/**
		 * Field requestQueueName
		 */
	private String requestQueueName;

	/**
		 * Field responseQueueName
		 */
	private String responseQueueName;

	/**
		 * Field waitInterval
		 */
	private String waitInterval;

	/*******************
	 *   Constructor
	 */
	public JBIBMMQClient()
	{
		super();
	}

	/*******************************
	 * @return <code>hostname</code>
	 */
	public String getHostname()
	{
		return hostname;
	}

	/*******************************
	 * @param hostname The hostname to set.
	 */
	public void setHostname(String hostname)
	{
		this.hostname = hostname;
	}

	/*******************************
	 * @return <code>qManagerName</code>
	 */
	public String getQManagerName()
	{
		return qManagerName;
	}

	/*******************************
	 * @param qManagerName The qManagerName to set.
	 */
	public void setQManagerName(String qManagerName)
	{
		this.qManagerName = qManagerName;
	}

	/*******************************
	 * @return <code>channel</code>
	 */
	public String getChannel()
	{
		return channel;
	}

	/*******************************
	 * @param channel The channel to set.
	 */
	public void setChannel(String channel)
	{
		this.channel = channel;
	}

	/*******************************
	 * @return <code>port</code>, 0 when it is missing or not a number
	 */
	public int getPort()
	{
		try
		{
			return Integer.parseInt(port);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/*******************************
	 * @param port The port to set.
	 */
	public void setPort(String port)
	{
		this.port = port;
	}

	/*******************************
	 * @return <code>ccsid</code>, 0 when it is missing or not a number
	 */
	public int getCcsid()
	{
		try
		{
			return Integer.parseInt(ccsid);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/*******************************
	 * @param ccsid The ccsid to set.
	 */
	public void setCcsid(String ccsid)
	{
		this.ccsid = ccsid;
	}

	/*******************************
	 * @return <code>requestQueueName</code>
	 */
	public String getRequestQueueName()
	{
		return requestQueueName;
	}

	/*******************************
	 * @param requestQueueName The requestQueueName to set.
	 */
	public void setRequestQueueName(String requestQueueName)
	{
		this.requestQueueName = requestQueueName;
	}

	/*******************************
	 * @return <code>responseQueueName</code>
	 */
	public String getResponseQueueName()
	{
		return responseQueueName;
	}

	/*******************************
	 * @param responseQueueName The responseQueueName to set.
	 */
	public void setResponseQueueName(String responseQueueName)
	{
		this.responseQueueName = responseQueueName;
	}

	/*******************************
	 * @return <code>waitInterval</code>, 0 when it is missing or not a number
	 */
	public int getWaitInterval()
	{
		try
		{
			return Integer.parseInt(waitInterval);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/*******************************
	 * @param waitInterval The waitInterval to set.
	 */
	public void setWaitInterval(String waitInterval)
	{
		this.waitInterval = waitInterval;
	}

}
