package com.eltetia.configuration;

/**
 *  Class to hold a Datasource's information
 */
public class JBDatasource
{

	/**
		 * Field name
		 */
	private String name;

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
	public JBDatasource()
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
