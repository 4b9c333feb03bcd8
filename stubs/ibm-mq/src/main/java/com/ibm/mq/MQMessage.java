/*
 * Stand-in for IBM MQ (com.ibm.mq.allclient): a message, its descriptor and its data. Strings are
 * written and read as UTF-8 whatever the characterSet.
 */
package com.ibm.mq;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A message: descriptor fields and data read and written at a cursor. */
public class MQMessage extends MQMD {
	private byte[] data = new byte[0];
	private int pos;

	public MQMessage() {
	}

	/** Number of bytes of data. */
	public int getMessageLength() throws IOException {
		return data.length;
	}

	/** Number of bytes of the message as it was on the queue. */
	public int getTotalMessageLength() {
		return data.length;
	}

	/** Drops the data and puts the cursor back at the start. */
	public void clearMessage() throws IOException {
		data = new byte[0];
		pos = 0;
	}

	public void readFully(byte[] b) throws IOException {
		if (pos + b.length > data.length) {
			throw new EOFException();
		}
		System.arraycopy(data, pos, b, 0, b.length);
		pos += b.length;
	}

	/** Reads the next length characters. */
	public String readString(int length) throws IOException {
		String rest = new String(data, pos, data.length - pos, StandardCharsets.UTF_8);
		if (rest.length() < length) {
			throw new EOFException();
		}
		String s = rest.substring(0, length);
		pos += s.getBytes(StandardCharsets.UTF_8).length;
		return s;
	}

	/** Writes the low byte of each character. */
	public void writeBytes(String s) throws IOException {
		byte[] b = new byte[s.length()];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) s.charAt(i);
		}
		write(b);
	}

	public void writeString(String s) throws IOException {
		write(s.getBytes(StandardCharsets.UTF_8));
	}

	private void write(byte[] b) {
		if (pos + b.length > data.length) {
			data = Arrays.copyOf(data, pos + b.length);
		}
		System.arraycopy(b, 0, data, pos, b.length);
		pos += b.length;
	}

	/** A copy of descriptor and data, as a queue holds it. */
	MQMessage copy() {
		MQMessage m = new MQMessage();
		copyInto(m);
		return m;
	}

	/** Fills to with this message, its cursor at the start of the data. */
	void copyInto(MQMessage to) {
		copyTo(to);
		to.data = data.clone();
		to.pos = 0;
	}
}
