/*
 * Stand-in for IBM MQ (com.ibm.mq.allclient): a queue opened on an in-memory queue manager.
 */
package com.ibm.mq;

import java.util.LinkedList;

/** An open queue. */
public class MQQueue extends MQDestination {

	MQQueue(MQQueueManager qmgr, String name, LinkedList messages) {
		super(qmgr, name, messages);
	}

	/** Number of messages waiting (committed) on the queue. */
	public int getCurrentDepth() throws MQException {
		synchronized (messages) {
			return messages.size();
		}
	}
}
