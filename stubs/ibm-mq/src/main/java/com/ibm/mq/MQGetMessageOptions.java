/*
 * Stand-in for IBM MQ (com.ibm.mq.allclient): options of a get.
 */
package com.ibm.mq;

/** Options of {@link MQDestination#get(MQMessage, MQGetMessageOptions)}. */
public class MQGetMessageOptions {
	/** MQGMO_* flags; only MQGMO_WAIT changes what the stand-in does. */
	public int options;
	/** Milliseconds a get with MQGMO_WAIT waits for a message; MQWI_UNLIMITED waits for ever. */
	public int waitInterval;

	public MQGetMessageOptions() {
	}
}
