package com.eltetia.configuration;

/**
 *  Class to hold a Mail Session's information
 */
public class JBMailSession
{

	/**
		 * Field name
		 */
	private String name;

	/**
		 * Field protocol
		 */
	private String protocol;

	/**
		 * Field host
		 */
	private String host;

	/**
		 * Field port
		 */
	private String port;

	/**
		 * Field userid
		 */
	private String userid;

	/**
		 * Field password
		 */
	private String password;

	/**
		 * Field from
		 */
	private String from;

	/*******************
	 *   Constructor
	 */
	public JBMailSession()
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
	 * @return <code>protocol</code>
	 */
	public String getProtocol()
	{
		return protocol;
	}

	/*******************************
	 * @param protocol The protocol to set.
	 */
	public void setProtocol(String protocol)
	{
		this.protocol = protocol;
	}

	/*******************************
	 * @return <code>host</code>
	 */
	public String getHost()
	{
		return host;
	}

	/*******************************
	 * @param host The host to set.
	 */
	public void setHost(String host)
	{
		this.host = host;
	}

	/*******************************
	 * @return <code>port</code>
	 */
	public String getPort()
	{
		return port;
	}

	/*******************************
	 * @param port The port to set.
	 */
	public void setPort(String port)
	{
		this.port = port;
	}

	/*******************************
	 * @return <code>userid</code>
	 */
	public String getUserid()
	{
		return userid;
	}

	/*******************************
	 * @param userid The userid to set.
	 */
	public void setUserid(String userid)
	{
		this.userid = userid;
	}

	/*******************************
	 * @return <code>password</code>
	 */
	public String getPassword()
	{
		return password;
	}

	/*******************************
	 * @param password The password to set.
	 */
	public void setPassword(String password)
	{
		this.password = password;
	}

	/*******************************
	 * @return <code>from</code>
	 */
	public String getFrom()
	{
		return from;
	}

	/*******************************
	 * @param from The from to set.
	 */
	public void setFrom(String from)
	{
		this.from = from;
	}

}
