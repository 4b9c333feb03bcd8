/*
 * Builds a MIME mail from the em_* entries of a map and sends it through the caller's Session,
 * which holds the transport settings. Values pass through a JBEmailData bean and become the
 * sender, recipients and subject. The body is a multipart whose first part is the plain text and
 * whose later parts are files. Any failure except a bad CC or BCC address stops the send and
 * reaches the caller as an EmailException.
 */
package com.eltetia.email;

import com.eltetia.email.bean.JBEmailData;
import com.eltetia.exception.EmailException;
import com.eltetia.interfaces.IEmail;

import java.util.Iterator;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Logger;

public abstract class SendEmail implements IEmail {
	private static final Logger log = Logger.getLogger(SendEmail.class);
	
	/**
	 * Sends a mail built from the em_* entries of emailData, attaching the
	 * files of atachments (attachment name to file path).
	 */
	public static void sendMail(Session session,Map emailData, Map atachments)
	throws EmailException {
		try {
          
			JBEmailData oEmailBean = new JBEmailData(); 
			oEmailBean.setFrom((String)emailData.get("em_from"));
			oEmailBean.setTo((String)emailData.get("em_to"));
            oEmailBean.setCc((String)emailData.get("em_cc"));
            oEmailBean.setBcc((String)emailData.get("em_bcc"));
			oEmailBean.setSubject((String)emailData.get("em_subject"));
			oEmailBean.setBody((String)emailData.get("em_body"));

			MimeMessage message = new MimeMessage(session);
			log.info("From: " + oEmailBean.getFrom());
			// From and To are each parsed as a single address with no local catch, so a value that
			// fails to parse aborts the whole send.
			message.setFrom(new InternetAddress(oEmailBean.getFrom()));

			log.info("To: " + oEmailBean.getTo());
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(oEmailBean.getTo()));

			// CC and BCC are optional: a null or empty value skips them, and a value that fails to
			// parse is logged and dropped while the mail still goes out.
			if (oEmailBean.getCc() != null && ! oEmailBean.getCc().equals("")) {
				log.info("CC: " + oEmailBean.getCc());
				try {
					message.addRecipient(Message.RecipientType.CC, new InternetAddress(oEmailBean.getCc()));
				} catch (Exception e) {
					log.error("Error adding mail recipient, we are skiping him : " + e);
				}
			}

			if (oEmailBean.getBcc() != null && ! oEmailBean.getBcc().equals("")) {
				log.info("BCC: " + oEmailBean.getBcc());
				try {
					message.addRecipient(Message.RecipientType.BCC, new InternetAddress(oEmailBean.getBcc()));
				} catch (Exception e) {
					log.error("Error adding mail recipient, we are skiping him : " + e);
				}
			}

			log.info("Subject: " + oEmailBean.getSubject());
			message.setSubject(oEmailBean.getSubject());

			Multipart multipart = new MimeMultipart();
			MimeBodyPart messageBodyPart = new MimeBodyPart();
			messageBodyPart.setText(oEmailBean.getBody());
			multipart.addBodyPart(messageBodyPart);
			// A null attachment map sends the text part alone; otherwise parts follow the map's
			// iteration order.
			if (atachments != null) {
				Iterator i = atachments.entrySet().iterator();
				while (i.hasNext()) {
					Map.Entry entry = (Map.Entry) i.next();
					messageBodyPart = new MimeBodyPart();
					// The key becomes the attachment's file name and the value's text the path on
					// disk; the file is read only when the message is written, so a bad path fails
					// during Transport.send.
					messageBodyPart.setDataHandler(new DataHandler(new FileDataSource(entry.getValue().toString())));
					messageBodyPart.setFileName(entry.getKey().toString());
					multipart.addBodyPart(messageBodyPart);
				}
			}
				    
			message.setContent(multipart);
			Transport.send(message);
				    
		} catch(Exception e) {
			log.error("Exception: " + e);
			// Only the original exception's message text carries into EmailException.
			throw new EmailException(e.getMessage());
		}
	}

}
