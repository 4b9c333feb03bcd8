package com.eltetia.configuration;

/**
 *  Class to hold a Web Service Client's information
 */
public class JBWebService
{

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

	/**
		 * Field domain
		 */
	private String domain;

	/**
		 * Field keyStoreType
		 */
	private String keyStoreType;

	/**
		 * Field keyStore
		 */
	private String keyStore;

	/**
		 * Field keyStorePassword
		 */
	private String keyStorePassword;

	/**
		 * Field serviceId
		 */
	private String serviceId;

	/*******************
	 *   Constructor
	 */
	public JBWebService()
	{
		super();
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

	/*******************************
	 * @return <code>domain</code>
	 */
	public String getDomain()
	{
		return domain;
	}

	/*******************************
	 * @param domain The domain to set.
	 */
	public void setDomain(String domain)
	{
		this.domain = domain;
	}

	/*******************************
	 * @return <code>keyStoreType</code>
	 */
	public String getKeyStoreType()
	{
		return keyStoreType;
	}

	/*******************************
	 * @param keyStoreType The keyStoreType to set.
	 */
	public void setKeyStoreType(String keyStoreType)
	{
		this.keyStoreType = keyStoreType;
	}

	/*******************************
	 * @return <code>keyStore</code>
	 */
	public String getKeyStore()
	{
		return keyStore;
	}

	/*******************************
	 * @param keyStore The keyStore to set.
	 */
	public void setKeyStore(String keyStore)
	{
		this.keyStore = keyStore;
	}

	/*******************************
	 * @return <code>keyStorePassword</code>
	 */
	public String getKeyStorePassword()
	{
		return keyStorePassword;
	}

	/*******************************
	 * @param keyStorePassword The keyStorePassword to set.
	 */
	public void setKeyStorePassword(String keyStorePassword)
	{
		this.keyStorePassword = keyStorePassword;
	}

	/*******************************
	 * @return <code>serviceId</code>
	 */
	public String getServiceId()
	{
		return serviceId;
	}

	/*******************************
	 * @param serviceId The serviceId to set.
	 */
	public void setServiceId(String serviceId)
	{
		this.serviceId = serviceId;
	}

}
