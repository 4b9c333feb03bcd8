package com.eltetia.sockets;

import java.util.Iterator;

/**
 *  Fills a message record from the bytes of a message
 */
public class MessageFormatter
{
	/**
		 * Length of the format name that starts every message
		 */
	private static final int FORMAT_NAME_LENGTH = 10;

	/**
		 * Field record
		 */
	private MessageRecord record;

	/*******************
	 *   Constructor
	 * @param record The record to fill
	 */
	public MessageFormatter(MessageRecord record)
	{
		this.record = record;
	}

	/*******************************
	 * Fills the record's fields in declared order from the bytes after the format name. Fields
	 * past the end of the buffer are left empty.
	 * @param buffer The message
	 * @return the record
	 */
	public MessageRecord in(byte[] buffer)
	{
		int offset = FORMAT_NAME_LENGTH;
		for (Iterator iter = record.getFieldNames().iterator(); iter.hasNext();)
		{
			String name = (String) iter.next();
			int length = Math.min(record.getFieldLength(name), Math.max(buffer.length - offset, 0));
			record.setFieldString(name, new String(buffer, Math.min(offset, buffer.length), length));
			offset += record.getFieldLength(name);
		}
		return record;
	}
}
