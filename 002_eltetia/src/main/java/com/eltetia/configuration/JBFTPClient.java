package com.eltetia.configuration;

/**
 *  Class to hold an FTP Client's information
 */
public class JBFTPClient
{

	/**
		 * Field host
		 */
	private String host;

	/**
		 * Field userid
		 */
	private String userid;

	/**
		 * Field password
		 */
	private String password;

	/**
		 * Field localPath
		 */
	private String localPath;

	/**
		 * Field remotePath
		 */
	private String remotePath;

	/**
		 * Field port
		 */
	private int port;

	/**
		 * Field fileType
		 */
	private int fileType;

	/*******************
	 *   Constructor
	 */
	public JBFTPClient()
	{
		super();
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
	 * @return <code>localPath</code>
	 */
	public String getLocalPath()
	{
		return localPath;
	}

	/*******************************
	 * @param localPath The localPath to set.
	 */
	public void setLocalPath(String localPath)
	{
		this.localPath = localPath;
	}

	/*******************************
	 * @return <code>remotePath</code>
	 */
	public String getRemotePath()
	{
		return remotePath;
	}

	/*******************************
	 * @param remotePath The remotePath to set.
	 */
	public void setRemotePath(String remotePath)
	{
		this.remotePath = remotePath;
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
	 * @return <code>fileType</code>
	 */
	public int getFileType()
	{
		return fileType;
	}

	/*******************************
	 * @param fileType The fileType to set.
	 */
	public void setFileType(int fileType)
	{
		this.fileType = fileType;
	}

}
