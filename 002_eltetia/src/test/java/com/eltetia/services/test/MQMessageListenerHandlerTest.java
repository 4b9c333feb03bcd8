/*
 * Puts raw strings on the loop queue with ids ID1 and C1 and reads them back as records through
 * getMessageRecord. The first ten characters hold the record type, and ABC is expected to yield an
 * ABCMessage from PKG, whose CODE and NAME take the characters after it. A record already set on
 * the listener is filled instead, whatever type the message names.
 */
package com.eltetia.services.test;

import static org.junit.Assert.*;

import com.eltetia.configuration.ConfReader;
import com.eltetia.eibs.access.MessageListener;
import com.eltetia.services.MQMessageListenerHandler;
import com.eltetia.sockets.MessageRecord;
import java.io.IOException;
import org.junit.Before;
import org.junit.Test;

public class MQMessageListenerHandlerTest {
	private static final String PKG = "com.eltetia.services.test";
	private MQMessageListenerHandler h;

	@Before
	public void open() throws Exception {
		ConfReader.getConfReader().load("mq-config.xml");
		h = new MQMessageListenerHandler("loop");
		h.open();
	}

	private MessageRecord read(String msg, MessageListener l) throws Exception {
		// Every message carries the same ids, which readsRecordAndIds expects on the listener
		// afterwards once trailing padding is trimmed.
		h.put(msg, "ID1".getBytes(), "C1".getBytes(), "TEST");
		return h.getMessageRecord(l, PKG);
	}

	@Test
	public void readsRecordAndIds() throws Exception {
		MessageListener l = new MessageListener();
		MessageRecord r = read("ABC       12345hello", l);
		assertTrue(r instanceof ABCMessage);
		assertFalse(r.isEmpty());
		assertEquals("12345", r.getFieldString("CODE"));
		assertEquals("hello", r.getFieldString("NAME"));
		assertEquals("ID1", new String(l.getMessageId()).trim());
		assertEquals("C1", new String(l.getCorrelationId()).trim());
	}

	@Test
	public void formatOnlyGivesEmptyRecord() throws Exception {
		assertTrue(read("ABC       ", new MessageListener()).isEmpty());
	}

	@Test
	public void shortOrUnknownFails() throws Exception {
		// Both are expected to raise IOException: ABC is shorter than the ten-character type part,
		// and the other names type XYZ.
		for (String msg : new String[] {"ABC", "XYZ       12345"}) {
			try {
				read(msg, new MessageListener());
				fail(msg);
			} catch (IOException e) {
			}
		}
	}

	@Test
	public void givenRecordIsFilled() throws Exception {
		MessageListener l = new MessageListener();
		ABCMessage given = new ABCMessage();
		l.setMessage(given);
		// With a record set on the listener the XYZ type is not used: the given ABCMessage is
		// returned and filled, so NAME becomes world.
		assertSame(given, read("XYZ       00001world", l));
		assertEquals("world", given.getFieldString("NAME"));
	}
}
