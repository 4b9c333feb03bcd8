/*
 * Stand-in for IBM MQ (com.ibm.mq.allclient): a connection to a queue manager whose queues live in
 * memory in this JVM, one set per queue-manager name, shared by every MQQueueManager of that name.
 * A queue exists from the first time it is opened.
 */
package com.ibm.mq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** A queue manager connection. */
public class MQQueueManager extends MQManagedObject {
	private static final Map queueManagers = new HashMap();
	private static int dynamicQueues;

	private final List pending = new ArrayList();
	private boolean connected = true;

	public MQQueueManager(String queueManagerName) throws MQException {
		name = queueManagerName == null ? "" : queueManagerName;
	}

	public MQQueueManager(String queueManagerName, Hashtable properties) throws MQException {
		this(queueManagerName);
	}

	public synchronized MQQueue accessQueue(String queueName, int openOptions) throws MQException {
		return accessQueue(queueName, openOptions, null, null, null);
	}

	/**
	 * Opens queueName of queueManagerName (this one when null or empty). A dynamicQueueName opens
	 * a new queue instead, named after it with a unique suffix in place of a trailing '*'.
	 */
	public synchronized MQQueue accessQueue(String queueName, int openOptions, String queueManagerName,
			String dynamicQueueName, String alternateUserId) throws MQException {
		String qmName = queueManagerName == null || queueManagerName.trim().length() == 0 ? name
				: queueManagerName;
		if (dynamicQueueName != null && dynamicQueueName.length() > 0) {
			qmName = name;
			synchronized (queueManagers) {
				queueName = dynamicQueueName.endsWith("*")
						? dynamicQueueName.substring(0, dynamicQueueName.length() - 1)
								+ Long.toHexString(System.currentTimeMillis()) + "_" + (++dynamicQueues)
						: dynamicQueueName;
			}
		}
		return new MQQueue(this, queueName, queue(qmName, queueName));
	}

	private static LinkedList queue(String qmName, String queueName) {
		synchronized (queueManagers) {
			Map queues = (Map) queueManagers.get(qmName);
			if (queues == null) {
				queues = new HashMap();
				queueManagers.put(qmName, queues);
			}
			LinkedList q = (LinkedList) queues.get(queueName);
			if (q == null) {
				q = new LinkedList();
				queues.put(queueName, q);
			}
			return q;
		}
	}

	synchronized void pending(LinkedList queue, MQMessage m) {
		pending.add(new Object[] {queue, m});
	}

	/** Makes the messages put under syncpoint visible. */
	public synchronized void commit() throws MQException {
		for (int i = 0; i < pending.size(); i++) {
			Object[] p = (Object[]) pending.get(i);
			MQDestination.add((LinkedList) p[0], (MQMessage) p[1]);
		}
		pending.clear();
	}

	/** Commits and ends the connection. */
	public void disconnect() throws MQException {
		commit();
		connected = false;
	}

	public void close() throws MQException {
		disconnect();
	}

	public boolean isConnected() {
		return connected;
	}
}
