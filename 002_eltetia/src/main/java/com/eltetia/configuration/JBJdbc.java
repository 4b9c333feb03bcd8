package com.eltetia.configuration;

/**
 *  Class to hold a JDBC connection's information
 */
public class JBJdbc
{

	/**
		 * Field driver
		 */
	private String driver;

	/**
		 * Field url
		 */
	private String url;

	/**
		 * Field userid
		 */
	private String userid;

	/**
		 * Field password
		 */
	private String password;

	/*******************
	 *   Constructor
	 */
	public JBJdbc()
	{
		super();
	}

	/*******************************
	 * @return <code>driver</code>
	 */
	public String getDriver()
	{
		return driver;
	}

	/*******************************
	 * @param driver The driver to set.
	 */
	public void setDriver(String driver)
	{
		this.driver = driver;
	}

	/*******************************
	 * @return <code>url</code>
	 */
	public String getUrl()
	{
		return url;
	}

	/*******************************
	 * @param url The url to set.
	 */
	public void setUrl(String url)
	{
		this.url = url;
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

}
