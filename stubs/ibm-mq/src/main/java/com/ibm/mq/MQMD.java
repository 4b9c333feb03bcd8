/*
 * Stand-in for IBM MQ (com.ibm.mq.allclient): the message descriptor fields the project uses.
 */
package com.ibm.mq;

/** Message descriptor, with MQ's initial values. */
public class MQMD {
	public int messageType = MQC.MQMT_DATAGRAM;
	public int feedback;
	public int encoding = MQC.MQENC_NATIVE;
	public int characterSet = MQC.MQCCSI_Q_MGR;
	public String format = MQC.MQFMT_NONE;
	public byte[] messageId = new byte[24];
	public byte[] correlationId = new byte[24];
	public String replyToQueueName = "";
	public int putApplicationType;
	public String putApplicationName = "";

	public MQMD() {
	}

	void copyTo(MQMD to) {
		to.messageType = messageType;
		to.feedback = feedback;
		to.encoding = encoding;
		to.characterSet = characterSet;
		to.format = format;
		to.messageId = messageId.clone();
		to.correlationId = correlationId.clone();
		to.replyToQueueName = replyToQueueName;
		to.putApplicationType = putApplicationType;
		to.putApplicationName = putApplicationName;
	}
}
