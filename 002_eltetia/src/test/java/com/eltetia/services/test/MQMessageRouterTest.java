/*
 * Drives MQMessageRouter against queue manager QMR with settings from a Hashtable and plays the
 * far side by hand. Sends are expected to be joined into one request, each part prefixed by its
 * length in five digits, and put on flush with a reply queue made from the model queue. Replies
 * are matched by message id, and each receive hands back one length-prefixed part.
 */
package com.eltetia.services.test;

import static org.junit.Assert.*;

import com.eltetia.sockets.routers.MQMessageRouter;
import com.ibm.mq.MQC;
import com.ibm.mq.MQDestination;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueueManager;
import java.util.Hashtable;
import org.junit.Test;

public class MQMessageRouterTest {
	private static final int MQMT_REPLY = 2;

	private static void reply(MQDestination q, byte[] id, String data) throws Exception {
		MQMessage r = new MQMessage();
		r.messageType = MQMT_REPLY;
		r.messageId = id;
		r.writeString(data);
		q.put(r, new MQPutMessageOptions());
	}

	@Test
	public void sendFlushReceive() throws Exception {
		Hashtable p = new Hashtable();
		p.put("defaultHostname", "localhost");
		p.put("defaultChannel", "CH");
		p.put("defaultPort", Integer.valueOf(1414));
		p.put("waitInterval", Integer.valueOf(1000));
		p.put("responseQueueManagerName", "QMR");
		p.put("sendQueueName", "REQ");
		p.put("sendQueueManagerName", "QMR");
		p.put("modelQueueName", "MODEL");
		MQMessageRouter router = new MQMessageRouter(p);
		router.open();
		router.send("hello".getBytes());
		router.send("world".getBytes());
		router.flush();

		MQQueueManager qm = new MQQueueManager("QMR");
		MQMessage req = new MQMessage();
		qm.accessQueue("REQ", MQC.MQOO_INPUT_SHARED).get(req, new MQGetMessageOptions());
		assertEquals("00005hello00005world", req.readString(req.getMessageLength()));
		assertTrue(req.replyToQueueName.startsWith("FFM_Reply_"));
		MQDestination replyq = qm.accessQueue(req.replyToQueueName, MQC.MQOO_OUTPUT);
		// A reply with another message id goes first, so receive must skip it rather than return
		// stale.
		reply(replyq, "OTHER".getBytes(), "00005stale");
		reply(replyq, req.messageId, "00002ab00003cde");

		assertEquals("ab", new String(router.receive()));
		assertEquals("cde", new String(router.receive()));
		router.close();
		// A second close is expected to do nothing and not fail.
		router.close();
	}
}
