package com.eltetia.services;

import com.eltetia.eibs.access.MessageListener;
import com.eltetia.sockets.ClassCache;
import com.eltetia.sockets.MessageFormatter;
import com.eltetia.sockets.MessageRecord;
import com.ibm.mq.MQC;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;

import java.io.IOException;

import org.apache.log4j.Logger;

public class MQMessageListenerHandler extends MQQueueHandler {
	private static final Logger log = Logger.getLogger(MQMessageListenerHandler.class);

	public MQMessageListenerHandler(String key) {
		super(key);
	}

	private MessageRecord getMessageRecord(String messagepackage, String formatname)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		ClassCache entry = new ClassCache(messagepackage, formatname + "Message");
		return (MessageRecord) entry.getInstance();
	}

	/**
	 * Get and return the MessageRecord from the Queue to the MessageListener
	 * @param listener  Message listener with correlationId and messageId
	 * @param messagepackage Package where is the message file names as XXXXMessage
	 * @return  The message recors with the content from the message readed
	 * @throws MQException
	 * @throws IOException
	 */
	public MessageRecord getMessageRecord(MessageListener listener, String messagepackage) throws MQException, IOException {
		MQGetMessageOptions getOptions = new MQGetMessageOptions();
		// There is no MQGMO_WAIT, so the get fails at once with MQException when no matching
		// message is on the queue.
		getOptions.options =  MQC.MQGMO_CONVERT | MQC.MQGMO_FAIL_IF_QUIESCING;

		MQMessage mqMessage = new MQMessage ();
		mqMessage.format=MQC.MQFMT_STRING;
		mqMessage.encoding=MQC.MQENC_NATIVE;

		if (listener.getMessageId()!=null)
			mqMessage.messageId = listener.getMessageId();
		if (listener.getCorrelationId()!=null)
			mqMessage.correlationId = listener.getCorrelationId();

		getRequestQueue().get(mqMessage,getOptions);

		try {
			// The listener's ids are replaced by those of the received message, so a later put can
			// answer with them.
			listener.setMessageId(mqMessage.messageId);
			listener.setCorrelationId(mqMessage.correlationId);
			byte [] buffer=new byte [mqMessage.getMessageLength()];
			mqMessage.readFully(buffer);
			mqMessage.clearMessage();

			// the first 10 bytes hold the message format name
			if (buffer.length<10) {
				throw new IOException("Message length too short.");
			}
			// For example, a buffer starting with "ABC" plus 7 spaces resolves to class ABCMessage
			// in messagepackage.
			String formatname = new String(buffer,0,10).trim();
			// A record supplied by the listener takes precedence over the one named in the buffer.
			MessageRecord message = (MessageRecord) listener.getMessage();
			if (message==null) {
				try {
					message = getMessageRecord(messagepackage,formatname);
				} catch (Exception e ) {
					throw new IOException("Message class error" + e);
				}
			}
			if (message==null)
				throw new IOException("Message format "+formatname+" not found.");
			// A buffer of exactly 10 bytes carries only the format name, so the record is marked
			// empty and no fields are parsed.
			if (buffer.length>10) {
				message.setEmpty(false);
				MessageFormatter fmt = new MessageFormatter(message);
				message = fmt.in(buffer);
			} else
				message.setEmpty(true);
			return message;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			log.error("",e);
			throw new RuntimeException(e.getMessage());
		}

	}

	/**
	 * Get and return the MessageRecord from the Queue to the MessageListener
	 * with the messages at com.eltetia.eibs.messages
	 * @param listener  Message listener with correlationId and messageId
	 * @return  The message recors with the content from the message readed
	 * @throws MQException
	 * @throws IOException
	 */
	public MessageRecord getMessageRecord (MessageListener listener) throws MQException, IOException {
		return getMessageRecord (listener,"com.eltetia.eibs.messages");
	}


	@Override
	public void put (String msg, byte [] messageId, byte [] correlationId, String applicationName) throws IOException, MQException {
		MQMessage sendmsg = new MQMessage();
		// This is set before writeString, which encodes the text in characterSet:
		// MQCCSI_Q_MGR, the queue manager's own CCSID.
		sendmsg.characterSet = MQC.MQCCSI_Q_MGR;
		sendmsg.format =MQC.MQFMT_STRING;
		sendmsg.messageId = messageId;
		sendmsg.correlationId = correlationId;
		sendmsg.putApplicationName = applicationName;
		sendmsg.writeString(msg);
		put(sendmsg);
	}

	public String get (MessageListener listener) throws MQException, IOException {
		// Unlike getMessageRecord, this leaves the listener's ids unchanged.
		return super.get(listener.getMessageId(),listener.getCorrelationId());
	}

}
