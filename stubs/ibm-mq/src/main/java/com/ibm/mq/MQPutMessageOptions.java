/*
 * Stand-in for IBM MQ (com.ibm.mq.allclient): options of a put.
 */
package com.ibm.mq;

/** Options of {@link MQDestination#put(MQMessage, MQPutMessageOptions)}. */
public class MQPutMessageOptions {
	/** MQPMO_* flags; only MQPMO_SYNCPOINT changes what the stand-in does. */
	public int options;

	public MQPutMessageOptions() {
	}
}
