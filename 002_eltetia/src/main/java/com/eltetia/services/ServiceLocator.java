package com.eltetia.services;

import com.eltetia.configuration.ConfReader;
import com.eltetia.configuration.JBJdbc;
import com.eltetia.configuration.JBMailSession;
import com.eltetia.exception.ServiceLocatorException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;

import org.apache.log4j.Logger;

/**
 * Opens the connections and sessions that eibs-config.xml describes.
 */
public class ServiceLocator {
	private static final Logger log = Logger.getLogger(ServiceLocator.class);

	private static ServiceLocator instance = new ServiceLocator();

	private ServiceLocator() {
	}

	/**
	 * @return the unique instance of this class
	 */
	public static ServiceLocator getInstance() {
		return instance;
	}

	/**
	 * Opens a connection with the <code>jdbc</code> entry of eibs-config.xml under key.
	 * @param key The name of the entry
	 * @return a new connection
	 * @throws ServiceLocatorException when the entry is unknown or the connection fails
	 */
	public Connection newJDBCCon(String key) throws ServiceLocatorException {
		JBJdbc jdbc = (JBJdbc) getEntry(ConfReader.getConfReader().getJdbcCache(), key);
		if (jdbc == null) {
			throw new ServiceLocatorException("Unknown jdbc configuration: " + key);
		}
		try {
			Class.forName(jdbc.getDriver());
			return DriverManager.getConnection(jdbc.getUrl(), jdbc.getUserid(), jdbc.getPassword());
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ServiceLocatorException("Can't open connection " + key + ": " + e.getMessage());
		}
	}

	/**
	 * Builds a mail session with the <code>mail-session</code> entry of eibs-config.xml under key;
	 * when the entry has a password, the session logs in with its userid and password.
	 * @param key The name of the entry
	 * @return a new session
	 * @throws ServiceLocatorException when the entry is unknown
	 */
	public Session getMailSession(String key) throws ServiceLocatorException {
		JBMailSession mail = (JBMailSession) getEntry(ConfReader.getConfReader().getMailSessionCache(), key);
		if (mail == null) {
			throw new ServiceLocatorException("Unknown mail-session configuration: " + key);
		}
		Properties properties = new Properties();
		setProperty(properties, "mail." + mail.getProtocol() + ".host", mail.getHost());
		setProperty(properties, "mail." + mail.getProtocol() + ".port", mail.getPort());
		setProperty(properties, "mail." + mail.getProtocol() + ".user", mail.getUserid());
		setProperty(properties, "mail.from", mail.getFrom());
		if (mail.getPassword() == null) {
			return Session.getInstance(properties);
		}
		properties.setProperty("mail." + mail.getProtocol() + ".auth", "true");
		final PasswordAuthentication login = new PasswordAuthentication(mail.getUserid(), mail.getPassword());
		return Session.getInstance(properties, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return login;
			}
		});
	}

	/**
	 * @return the entry under key, or null when there is none or no configuration was loaded
	 */
	private Object getEntry(Hashtable cache, String key) {
		return (cache == null || key == null) ? null : cache.get(key);
	}

	private void setProperty(Properties properties, String name, String value) {
		if (value != null) {
			properties.setProperty(name, value);
		}
	}
}
