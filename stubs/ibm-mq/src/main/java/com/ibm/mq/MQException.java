/*
 * Stand-in for IBM MQ (com.ibm.mq.allclient): the failure of an MQ call, with its completion and
 * reason codes.
 */
package com.ibm.mq;

/** An MQ call failed. */
public class MQException extends Exception {
	public static final int MQCC_FAILED = 2;
	public static final int MQRC_NO_MSG_AVAILABLE = 2033;

	public int completionCode;
	public int reasonCode;

	public MQException(int completionCode, int reasonCode, Object source) {
		super("MQ call failed: completion code " + completionCode + ", reason " + reasonCode);
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}
}
