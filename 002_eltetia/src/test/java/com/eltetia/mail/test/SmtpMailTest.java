/*
 * One GreenMail server serves the whole class. The bundle files and mail configuration are written
 * and loaded once before any test, so every test shares the same server and mail sessions.
 * Mailboxes are purged before each test. The received-message counts equal the number of
 * recipients, Bcc included, because the server stores one copy per delivery. SendEmail is driven
 * by an explicit Session and a map of em_ keys; EmailNotifier builds sessions and messages from a
 * named bundle or a configured mail session.
 */
package com.eltetia.mail.test;

import static org.junit.Assert.*;

import com.eltetia.configuration.ConfReader;
import com.eltetia.email.SendEmail;
import com.eltetia.exception.EmailException;
import com.eltetia.services.EmailNotifier;
import com.eltetia.services.ServiceLocator;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Message.RecipientType;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SendEmail and EmailNotifier against a GreenMail SMTP server on a loopback port chosen at run
 * time. The bundles notifier and notifier-session and mail-config.xml hold that port, so they are written
 * into the class-path folder before use.
 */
public class SmtpMailTest {
	private static GreenMail server;
	private static File dir;
	private static File logo;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 with dynamicPort lets the server take a free port, which is read back after
		// start.
		server = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		server.start();
		// Creates the account that login-session authenticates with; wrong-login-session uses the
		// same user with another password.
		server.setUser("u@x.test", "u", "secret");
		int port = server.getSmtp().getPort();
		// The folder the test classes load from is on the class path, so files written here can be
		// found by name as resources.
		dir = new File(SmtpMailTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		logo = write("notifier-logo.txt", "LOGO");
		// Keys suffixed with .welcome apply only to messages built for the key welcome. The cid
		// path uses forward slashes because a properties file treats a backslash as an escape.
		write("notifier.properties", "mail.smtp.host=127.0.0.1\nmail.smtp.port=" + port
				+ "\nmail.smtp.auth= \nmail.sender=all@x.test\nmail.sender.welcome=welcome@x.test"
				+ "\nmail.cc=c1@x.test,c2@x.test\nmail.bcc=b@x.test\nsubject.welcome=Welcome"
				+ "\ntext.welcome=Hello {0} and {1}\nmessage.body.welcome=<html>{0}<img src=\"cid:logo\"></html>"
				+ "\nmessage.cid.logo=" + logo.getAbsolutePath().replace('\\', '/') + "\npriority.welcome=1\n");
		// This bundle has no port, so the notifier's session must come from the mail-session entry
		// of the same name.
		write("notifier-session.properties", "mail.smtp.host=127.0.0.1\nmail.sender=s@x.test\nmail.cc=c@x.test\n");
		write("mail-config.xml", "<eibs-config><mail-session><notifier-session protocol=\"smtp\" host=\"127.0.0.1\" port=\""
				+ port + "\" from=\"cfg@x.test\"/>" + login("login-session", port, "secret")
				+ login("wrong-login-session", port, "wrong") + "</mail-session></eibs-config>");
		ConfReader.getConfReader().load("mail-config.xml");
	}

	private static String login(String name, int port, String password) {
		return "<" + name + " protocol=\"smtp\" host=\"127.0.0.1\" port=\"" + port + "\" userid=\"u\" password=\""
				+ password + "\"/>";
	}

