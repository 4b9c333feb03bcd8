package com.eltetia.services.mqtest;

import com.eltetia.sockets.MessageRecord;

public class ABCMessage extends MessageRecord {
	public ABCMessage() {
		addField("CODE", 5);
		addField("NAME", 5);
	}
}
