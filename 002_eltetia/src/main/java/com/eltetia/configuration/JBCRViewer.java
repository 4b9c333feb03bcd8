package com.eltetia.configuration;

/**
 *  Class to hold a Report Viewer's information
 */
public class JBCRViewer
{

	/**
		 * Field pathViewer
		 */
	private String pathViewer;

	/**
		 * Field pathReport
		 */
	private String pathReport;

	/**
		 * Field pathPdf
		 */
	private String pathPdf;

	/**
		 * Field library
		 */
	private String library;

	/**
		 * Field server
		 */
	private String server;

	/**
		 * Field database
		 */
	private String database;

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
	public JBCRViewer()
	{
		super();
	}

	/*******************************
	 * @return <code>pathViewer</code>
	 */
	public String getPathViewer()
	{
		return pathViewer;
	}

	/*******************************
	 * @param pathViewer The pathViewer to set.
	 */
	public void setPathViewer(String pathViewer)
	{
		this.pathViewer = pathViewer;
	}

	/*******************************
	 * @return <code>pathReport</code>
	 */
	public String getPathReport()
	{
		return pathReport;
	}

	/*******************************
	 * @param pathReport The pathReport to set.
	 */
	public void setPathReport(String pathReport)
	{
		this.pathReport = pathReport;
	}

	/*******************************
	 * @return <code>pathPdf</code>
	 */
	public String getPathPdf()
	{
		return pathPdf;
	}

	/*******************************
	 * @param pathPdf The pathPdf to set.
	 */
	public void setPathPdf(String pathPdf)
	{
		this.pathPdf = pathPdf;
	}

	/*******************************
	 * @return <code>library</code>
	 */
	public String getLibrary()
	{
		return library;
	}

	/*******************************
	 * @param library The library to set.
	 */
	public void setLibrary(String library)
	{
		this.library = library;
	}

	/*******************************
	 * @return <code>server</code>
	 */
	public String getServer()
	{
		return server;
	}

	/*******************************
	 * @param server The server to set.
	 */
	public void setServer(String server)
	{
		this.server = server;
	}

	/*******************************
	 * @return <code>database</code>
	 */
	public String getDatabase()
	{
		return database;
	}

	/*******************************
	 * @param database The database to set.
	 */
	public void setDatabase(String database)
	{
		this.database = database;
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
