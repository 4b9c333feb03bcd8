/*
 * Tests the shared ConfReader singleton. It reads an eibs-config XML file into sixteen section
 * caches, one Hashtable per section. Every test uses the same reader, so each load overwrites the
 * state that earlier tests and the static snapshot saw. The tests check that every load installs
 * fresh tables, that malformed attributes fall back to defaults, and that a missing file changes
 * nothing.
 */
package com.eltetia.configuration.test;

import static org.junit.Assert.*;

import com.eltetia.configuration.*;
import com.eltetia.generic.beanutil.DynamicDTO;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfReaderTest
{
	/**
	 * Taken in the static initializer, so it holds the class-path configuration before any test
	 * calls load, whatever order the tests run in.
	 */
	private static final Hashtable START = ConfReader.getConfReader().getJdbcCache();
	private final ConfReader c = ConfReader.getConfReader();
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	private Hashtable[] caches()
	{
		// The tests index this array by position: 1 is JDBC, 2 the JMS router, 3 the socket
		// router, 8 the BD locator, 11 crviewer, 13 the IBM MQ client and 15 the FTP client.
		return new Hashtable[] {c.getDataSourceCache(), c.getJdbcCache(), c.getJmsMessageRouterCache(),
			c.getSocketMessageRouterCache(), c.getMdbCache(), c.getEjbCache(), c.getAgentLocatorCache(),
			c.getProcessLocatorCache(), c.getBdLocatorCache(), c.getProgramLocatorCache(), c.getMailSessionCache(),
			c.getCrviewerCache(), c.getFsResourceCache(), c.getIbmMqClientCache(), c.getWebServiceCache(), c.getFtpClientCache()};
	}

	@Test
	public void classPathConfigAtStart()
	{
		assertEquals("jdbc:h2:mem:e4", ((JBJdbc) START.get("E4")).getUrl());
	}

	// each String property holds its own name (see confreader-config.xml); ints joined in name order
	@Test
	public void loadsSixteenSections() throws Exception
	{
		c.load(new File(getClass().getResource("/confreader-config.xml").toURI()).getParent(), "confreader-config.xml");
		// Listed in caches() order. An empty string means the entry has only String properties;
		// for example, index 6 (agent locator) expects the joined text 777.
		String[] ints = {"", "", "7", "77", "7", "", "777", "7", "7", "7", "", "", "", "777", "", "77"};
		Hashtable[] t = caches();
		for (int i = 0; i < t.length; i++)
		{
			assertEquals(1, t[i].size());
			DynamicDTO d = new DynamicDTO();
			d.load(t[i].get("E"));
			assertFalse(d.isEmpty());
			String n = "";
			// The TreeMap sorts entries by key, so the joined numbers come out in a fixed order
			// whatever order the DTO iterates in.
			for (Iterator it = new TreeMap(d).entrySet().iterator(); it.hasNext();)
			{
				Map.Entry e = (Map.Entry) it.next();
				if (e.getValue() instanceof String) assertEquals(e.getKey(), e.getValue());
				else n += e.getValue();
			}
			assertEquals(ints[i], n);
		}
	}

	@Test
	public void branches() throws Exception
	{
		// Each 'x' in a numeric attribute should leave that field at 0, and the FTP entry should
		// fall back to port 21 and file type 2. The crviewer entry should report the section's
		// path-pdf P instead of its own C. Both queueManager and queueManagerName should fill the
		// MQ queue manager name.
		Files.write(tmp.newFile("b.xml").toPath(), ("<eibs-config><jms-message-router><E timeout='x'/></jms-message-router>"
			+ "<socket-message-router><E port='x'/></socket-message-router><bd-locator><E pool-size='x'/></bd-locator>"
			+ "<ftp-client><E port='x'/></ftp-client><crviewer path-pdf='P'><E path-pdf='C' path-report='C'/></crviewer>"
			+ "<mqclient><E hostname='h' queueManager='q' requestQueueNme='r'/><F queueManagerName='n'/></mqclient></eibs-config>").getBytes());
		String dir = tmp.getRoot().getPath();
		Hashtable[] before = caches();
		c.load(dir, "b.xml");
		Hashtable[] t = caches();
		// Every section gets a new Hashtable object on each load, even a section the file leaves
		// out, such as JDBC, which stays empty.
		for (int i = 0; i < t.length; i++) assertNotSame(before[i], t[i]);
		assertTrue(t[1].isEmpty());
		assertEquals(0, ((JBJmsMessageRouter) t[2].get("E")).getTimeout());
		assertEquals(0, ((JBSocketMessageRouter) t[3].get("E")).getPort());
		assertEquals(0, ((JBBDLocator) t[8].get("E")).getPoolSize());
		JBFTPClient f = (JBFTPClient) t[15].get("E");
		assertEquals("21 2", f.getPort() + " " + f.getFileType());
		JBCRViewer v = (JBCRViewer) t[11].get("E");
		assertEquals("P C", v.getPathPdf() + " " + v.getPathReport());
		JBIBMMQClient m = (JBIBMMQClient) t[13].get("E");
		assertEquals("h q r n", m.getHostname() + " " + m.getQManagerName() + " " + m.getRequestQueueName()
			+ " " + ((JBIBMMQClient) t[13].get("F")).getQManagerName());
		// Loading a file that does not exist must leave every cache with the contents read from
		// b.xml.
		c.load(dir, "none.xml");
		assertArrayEquals(t, caches());
	}
}
