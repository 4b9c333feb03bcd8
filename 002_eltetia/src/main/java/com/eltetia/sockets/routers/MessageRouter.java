package com.eltetia.sockets.routers;

import java.io.IOException;

/**
 * Base of the routers that carry a stream of messages between a client and a remote service.
 */
public abstract class MessageRouter {

	public abstract void initialize();

	public abstract void open() throws IOException;

	public abstract void close() throws IOException;

	public abstract void send(byte[] message) throws IOException;

	public abstract void flush() throws IOException;

	public abstract byte[] receive() throws IOException;
}
