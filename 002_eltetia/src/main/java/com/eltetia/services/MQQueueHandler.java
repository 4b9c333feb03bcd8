/*
 * Manages one IBM MQ queue manager connection whose settings come from the ConfReader IBM MQ
 * client cache under a given key. open connects, and the request and response queues are then
 * opened on first use and cached until close. Messages are put on the response queue and read from
 * the request queue, so one handler serves as the receiving side of an exchange. open must run
 * before any queue call, because until then accessQueue yields null.
 */
package com.eltetia.services;

import com.eltetia.configuration.ConfReader;
import com.eltetia.configuration.JBIBMMQClient;
import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;
import java.util.Hashtable;

public class MQQueueHandler {

	private JBIBMMQClient config;
	private MQQueueManager queueManager;
	private MQQueue requestQueue;
	private MQQueue responseQueue;

	/**
	 * Only looks up the settings; an unknown key throws RuntimeException, and no connection is
	 * made until open.
	 */
	public MQQueueHandler(String key) {

		ConfReader cf = ConfReader.getConfReader();
		Hashtable ht = cf.getIbmMqClientCache();
		config = (JBIBMMQClient) ht.get(key);

		if ( config==null) {
			throw new RuntimeException("Configuration doesn't exist: '" + key + "'");
		}
	}

	/**
	 * Closing first drops queue handles from an earlier connection, so the lazy getters reopen
	 * them on the new one.
	 */
	public void open() throws MQException {
		if (queueManager!=null) {
			close();
		}
		// Only host, channel and port are set, here at connect time because these MQEnvironment
		// fields are static and shared by every connection in the process. CCSID and transport
		// keep whatever earlier code set.
		MQEnvironment.hostname = config.getHostname();
		MQEnvironment.channel  = config.getChannel();
		MQEnvironment.port = config.getPort();
		queueManager = new MQQueueManager (config.getQManagerName());
	}

	public boolean isConnected () {
		if (queueManager!=null && queueManager.isConnected())
			return true;

		return false;

	}

	public int getCurrentDepth() throws MQException {
		return getRequestQueue().getCurrentDepth();
	}

	/**
	 * Null before open, so getters called too early cache nothing and return null.
	 */
	protected MQQueue accessQueue(String queueName, int openOptions) throws MQException {
		if (queueManager!=null)
			return queueManager.accessQueue(queueName, openOptions, null, null, null);
		else
			return null;
	}

	protected MQQueue accessQueue(String queueName) throws MQException{
		// Shared input lets other readers open the same queue, and inquire is what getCurrentDepth
		// needs.
		int openOptions = MQC.MQOO_FAIL_IF_QUIESCING | MQC.MQOO_INQUIRE | MQC.MQOO_INPUT_SHARED;
		return accessQueue(queueName, openOptions);
	}

	public MQQueue getRequestQueue() throws MQException {
		// Reused until close clears it, so the open options apply only on the first call per
		// connection.
		if ( requestQueue==null )
		    requestQueue = accessQueue(config.getRequestQueueName());
		return requestQueue;
	}

	public MQQueue getResponseQueue() throws MQException {
		if ( responseQueue==null ) {
			int openOptions =  MQC.MQOO_FAIL_IF_QUIESCING | MQC.MQOO_OUTPUT;
		    responseQueue = accessQueue(config.getResponseQueueName(), openOptions);
		}
		return responseQueue;
	}

	public void close(){
		if (requestQueue!=null) {
			try {
				requestQueue.close();
			} catch (Exception e) {
			}
			// The field is cleared even when close fails, since the handle belongs to this
			// connection. Errors are ignored so the remaining handles are still closed.
			requestQueue=null;
		}
		if (responseQueue!=null) {
			try {
			    responseQueue.close();
			    } catch (Exception e) {
		    }
			responseQueue=null;
		}
		// queueManager is not set to null, so a later open still calls close again before
		// reconnecting.
		if (queueManager!=null) {
			try {
				queueManager.disconnect();
				queueManager.close();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void finalize() throws Throwable {
		close();
		super.finalize();
	}

	public void put (MQMessage sendmsg) throws IOException, MQException {
		MQPutMessageOptions pmo = new MQPutMessageOptions();
		// Each put resets feedback and sends a datagram, which expects no reply.
		sendmsg.feedback = 0;
		sendmsg.messageType =  MQC.MQMT_DATAGRAM;
		getResponseQueue().put(sendmsg,pmo);
	}

	public void put (String msg, byte [] messageId, byte [] correlationId, String applicationName) throws IOException, MQException {
		MQMessage sendmsg = new MQMessage();
		sendmsg.format =MQC.MQFMT_STRING;
		sendmsg.messageId = messageId;
		sendmsg.correlationId = correlationId;
		sendmsg.putApplicationName = applicationName;
		sendmsg.writeString(msg);
		put(sendmsg);
	}

	public void put (String msg) throws IOException, MQException {
		// With no ids set, the queue manager assigns the message id.
		put(msg,MQC.MQMI_NONE,MQC.MQCI_NONE, "");
	}

	public String get (byte [] messageId, byte [] correlationId)  throws MQException, IOException {

		MQGetMessageOptions getOptions = new MQGetMessageOptions();
		getOptions.options =  MQC.MQGMO_CONVERT | MQC.MQGMO_FAIL_IF_QUIESCING;
		MQMessage mqMessage = new MQMessage ();
		mqMessage.messageId = messageId;
		mqMessage.correlationId = correlationId;

		// Without MQGMO_WAIT the get does not wait, and it throws MQException when no message
		// matches both ids.
		getRequestQueue().get(mqMessage,getOptions);

		byte [] buffer=new byte[mqMessage.getMessageLength()];
		mqMessage.readFully(buffer);
		mqMessage.clearMessage();
		// Decoded with the platform default charset.
		return new String(buffer);
	}

	public String get() throws MQException, IOException {
		// The NONE ids match any message, so this takes the next available one.
		return get(MQC.MQMI_NONE,MQC.MQCI_NONE);
	}
}
