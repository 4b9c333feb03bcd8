package com.eltetia.sockets.routers;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQManagedObject;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;
import java.util.Hashtable;

/**
 * This is the client side of a message router that routes messages to/from a
 * remote service using a queue pair (request and reply queue).
 * This class allows you to transfer a stream of messages between a remote
 * router client and server using MQSeries messaging.
 */
public class MQMessageRouter extends MessageRouter {
	static final String COPYRIGHT = "Copyright (C) 2000 IBM Corp. All Rights Reserved";
	final int MAXIMUMSENDSIZE = 10000;
	StringBuffer outbuffer = null;
	byte[] inbuffer;
	int inbufferpos;
	Hashtable mqproperties;
	MQQueue requestq;
	MQQueue replyq;
	MQQueueManager qmanager;
	// These are used to save setting from/to the application program
	byte[] correlationId;
	byte[] messageId;

  /**
  * This creates a message router instance using the given connection properties.
  *
  * @param properties - A table of property values to be used when
  *                     connecting to Message Queuing Series.
  */
	public MQMessageRouter(Hashtable properties) {
		inbuffer = null;
		inbufferpos = 0;
		mqproperties = null;
		requestq = null;
		replyq = null;
		qmanager = null;
		correlationId = null;
		messageId = null;
		mqproperties = properties;
	}

  /**
   * Close this message router's queues and queue manager.
   *
   * @exception IOException Declared by the router interface; errors while
   *                        closing the MQ objects are ignored.
   */
	public void close() throws IOException {
		// The queues are closed before the queue manager that opened them. Nulling the fields
		// makes a second close() do nothing.
		close(requestq);
		close(replyq);
		close(qmanager);
		requestq = null;
		replyq = null;
		qmanager = null;
	}

	/**
	 * Close an MQ Managed Object
	 *
	 * @param mqobj - An MQ object to try and close()
	 */
	void close(MQManagedObject mqobj) {
		if (mqobj != null) {
			try {
				mqobj.close();
			} catch (MQException e) {
			}
		}
	}

	/**
	 * Compare two MQ message IDs for equality.
	 *
	 * This compares two byte arrays for equality.  It does this by comparing
	 * them byte by byte.  In the end they are either equal byte for byte or not.
	 *
	 * @param   messageid1  One array of byte to compare in a message id
	 * @param   messageid2  The other array of byte to compare in the same message id
	 * 
	 * @return  true (equal), or false (not equal)
	 */
	private boolean compareMsgId(byte[] messageid1, byte[] messageid2) {
		boolean rc;

		// Arrays of different lengths are never equal. Both arguments must be non-null.
		if (messageid1.length != messageid2.length) {
			rc = false;
		} else {
			rc = true;
			for (int i = 0; i < messageid1.length; i++) {
				if (messageid1[i] != messageid2[i]) {
					rc = false;
					break;
				}
			}
		}

		return rc;
	}

  /**
   * This flushes any buffered messages as one request message.
   *
   * @exception IOException When the request message cannot be put on the
   *                        request queue.
   */
	public void flush() throws IOException {
		// With nothing buffered, no empty request is put and the saved IDs stay unchanged.
		if (outbuffer == null || outbuffer.length() == 0) {
			return;
		}

		// A new request invalidates any unread blocks of the previous reply, so the next receive()
		// reads a fresh reply from the queue.
		inbuffer = null;
		inbufferpos = 0;

		MQMessage message = new MQMessage();
		MQPutMessageOptions messageopts = new MQPutMessageOptions();
		message.messageType = MQC.MQMT_REQUEST;
		message.format = MQC.MQFMT_STRING;
		message.replyToQueueName = replyq.name;

		message.writeString(outbuffer.toString());

		try {
			requestq.put(message, messageopts);
		} catch (MQException e) {
			throw new IOException("MQ " + e);
		}

		// The IDs are taken from the message after the put, so receive() matches replies against
		// the IDs the queue manager assigned.
		setMessageId(message.messageId);
		setCorrelationId(message.correlationId);

		// The buffer is cleared only after a successful put. If the put fails, the blocks remain
		// buffered.
		outbuffer.setLength(0);
	}

  /**
   * This provides access to the saved Correlator ID. Note: If you want to
   * change the Correlator Id when you go to process the reply have the
   * application program change it in the returned array.
   * 
   * @return An ID to be used to match a receive() to a previous send().
   */
	public byte[] getCorrelationId() {
		return correlationId;
	}

  /**
   * This provides access to the saved Message ID. Note: If you want to
   * change the Message Id when you go to process the reply have the
   * application program change it in the returned array.
   * 
   * @return An ID to be used to match a receive() to a previous send().
   */
	public byte[] getMessageId() {
		return messageId;
	}

  /**
   * This initializes a message router. Nothing is done here; the connection
   *  is set up in open().
   */
	public void initialize() {
	}

