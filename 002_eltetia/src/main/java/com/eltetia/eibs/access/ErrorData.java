package com.eltetia.eibs.access;

import java.io.Serializable;

/**
 *  Class to hold an error's data
 */
public class ErrorData implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
		 * Field code
		 */
	private String code;

	/**
		 * Field field
		 */
	private String field;

	/**
		 * Field level
		 */
	private String level;

	/**
		 * Field message
		 */
	private String message;

	/*******************
	 *   Constructor
	 */
	public ErrorData()
	{
		super();
	}

	/*******************************
	 * @return <code>code</code>
	 */
	public String getCode()
	{
		return code;
	}

	/*******************************
	 * @param code The code to set.
	 */
	public void setCode(String code)
	{
		this.code = code;
	}

	/*******************************
	 * @return <code>field</code>
	 */
	public String getField()
	{
		return field;
	}

	/*******************************
	 * @param field The field to set.
	 */
	public void setField(String field)
	{
		this.field = field;
	}

	/*******************************
	 * @return <code>level</code>
	 */
	public String getLevel()
	{
		return level;
	}

	/*******************************
	 * @param level The level to set.
	 */
	public void setLevel(String level)
	{
		this.level = level;
	}

	/*******************************
	 * @return <code>message</code>
	 */
	public String getMessage()
	{
		return message;
	}

	/*******************************
	 * @param message The message to set.
	 */
	public void setMessage(String message)
	{
		this.message = message;
	}

	/*******************************
	 * @return the code, field, level and message
	 */
	public String toString()
	{
		return "code=" + code + ", field=" + field + ", level=" + level + ", message=" + message;
	}

}
