package com.eltetia.email.bean;

/**
 *  Class to hold an e-mail's data
 */
public class JBEmailData
{

	/**
		 * Field from
		 */
	private String from;

	/**
		 * Field to
		 */
	private String to;

	/**
		 * Field cc
		 */
	private String cc;

	/**
		 * Field bcc
		 */
	private String bcc;

	/**
		 * Field subject
		 */
	private String subject;

	/**
		 * Field body
		 */
	private String body;

	/*******************
	 *   Constructor
	 */
	public JBEmailData()
	{
		super();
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

	/*******************************
	 * @return <code>to</code>
	 */
	public String getTo()
	{
		return to;
	}

	/*******************************
	 * @param to The to to set.
	 */
	public void setTo(String to)
	{
		this.to = to;
	}

	/*******************************
	 * @return <code>cc</code>
	 */
	public String getCc()
	{
		return cc;
	}

	/*******************************
	 * @param cc The cc to set.
	 */
	public void setCc(String cc)
	{
		this.cc = cc;
	}

	/*******************************
	 * @return <code>bcc</code>
	 */
	public String getBcc()
	{
		return bcc;
	}

	/*******************************
	 * @param bcc The bcc to set.
	 */
	public void setBcc(String bcc)
	{
		this.bcc = bcc;
	}

	/*******************************
	 * @return <code>subject</code>
	 */
	public String getSubject()
	{
		return subject;
	}

	/*******************************
	 * @param subject The subject to set.
	 */
	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	/*******************************
	 * @return <code>body</code>
	 */
	public String getBody()
	{
		return body;
	}

	/*******************************
	 * @param body The body to set.
	 */
	public void setBody(String body)
	{
		this.body = body;
	}

}
