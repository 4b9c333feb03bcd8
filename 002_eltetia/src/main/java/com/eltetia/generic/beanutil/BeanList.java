package com.eltetia.generic.beanutil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  An ordered list of rows read through a cursor
 */
public class BeanList implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
		 * Field rows
		 */
	private List rows = new ArrayList();

	/**
		 * Field cursor, the index of the current row
		 */
	private int cursor = -1;

	/*******************
	 *   Constructor
	 */
	public BeanList()
	{
		super();
	}

	/*******************************
	 * @param record The row to add at the end
	 */
	public void addRow(Object record)
	{
		rows.add(record);
	}

	/*******************************
	 * Puts the cursor before the first row
	 */
	public void initRow()
	{
		cursor = -1;
	}

	/*******************************
	 * Moves the cursor to the next row
	 * @return whether there was a next row
	 */
	public boolean getNextRow()
	{
		if (cursor + 1 < rows.size())
		{
			cursor++;
			return true;
		}
		return false;
	}

	/*******************************
	 * @return the row at the cursor
	 */
	public Object getRecord()
	{
		return rows.get(cursor);
	}

	/*******************************
	 * @return the rows
	 */
	public List getList()
	{
		return rows;
	}
}
