package com.eltetia.sockets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  Base of fixed-layout messages. A subclass named after its format, as in ABCMessage,
 *  declares its fields in order with their lengths through addField.
 */
public abstract class MessageRecord implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
		 * Field names, in declared order
		 */
	private List names = new ArrayList();

	/**
		 * Field lengths, name to Integer
		 */
	private HashMap lengths = new HashMap();

	/**
		 * Field values, name to String
		 */
	private HashMap values = new HashMap();

	/**
		 * Field empty
		 */
	private boolean empty = true;

	/*******************************
	 * Declares the next field of the layout
	 * @param name The field name
	 * @param length The field length in bytes
	 */
	protected void addField(String name, int length)
	{
		names.add(name);
		lengths.put(name, new Integer(length));
	}

	/*******************************
	 * @param name The field name
	 * @return the field's text without surrounding blanks, or null for a field the record
	 * does not have
	 */
	public String getFieldString(String name)
	{
		if (!lengths.containsKey(name))
		{
			return null;
		}
		String value = (String) values.get(name);
		return value == null ? "" : value.trim();
	}

	/*******************************
	 * @return the field names, in declared order
	 */
	List getFieldNames()
	{
		return names;
	}

	/*******************************
	 * @param name The field name
	 * @return the field length
	 */
	int getFieldLength(String name)
	{
		return ((Integer) lengths.get(name)).intValue();
	}

	/*******************************
	 * @param name The field name
	 * @param value The field's text
	 */
	void setFieldString(String name, String value)
	{
		values.put(name, value);
	}

	/*******************************
	 * @return <code>empty</code>
	 */
	public boolean isEmpty()
	{
		return empty;
	}

	/*******************************
	 * @param empty The empty to set.
	 */
	public void setEmpty(boolean empty)
	{
		this.empty = empty;
	}
}
