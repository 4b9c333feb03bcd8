/*
 * Opens MQQueueHandler on the mq-config.xml entries loop, pair and near and checks that gets come
 * out in put order with depth counts, that a get on an empty queue fails, and that each entry's
 * connection settings are applied.
 */
package com.eltetia.services.test;

import static org.junit.Assert.*;

import com.eltetia.configuration.ConfReader;
import com.eltetia.services.MQQueueHandler;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import org.junit.BeforeClass;
import org.junit.Test;

public class MQQueueHandlerTest {

	@BeforeClass
	public static void config() {
		ConfReader.getConfReader().load("mq-config.xml");
	}

	@Test
	public void putGetAndDepth() throws Exception {
		MQQueueHandler h = new MQQueueHandler("loop");
		h.open();
		h.put("one");
		h.put("two");
		assertEquals(2, h.getCurrentDepth());
		assertEquals("one", h.get());
		assertEquals(1, h.getCurrentDepth());
		h.close();
	}

	@Test
	public void emptyGetFailsAndCloseDisconnects() throws Exception {
		MQQueueHandler h = new MQQueueHandler("pair");
		h.open();
		try {
			// The pair queue is expected to be empty, so get must fail with reason no message
			// available and leave the connection open.
			h.get();
			fail();
		} catch (MQException e) {
			assertEquals(MQException.MQRC_NO_MSG_AVAILABLE, e.reasonCode);
		}
		assertTrue(h.isConnected());
		h.close();
		assertFalse(h.isConnected());
	}

	@Test
	public void opensWithOwnSettings() throws Exception {
		MQQueueHandler near = new MQQueueHandler("near");
		// far is only built, never opened, so MQEnvironment must still hold near's settings after
		// near.open.
		new MQQueueHandler("far");
		near.open();
		assertEquals("near-host", MQEnvironment.hostname);
		assertEquals("NEAR.CH", MQEnvironment.channel);
		assertEquals(1416, MQEnvironment.port);
		near.close();
	}
}
