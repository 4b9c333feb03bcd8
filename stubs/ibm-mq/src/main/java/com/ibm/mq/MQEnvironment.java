/*
 * Stand-in for IBM MQ (com.ibm.mq.allclient): the connection settings the project sets. The stand-in
 * keeps them but connects to its in-memory queue managers whatever they hold.
 */
package com.ibm.mq;

import java.util.Hashtable;

/** Process-wide client connection settings. */
public class MQEnvironment {
	public static String hostname;
	public static int port = 1414;
	public static String channel;
	public static int CCSID;
	public static Hashtable properties = new Hashtable();
}
