/*
 * Stand-in for IBM MQ (com.ibm.mq.allclient): the constants the project uses, with the real values.
 */
package com.ibm.mq;

/** MQ constants. */
public interface MQC {
	String TRANSPORT_PROPERTY = "transport";
	String TRANSPORT_MQSERIES_CLIENT = "MQSeries Client";
	String CONNECT_OPTIONS_PROPERTY = "connectOptions";
	int MQCNO_NONE = 0;

	int MQOO_INPUT_SHARED = 2;
	int MQOO_INPUT_EXCLUSIVE = 4;
	int MQOO_OUTPUT = 16;
	int MQOO_INQUIRE = 32;
	int MQOO_FAIL_IF_QUIESCING = 8192;

	int MQPMO_SYNCPOINT = 2;

	int MQGMO_WAIT = 1;
	int MQGMO_FAIL_IF_QUIESCING = 8192;
	int MQGMO_CONVERT = 16384;
	int MQWI_UNLIMITED = -1;

	int MQMT_REQUEST = 1;
	int MQMT_REPLY = 2;
	int MQMT_DATAGRAM = 8;
	int MQAT_JAVA = 28;
	int MQENC_NATIVE = 273;
	int MQCCSI_Q_MGR = 0;
	String MQFMT_NONE = "        ";
	String MQFMT_STRING = "MQSTR   ";

	/** No message id: 24 NULs. */
	byte[] MQMI_NONE = new byte[24];
	/** No correlation id: 24 NULs. */
	byte[] MQCI_NONE = new byte[24];
}