	private static File write(String name, String text) throws Exception {
		File file = new File(dir, name);
		// ISO-8859-1 is the encoding that Properties.load uses for byte streams.
		Files.write(file.toPath(), text.getBytes("ISO-8859-1"));
		return file;
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Before
	public void purge() throws Exception {
		// Purging before each test lets the assertions index received messages from 0 and count
		// deliveries exactly.
		server.purgeEmailFromAllMailboxes();
	}

	private static Map data(String cc) {
		Map data = new LinkedHashMap();
		data.put("em_from", "from@x.test");
		data.put("em_to", "to@x.test");
		data.put("em_cc", cc);
		data.put("em_bcc", "bcc@x.test");
		data.put("em_subject", "Report");
		data.put("em_body", "See attached");
		return data;
	}

	private static Session session() {
		Properties props = new Properties();
		props.put("mail.smtp.host", "127.0.0.1");
		props.put("mail.smtp.port", String.valueOf(server.getSmtp().getPort()));
		return Session.getInstance(props);
	}

	private static String cc(MimeMessage m) throws Exception {
		return InternetAddress.toString(m.getRecipients(RecipientType.CC));
	}

	/**
	 * Counts messages in one user's inbox. A Bcc delivery can only be seen this way, because no
	 * header names that recipient.
	 */
	private static int held(String email) throws Exception {
		return server.getManagers().getImapHostManager().getInbox(server.getUserManager().getUserByEmail(email)).getMessageCount();
	}

	@Test
	public void sendMailDeliversBodyAndAttachments() throws Exception {
		Map files = new LinkedHashMap();
		// Both attachments read the same file, and their names come from the map keys.
		files.put("a.txt", logo.getPath());
		files.put("b.txt", logo.getPath());
		SendEmail.sendMail(session(), data("cc@x.test"), files);
		assertEquals(3, server.getReceivedMessages().length);
		assertEquals(1, held("bcc@x.test"));
		MimeMessage m = server.getReceivedMessages()[0];
		assertEquals("from@x.test", m.getFrom()[0].toString());
		assertEquals("to@x.test", InternetAddress.toString(m.getRecipients(RecipientType.TO)));
		assertEquals("cc@x.test", cc(m));
		assertEquals("Report", m.getSubject());
		Multipart mp = (Multipart) m.getContent();
		assertEquals(3, mp.getCount());
		assertEquals("See attached", mp.getBodyPart(0).getContent());
		assertEquals("a.txt", mp.getBodyPart(1).getFileName());
		assertEquals("b.txt", mp.getBodyPart(2).getFileName());
		assertEquals("LOGO", mp.getBodyPart(2).getContent());
	}

	@Test
	public void sendMailLeavesOutEmptyCc() throws Exception {
		SendEmail.sendMail(session(), data(""), null);
		assertEquals(2, server.getReceivedMessages().length);
		// An empty em_cc must produce no Cc header at all, not an empty one.
		assertNull(server.getReceivedMessages()[0].getHeader("Cc"));
	}

	@Test(expected = EmailException.class)
	public void sendMailRejectsUnreadableSender() throws Exception {
		Map data = data("");
		// An address that cannot be parsed is reported as EmailException.
		data.put("em_from", "a@@b");
		SendEmail.sendMail(session(), data, null);
	}

	@Test
	public void notifierBuildsAndSendsFromBundle() throws Exception {
		EmailNotifier n = new EmailNotifier("notifier", "smtp");
		assertEquals(2, n.getProperties().size());
		assertEquals(String.valueOf(server.getSmtp().getPort()), n.getProperties().get("mail.smtp.port"));
		Session s = n.newSession();
		// The notifier's session carries exactly the properties the notifier exposes.
		assertEquals(n.getProperties(), s.getProperties());
		n.sendMessage(s, n.newMessage(s, "welcome", new Object[] {"Ann", "Bob"}));
		assertEquals(3, server.getReceivedMessages().length);
		assertEquals(1, held("b@x.test"));
		MimeMessage m = server.getReceivedMessages()[0];
		// The key-specific mail.sender.welcome takes precedence over mail.sender.
		assertEquals("welcome@x.test", m.getFrom()[0].toString());
		assertEquals("c1@x.test, c2@x.test", cc(m));
		assertEquals("Welcome", m.getSubject());
		assertEquals("1", m.getHeader("X-Priority")[0]);
		Multipart mp = (Multipart) m.getContent();
		// A body that refers to a cid goes out as multipart/related, with the HTML part first and
		// the image part second. The image's Content-ID is the suffix of its message.cid key.
		assertTrue(mp.getContentType().startsWith("multipart/related"));
		BodyPart html = mp.getBodyPart(0);
		assertTrue(html.isMimeType("text/html"));
		// text.welcome is formatted with the arguments, and the result fills {0} of the HTML body.
		assertEquals("<html>Hello Ann and Bob<img src=\"cid:logo\"></html>", html.getContent());
		assertEquals("logo", mp.getBodyPart(1).getHeader("Content-ID")[0]);
		assertEquals("LOGO", mp.getBodyPart(1).getContent());
	}

	@Test
	public void newSessionComesFromMailSessionEntry() throws Exception {
		EmailNotifier n = new EmailNotifier("notifier-session", "smtp");
		Session s = n.newSession();
		// The session equals the configured notifier-session, whose from attribute becomes
		// mail.from.
		assertEquals(ServiceLocator.getInstance().getMailSession("notifier-session").getProperties(), s.getProperties());
		assertEquals("cfg@x.test", s.getProperty("mail.from"));
		n.sendMessage(s, n.newMessage(s, "note", new Object[] {"a", "b"}));
		MimeMessage m = server.getReceivedMessages()[0];
		assertEquals("s@x.test", m.getFrom()[0].toString());
		// With no priority.note key, no X-Priority header is set.
		assertNull(m.getHeader("X-Priority"));
		BodyPart text = ((Multipart) m.getContent()).getBodyPart(0);
		assertTrue(text.isMimeType("text/plain"));
		assertEquals(" a b", text.getContent());
		// Without a text key for note the body is plain text, and null arguments give an empty
		// body.
		assertEquals("", ((Multipart) n.newMessage(s, "note", (Object[]) null).getContent()).getBodyPart(0).getContent());
	}

	@Test
	public void mailSessionWithPasswordLogsIn() throws Exception {
		SendEmail.sendMail(ServiceLocator.getInstance().getMailSession("login-session"), data(""), null);
		assertEquals(2, server.getReceivedMessages().length);
		try {
			// A failed login surfaces as EmailException and delivers nothing new.
			SendEmail.sendMail(ServiceLocator.getInstance().getMailSession("wrong-login-session"), data(""), null);
			fail("a wrong password was accepted");
		} catch (EmailException e) {
			assertEquals(2, server.getReceivedMessages().length);
		}
	}

	@Test
	public void validEmailNeedsText() {
		EmailNotifier n = new EmailNotifier("notifier-session", "smtp");
		// Only null or empty text is rejected; a value as short as x passes.
		assertFalse(n.validEmail(null));
		assertFalse(n.validEmail(""));
		assertTrue(n.validEmail("x"));
	}
}
