package com.eltetia.eibs.access;

/**
 *  Class to hold the ids of a message to listen for and the record to fill
 */
public class MessageListener
{

	/**
		 * Field messageId
		 */
	private byte[] messageId;

	/**
		 * Field correlationId
		 */
	private byte[] correlationId;

	/**
		 * Field message
		 */
	private Object message;

	/*******************
	 *   Constructor
	 */
	public MessageListener()
	{
		super();
	}

	/*******************************
	 * @return <code>messageId</code>
	 */
	public byte[] getMessageId()
	{
		return messageId;
	}

	/*******************************
	 * @param messageId The messageId to set.
	 */
	public void setMessageId(byte[] messageId)
	{
		this.messageId = messageId;
	}

	/*******************************
	 * @return <code>correlationId</code>
	 */
	public byte[] getCorrelationId()
	{
		return correlationId;
	}

	/*******************************
	 * @param correlationId The correlationId to set.
	 */
	public void setCorrelationId(byte[] correlationId)
	{
		this.correlationId = correlationId;
	}

	/*******************************
	 * @return <code>message</code>
	 */
	public Object getMessage()
	{
		return message;
	}

	/*******************************
	 * @param message The message to set.
	 */
	public void setMessage(Object message)
	{
		this.message = message;
	}

}
