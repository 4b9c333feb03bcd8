package com.eltetia.configuration;

/**
 *  Class to hold a Message Driven Bean's information
 */
public class JBMdb
{

	/**
		 * Field cnxFactory
		 */
	private String cnxFactory;

	/**
		 * Field serverQueue
		 */
	private String serverQueue;

	/**
		 * Field clientQueue
		 */
	private String clientQueue;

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
	public JBMdb()
	{
		super();
	}

	/*******************************
	 * @return <code>cnxFactory</code>
	 */
	public String getCnxFactory()
	{
		return cnxFactory;
	}

	/*******************************
	 * @param cnxFactory The cnxFactory to set.
	 */
	public void setCnxFactory(String cnxFactory)
	{
		this.cnxFactory = cnxFactory;
	}

	/*******************************
	 * @return <code>serverQueue</code>
	 */
	public String getServerQueue()
	{
		return serverQueue;
	}

	/*******************************
	 * @param serverQueue The serverQueue to set.
	 */
	public void setServerQueue(String serverQueue)
	{
		this.serverQueue = serverQueue;
	}

	/*******************************
	 * @return <code>clientQueue</code>
	 */
	public String getClientQueue()
	{
		return clientQueue;
	}

	/*******************************
	 * @param clientQueue The clientQueue to set.
	 */
	public void setClientQueue(String clientQueue)
	{
		this.clientQueue = clientQueue;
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
