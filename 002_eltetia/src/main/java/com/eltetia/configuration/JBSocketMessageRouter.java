package com.eltetia.configuration;

/**
 *  Class to hold a Socket Message Router's information
 */
public class JBSocketMessageRouter
{

	/**
		 * Field ip
		 */
	private String ip;

	/**
		 * Field port
		 */
	private int port;

	/**
		 * Field timeout
		 */
	private int timeout;

	/**
		 * Field msgPackage
		 */
	private String msgPackage;

	/*******************
	 *   Constructor
	 */
	public JBSocketMessageRouter()
	{
		super();
	}

	/*******************************
	 * @return <code>ip</code>
	 */
	public String getIp()
	{
		return ip;
	}

	/*******************************
	 * @param ip The ip to set.
	 */
	public void setIp(String ip)
	{
		this.ip = ip;
	}

	/*******************************
	 * @return <code>port</code>
	 */
	public int getPort()
	{
		return port;
	}

	/*******************************
	 * @param port The port to set.
	 */
	public void setPort(int port)
	{
		this.port = port;
	}

	/*******************************
	 * @return <code>timeout</code>
	 */
	public int getTimeout()
	{
		return timeout;
	}

	/*******************************
	 * @param timeout The timeout to set.
	 */
	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	/*******************************
	 * @return <code>msgPackage</code>
	 */
	public String getMsgPackage()
	{
		return msgPackage;
	}

	/*******************************
	 * @param msgPackage The msgPackage to set.
	 */
	public void setMsgPackage(String msgPackage)
	{
		this.msgPackage = msgPackage;
	}

}
