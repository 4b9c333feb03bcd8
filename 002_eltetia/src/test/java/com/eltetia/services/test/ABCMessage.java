/*
 * A record with fields CODE and NAME, each of length 5, in that order.
 */
package com.eltetia.services.test;

import com.eltetia.sockets.MessageRecord;

public class ABCMessage extends MessageRecord {
	public ABCMessage() {
		addField("CODE", 5);
		addField("NAME", 5);
	}
}
