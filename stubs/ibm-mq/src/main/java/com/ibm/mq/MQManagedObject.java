/*
 * Stand-in for IBM MQ (com.ibm.mq.allclient): base of queue managers and queues.
 */
package com.ibm.mq;

/** An MQ object that is opened and closed. */
public class MQManagedObject {
	/** The object's name. */
	public String name;

	public void close() throws MQException {
	}
}
