/*
 * Stand-in for IBM MQ (com.ibm.mq.allclient): put and get on a queue held in memory.
 */
package com.ibm.mq;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicLong;

/** A destination messages are put to and got from. */
public abstract class MQDestination extends MQManagedObject {
	private static final AtomicLong ids = new AtomicLong();

	final MQQueueManager qmgr;
	final LinkedList messages;

	MQDestination(MQQueueManager qmgr, String name, LinkedList messages) {
		this.qmgr = qmgr;
		this.name = name;
		this.messages = messages;
	}

	/**
	 * Puts a copy of message. Ids are kept as 24 bytes (shorter ones padded with NULs); MQMI_NONE
	 * gets a new unique id. message then holds the ids put. Under MQPMO_SYNCPOINT the message is
	 * seen at the queue manager's commit.
	 */
	public void put(MQMessage message, MQPutMessageOptions options) throws MQException {
		MQMessage m = message.copy();
		m.messageId = id(message.messageId);
		m.correlationId = id(message.correlationId);
		if (Arrays.equals(m.messageId, MQC.MQMI_NONE)) {
			long n = ids.incrementAndGet();
			for (int i = 0; i < 8; i++) {
				m.messageId[i] = (byte) "STUBMQID".charAt(i);
				m.messageId[23 - i] = (byte) (n >>> (8 * i));
			}
		}
		message.messageId = m.messageId.clone();
		message.correlationId = m.correlationId.clone();
		if ((options.options & MQC.MQPMO_SYNCPOINT) != 0) {
			qmgr.pending(messages, m);
		} else {
			add(messages, m);
		}
	}

	/**
	 * Takes the first message matching the ids of message that are not NONE and fills message with
	 * it. With MQGMO_WAIT it waits up to waitInterval ms; without a message it throws MQException
	 * with reason MQRC_NO_MSG_AVAILABLE.
	 */
	public void get(MQMessage message, MQGetMessageOptions options) throws MQException {
		byte[] msgId = id(message.messageId);
		byte[] corrId = id(message.correlationId);
		boolean anyMsg = Arrays.equals(msgId, MQC.MQMI_NONE);
		boolean anyCorr = Arrays.equals(corrId, MQC.MQCI_NONE);
		boolean wait = (options.options & MQC.MQGMO_WAIT) != 0;
		long end = System.currentTimeMillis() + (wait ? options.waitInterval : 0);
		synchronized (messages) {
			while (true) {
				for (Iterator it = messages.iterator(); it.hasNext();) {
					MQMessage m = (MQMessage) it.next();
					if ((anyMsg || Arrays.equals(msgId, m.messageId))
							&& (anyCorr || Arrays.equals(corrId, m.correlationId))) {
						it.remove();
						m.copyInto(message);
						return;
					}
				}
				long left = end - System.currentTimeMillis();
				boolean forever = wait && options.waitInterval == MQC.MQWI_UNLIMITED;
				if (!forever && left <= 0) {
					throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_NO_MSG_AVAILABLE, this);
				}
				try {
					messages.wait(forever ? 0 : left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_NO_MSG_AVAILABLE, this);
				}
			}
		}
	}

	static void add(LinkedList messages, MQMessage m) {
		synchronized (messages) {
			messages.add(m);
			messages.notifyAll();
		}
	}

	/** id as 24 bytes: padded with NULs or cut; null reads as NONE. */
	private static byte[] id(byte[] id) {
		return id == null ? new byte[24] : Arrays.copyOf(id, 24);
	}
}
