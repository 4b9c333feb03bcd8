/*
 * Runs MQClient against the entries of mq-config.xml, loaded once before all tests. With loop, the
 * same client reads back what it put, and message and correlation ids, when given, must match on
 * get. The responder thread takes a request from REQ on QMP and answers on RESP, where putAndGet
 * with pair is expected to send and then wait. near and far carry their own connection settings,
 * plain puts must get distinct message ids, and an unknown entry must raise RuntimeException.
 */
package com.eltetia.services.test;

import static org.junit.Assert.*;

import com.eltetia.configuration.ConfReader;
import com.eltetia.services.MQClient;
import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;

public class MQClientTest {

	@BeforeClass
	public static void config() {
		ConfReader.getConfReader().load("mq-config.xml");
	}

	@Test
	public void putThenGet() {
		MQClient c = new MQClient("loop");
		assertTrue(c.put("text"));
		assertEquals("text", c.get(null, null, 0));
	}

	@Test
	public void getMatchesIds() {
		MQClient c = new MQClient("loop");
		assertTrue(c.put("with ids", "MSGID1", "CORRID1", "TEST"));
		assertNull(c.get("MSGID2", "CORRID2", 0));
		assertEquals("with ids", c.get("MSGID1", "CORRID1", 0));
	}

	@Test
	public void putAndGetWithResponder() throws Exception {
		Thread responder = new Thread() {
			public void run() {
				try {
					MQQueueManager qm = new MQQueueManager("QMP");
					MQMessage m = new MQMessage();
					MQGetMessageOptions gmo = new MQGetMessageOptions();
					// Waits up to five seconds for the request, so the thread may start before the
					// client puts.
					gmo.options = MQC.MQGMO_WAIT;
					gmo.waitInterval = 5000;
					qm.accessQueue("REQ", MQC.MQOO_INPUT_SHARED).get(m, gmo);
					MQMessage r = new MQMessage();
					r.format = MQC.MQFMT_STRING;
					// Copying both ids lets the client's get for ID2 and C2 pick up this reply.
					r.messageId = m.messageId;
					r.correlationId = m.correlationId;
					r.writeString("answer to " + m.readString(m.getMessageLength()));
					qm.accessQueue("RESP", MQC.MQOO_OUTPUT).put(r, new MQPutMessageOptions());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		responder.start();
		MQClient c = new MQClient("pair");
		assertEquals("answer to ask", c.putAndGet("ask", "ID2", "C2", "TEST", "ID2", "C2", 5000));
		// An exception in the responder is only printed, so a failed reply shows up as the
		// putAndGet assertion failing, not here.
		responder.join();
	}

	@Test
	public void connectsWithOwnSettings() {
		MQClient near = new MQClient("near");
		// MQEnvironment fields are static and shared, so after near.put they must hold near's
		// values even though far was built later.
		new MQClient("far");
		assertTrue(near.put("x"));
		assertEquals("x", near.get(null, null, 0));
		assertEquals("near-host", MQEnvironment.hostname);
		assertEquals("NEAR.CH", MQEnvironment.channel);
		assertEquals(1416, MQEnvironment.port);
		assertEquals(819, MQEnvironment.CCSID);
	}

	@Test
	public void plainPutsGetFreshIds() throws Exception {
		MQClient c = new MQClient("near");
		assertTrue(c.put("one"));
		assertTrue(c.put("two"));
		MQQueue q = new MQQueueManager("QMN").accessQueue("QN", MQC.MQOO_INPUT_SHARED);
		MQMessage first = new MQMessage();
		MQMessage second = new MQMessage();
		q.get(first, new MQGetMessageOptions());
		q.get(second, new MQGetMessageOptions());
		assertFalse(Arrays.equals(first.messageId, second.messageId));
	}

	@Test(expected = RuntimeException.class)
	public void unknownConfig() {
		new MQClient("nothing");
	}
}
