package com.eltetia.configuration;

/**
 *  Class to hold a File System Resource's information
 */
public class JBFSResource
{

	/**
		 * Field path
		 */
	private String path;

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
	public JBFSResource()
	{
		super();
	}

	/*******************************
	 * @return <code>path</code>
	 */
	public String getPath()
	{
		return path;
	}

	/*******************************
	 * @param path The path to set.
	 */
	public void setPath(String path)
	{
		this.path = path;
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
