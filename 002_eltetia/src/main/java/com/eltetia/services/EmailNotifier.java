/*
 * Builds and sends emails whose settings come from a resource bundle named at construction. The
 * constructor loads the bundle and copies the non-blank mail.<protocol> connection keys into
 * Properties. newSession takes a session from ServiceLocator under the same name and falls back on
 * a new Session built from those Properties. newMessage reads the sender, cc, bcc, priority, text,
 * body pattern, subject and inline cid parts from bundle keys, often with a per-key override.
 * sendMessage connects with the host, user and password held in the Properties. A typical sequence
 * is newSession, newMessage, addRecipient, then sendMessage.
 */
package com.eltetia.services;

import com.eltetia.exception.ServiceLocatorException;

import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class EmailNotifier {

	private String name;
	private String protocol;
	private ResourceBundle resourceBundle;
	private Properties properties;

	public EmailNotifier(String name, String protocol){
		this.name = name;
		this.protocol = protocol;
		// ResourceBundle.getBundle throws MissingResourceException when no bundle with this name
		// is found, so construction fails then.
		resourceBundle = ResourceBundle.getBundle(name);
		initProperties(protocol);
	}
	
	private void initProperties(String protocol) {
		if (properties == null) {
			properties = new Properties();
			initProperty("mail." + protocol + ".host");
			initProperty("mail." + protocol + ".port");
			initProperty("mail." + protocol + ".timeout");
			initProperty("mail." + protocol + ".user");
			initProperty("mail." + protocol + ".pass");
			initProperty("mail." + protocol + ".auth");
			initProperty("mail." + protocol + ".starttls.enable");
		}
	}

	private void initProperty( String name){
		String value = getProperty(name);
		// Blank or missing values are left out, so the Properties holds no such key and later
		// lookups of it return null.
		if( value != null && ! value.trim().equals("")){
			properties.put(name, value);		
		}
	}
	
	public Properties getProperties() {
		return properties;
	}

	public boolean validEmail(String email){
		if ( email != null && ! email.equals("")){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Formats a message pattern with the given arguments.
	 */
	private String format(String format, Object[] args) {
		return MessageFormat.format( format, args );
	}

	
	/**
	 * Returns null for a missing key. The catch also covers a value that is not a String.
	 */
	public String getProperty(String key) {
		try {
			return resourceBundle.getString(key);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * With key "mail.sender" and suffix "welcome", reads "mail.sender.welcome" and falls back to
	 * "mail.sender" when that is missing or blank.
	 */
	public String getProperty(String key, String sufix) {
		String value = getProperty(key + "." + sufix);
		if (value == null || value.trim().equals(""))
			value = getProperty(key);
		return value;
	}
	
	/**
	 * Any failure is silently dropped, and the message is returned either way.
	 */
	public MimeMessage addRecipient(MimeMessage message, InternetAddress to){
		try {
			message.addRecipient(Message.RecipientType.TO, to );
		} catch (Exception e) { 
		}
		return message;
	}
	
	/**
	 * Splits on commas, so "a@x,b@y" adds two addresses. The first failure ends the loop,
	 * including a null list, and addresses already added stay on the message.
	 */
	public MimeMessage addRecipients(MimeMessage message, Message.RecipientType type, String recipients){
		try {
			String[] array =  recipients.split(",");
			for (int i = 0; i < array.length; i++) {
				message.addRecipient(type, new InternetAddress(array[i]));
			}
		}catch(Exception e){
		}
		return message;
	}

	public MimeMessage addRecipient(MimeMessage message, String to){
		return addRecipients( message, Message.RecipientType.TO, to);
	}
	
	/**
	 * Returns the mail session registered under name, or a new Session with
	 * properties read from the resource bundle when none is available.
	 */
	public Session newSession(){
		try {
			return ServiceLocator.getInstance().getMailSession(name);
		} catch (ServiceLocatorException e) {
		}
		return Session.getInstance(properties);
	}

	public void sendMessage(Session mimesession, MimeMessage message ) throws MessagingException{
		Transport transport = null;
		try{
			// The transport uses the protocol given at construction. Host, user and password come
			// from the Properties and may be null when the bundle left them blank.
			transport = mimesession.getTransport(protocol);
			transport.connect( 
					getProperties().getProperty("mail." + protocol + ".host"),
					getProperties().getProperty("mail." + protocol + ".user"),
					getProperties().getProperty("mail." + protocol + ".pass"));
			// getAllRecipients covers TO, CC and BCC together.
			transport.sendMessage(message, message.getAllRecipients());
		}finally {
			try {
				transport.close();
			}catch(Exception e){
			}
		}
	}

	public BodyPart addBodyPart(Multipart multipart, DataHandler handler, String contentId) throws MessagingException {
		BodyPart bodyPart = new MimeBodyPart();
		bodyPart.setDataHandler(handler);
		// A Content-ID takes precedence, and the file name is set only when no content ID is
		// given.
		if (contentId != null) {
            bodyPart.setHeader("Content-ID", contentId);
		}else if (handler.getName() != null) {
			bodyPart.setFileName(handler.getName());
		}
		multipart.addBodyPart(bodyPart);
		return bodyPart;
	}

	public MimeMessage newMessage(Session mimesession, String key, List args) throws MessagingException {
		return newMessage(mimesession, key, args.toArray());
	}

	public MimeMessage newMessage(Session mimesession, String key, Object[] args) throws MessagingException {
		MimeMessage message = new MimeMessage(mimesession);
        // Sender, cc and bcc each accept a per-key override, for example "mail.cc.<key>" before
        // "mail.cc".
        message.setFrom(new InternetAddress(getProperty("mail.sender", key)));
        addRecipients(message, Message.RecipientType.CC, getProperty("mail.cc", key));
        addRecipients(message, Message.RecipientType.BCC, getProperty("mail.bcc", key));
		// X-Priority is taken from "priority.<key>", or from "mail.priority" when that is blank.
		String priority = getProperty("priority." + key);
		if (priority == null || priority.trim().equals("")) {
			priority = getProperty("mail.priority");
		}
		if (priority != null && !priority.trim().equals("")) {
			message.addHeader("X-Priority", priority.trim() );
		}
		
        String text = getProperty("text." + key);
		// Without "text.<key>", the arguments are joined, each preceded by a space: ["A", 5] gives
		// " A 5". With "Hello {0}" and ["Bob"], MessageFormat gives "Hello Bob".
		if (args != null ) {
			if (text == null || text.equals("")) {
				for (int i = 0; i < args.length; i++) {
					text = (text == null ? "" : text ) + " " + args[i].toString();
				}
			} else {
				text = format( text, args);
			}
		}
        // No arguments and no "text.<key>" give an empty text.
        if (text == null)
            text = "";
        // A "related" multipart lets the HTML body refer to the inline parts added below by their
        // cid.
        Multipart multipart = new MimeMultipart("related");
        String body = getProperty("message.body", key );
        if ( body != null && ! body.equals("")){
        	// The body pattern receives the text as {0}, so "<p>{0}</p>" wraps it in a paragraph.
        	// Without a pattern, text starting with "<html>" is sent as HTML and any other text as
        	// plain text.
        	addBodyPart(multipart, new DataHandler(format(body, new String[]{text}), "text/html"), null);
        }else if ( text.startsWith("<html>") ){
        	addBodyPart(multipart, new DataHandler(text, "text/html"), null);
        }else{
        	addBodyPart(multipart, new DataHandler(text, "text/plain"), null);
        }        
        
        // Each bundle key starting with "message.cid." adds an inline part, and the rest of the
        // key becomes its Content-ID, so "message.cid.logo" gives "logo". A value starting with
        // "http" is loaded as a URL. Any other value is treated as a file path, and the part is
        // skipped when the file does not exist.
        Enumeration enu = resourceBundle.getKeys();
        while (enu.hasMoreElements()) {
			String keyProp = (String) enu.nextElement();
			if( keyProp.startsWith("message.cid.") ){
				String url = getProperty(keyProp);
				String contentId = keyProp.substring("message.cid.".length());
				if (url.startsWith("http")) {
					try {
						addBodyPart( multipart,  new DataHandler(new URL(url)), contentId);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}else {
					File file = new File(url);
					if (file.exists()) {
						addBodyPart( multipart,  new DataHandler(new FileDataSource(file)), contentId);
					}
				}
			}
		}
        message.setContent(multipart);
		message.setSentDate(new Date());
		// The subject has no fallback, so it is read only from "subject.<key>".
		message.setSubject( getProperty("subject." + key) );
		// saveChanges updates the message headers to match the content before the message is sent.
		message.saveChanges();
		return message;
	}
	
}
