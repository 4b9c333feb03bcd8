package com.eltetia.eibs.access;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Class SessionData is the base class for all session data.
 */
public class SessionData implements Serializable {

	private static final long serialVersionUID = 8243062663176260432L;

	/**
	 * Plain bean fields with no checks; all start null.
	 */
	private String user;
	private String language;
	private BigDecimal idn;// Serial number
	private String targetName;// Targat page, applet name
	private String process;// Process name
	private String dbKey;
	private String validation;
	
	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}
	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}
	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}
	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
	/**
	 * @return the idn
	 */
	public BigDecimal getIdn() {
		return idn;
	}
	/**
	 * @param idn the idn to set
	 */
	public void setIdn(BigDecimal idn) {
		this.idn = idn;
	}
	/**
	 * @return the targetName
	 */
	public String getTargetName() {
		// A null or empty target name falls back to the simple class name, so a TimerData instance
		// returns "TimerData". This getter never returns null.
		return (targetName == null || targetName.equals("")) ? getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) : targetName;
	}
	/**
	 * @param targetName the targetName to set
	 */
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
	/**
	 * @return the process
	 */
	public String getProcess() {
		return process;
	}
	/**
	 * @param process the process to set
	 */
	public void setProcess(String process) {
		this.process = process;
	}
	/**
	 * @return the dbKey
	 */
	public String getDbKey() {
		return dbKey;
	}
	/**
	 * @param dbKey the dbKey to set
	 */
	public void setDbKey(String dbKey) {
		this.dbKey = dbKey;
	}
	/**
	 * @return the validation
	 */
	public String getValidation() {
		return validation;
	}
	/**
	 * @param validation the validation to set
	 */
	public void setValidation(String validation) {
		this.validation = validation;
	}
}