  /**
   * This connects to the queue manager and opens the request and reply queues.
   * 
   * @exception IOException - When the queue manager or a queue cannot be
   *                          accessed.
   */
	public void open() throws IOException {
		outbuffer = new StringBuffer(MAXIMUMSENDSIZE);

		// Reopening first drops any previous connection. The new outbuffer discards any unsent
		// blocks.
		close();

		// MQEnvironment fields are static, so these settings apply to every MQ connection in this
		// JVM.
		MQEnvironment.hostname = (String)mqproperties.get("defaultHostname");
		MQEnvironment.channel  = (String)mqproperties.get("defaultChannel");
		// The property must be an Integer. A missing key causes a NullPointerException, and any
		// other type causes a ClassCastException.
		MQEnvironment.port     = (Integer.class.cast(mqproperties.get("defaultPort"))).intValue();

		try {
			qmanager = new MQQueueManager(
				(String)mqproperties.get("responseQueueManagerName"),
				mqproperties
			);

			requestq = qmanager.accessQueue(
				(String)mqproperties.get("sendQueueName"),
				MQC.MQOO_OUTPUT,
				(String)mqproperties.get("sendQueueManagerName"),
				null,
				null
			);
			// Opening the model queue with a name prefix creates a dynamic reply queue. Its
			// generated name is sent as replyToQueueName in flush().
			replyq = qmanager.accessQueue(
				(String)mqproperties.get("modelQueueName"),
				MQC.MQOO_INPUT_EXCLUSIVE,
				null,
				"FFM_Reply_*",
				null
			);
		} catch (MQException e) {
			throw new IOException("MQ " + e);
		}
	}

  /**
   * This gets the next data block in the stream. When the buffered reply is
   *  used up, the next reply matching the last sent message ID is read from
   *  the reply queue.
   *
   * @return - The next block received from the reply queue.
   *
   * @exception IOException - When the reply cannot be read or a block is
   *                          incomplete.
   */
	public byte[] receive() throws IOException {
		String slength;
		int length;
		byte[] message = null;

		if (inbuffer == null || inbufferpos >= inbuffer.length) {
			MQMessage rmessage = new MQMessage();
			MQGetMessageOptions messageopts = new MQGetMessageOptions();
			messageopts.options = MQC.MQGMO_WAIT | MQC.MQGMO_CONVERT;
			messageopts.waitInterval = (Integer.class.cast(mqproperties.get("waitInterval"))).intValue();
			rmessage.messageType = MQC.MQMT_REPLY;
			rmessage.characterSet = 819;

			try {
				replyq.get(rmessage, messageopts);
			} catch (MQException e) {
				throw new IOException("MQ " + e);
			}

			// Replies are read off the queue until one carries the message ID saved by the last
			// flush(). Non-matching replies are removed and dropped. Each get waits up to
			// waitInterval, and a failed or timed-out get ends the loop with an IOException.
			while (!compareMsgId(getMessageId(), rmessage.messageId)) {
				// The dropped reply's ids are cleared, else the next get matches only them.
				rmessage.messageId = MQC.MQMI_NONE;
				rmessage.correlationId = MQC.MQCI_NONE;
				try {
					replyq.get(rmessage, messageopts);
				} catch (MQException e) {
					throw new IOException("MQ " + e);
				}
			} 

			length = rmessage.getTotalMessageLength();
			inbuffer = rmessage.readString(length).getBytes();
			inbufferpos = 0;
		}

		// The five prefix bytes must all lie within the reply before the length can be parsed.
		if (inbufferpos + 5 > inbuffer.length) {
			throw new IOException("Incomplete message");
		}

		// Each block is prefixed by its length as five decimal digits
		slength = new String(inbuffer,inbufferpos,5);
		// A prefix that is not a decimal number raises NumberFormatException, not IOException.
		length = Integer.parseInt(slength);
		inbufferpos += 5;

		if (inbufferpos + length > inbuffer.length) {
			throw new IOException("Incomplete message");
		}

		message = new byte[length];
		System.arraycopy(inbuffer,inbufferpos,message,0,length);
		inbufferpos += length;

		return message;
	}

  /**
   * This adds a data block to the outgoing buffer, prefixed by its length as
   *  five zero-padded digits. The buffer is flushed first if the block would
   *  not fit.
   *
   * @param message - The block to send.
   *
   * @exception IOException - When flushing the buffer fails.
   */
	public void send(byte[] message) throws IOException {
		String slength;

		// A block plus its 5-digit prefix must fit in the remaining space. For example, 9990
		// buffered plus a 6-byte block plus 5 is 10001, which exceeds 10000, so the buffer is
		// flushed first.
		if (outbuffer.length() + message.length + 5 > MAXIMUMSENDSIZE) {
			flush();
		}

		slength = String.valueOf(message.length);
		// Pads the length to five digits, so a 42-byte block gets the prefix "00042".
		for (int i = slength.length(); i < 5; i++) {
			outbuffer.append('0');
		}
		outbuffer.append(slength);
		outbuffer.append(new String(message));
	}

  /**
   * This allows an application program to set the saved correlator Id.
   *
   * @param aCorrelationId The new Correlator Id.
   *
   * @return The old Correlator Id that was supplied before the update.
   */

	public byte[] setCorrelationId(byte[] aCorrelationId) {
		byte[] oldCorrelationId = correlationId;

		correlationId = aCorrelationId;

		return oldCorrelationId;
	}

  /**
   * This allows an application program to set the saved message Id.
   *
   * @param aMessageId The new Message Id.
   *
   * @return The old Message Id that was supplied before the update.
   */

	public byte[] setMessageId(byte[] aMessageId) {
		byte[] oldMessageId = messageId;

		messageId = aMessageId;

		return oldMessageId;
	}
}
