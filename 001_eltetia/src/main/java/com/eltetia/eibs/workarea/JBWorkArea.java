package com.eltetia.eibs.workarea;

import com.eltetia.access.Key;
import com.eltetia.eibs.exception.FacadeException;

import java.util.HashMap;

/**
 * This class holds information about a work area record
 * It is used to make easier the access to master and
 * work area tables
 */
public class JBWorkArea {

	// DAO java object name for master table
	private String daoKeyMasterTable = null ;
	// DAO java object name for work area table
	private String daoKeyWorkAreaTable = null ;
	// PK record in master table
	private Key keyMasterTable = null ;
	// PK record in work area table
	private Key keyWorkAreaTable = null ;
	// Additional information., key values for work area table 
	private HashMap additionalData = null ;

	/**
	 * Leaves every field null until the setters are called.
	 */
	public JBWorkArea() {
		super();
	}
	
	/**
	 * Each argument goes through its setter as given; nulls are accepted and stored.
	 */
	public JBWorkArea(String daoKeyMasterTable, Key keyMasterTable, String daoKeyWorkAreaTable, Key keyWorkAreaTable, HashMap additionalData)
	throws FacadeException
	{
		super() ;
		setDaoKeyMasterTable(daoKeyMasterTable) ;
		setKeyMasterTable(keyMasterTable) ;
		setDaoKeyWorkAreaTable(daoKeyWorkAreaTable) ;
		setKeyWorkAreaTable(keyWorkAreaTable) ;
		setAdditionalData(additionalData) ;
	}

	public String getDaoKeyMasterTable() {
		return daoKeyMasterTable;
	}

	public void setDaoKeyMasterTable(String daoKeyMasterTable) {
		this.daoKeyMasterTable = daoKeyMasterTable;
	}

	public String getDaoKeyWorkAreaTable() {
		return daoKeyWorkAreaTable;
	}

	public void setDaoKeyWorkAreaTable(String daoKeyWorkAreaTable) {
		this.daoKeyWorkAreaTable = daoKeyWorkAreaTable;
	}

	public Key getKeyMasterTable() {
		return keyMasterTable;
	}

	public void setKeyMasterTable(Key keyMasterTable) {
		this.keyMasterTable = keyMasterTable;
	}

	public Key getKeyWorkAreaTable() {
		return keyWorkAreaTable;
	}

	public void setKeyWorkAreaTable(Key keyWorkAreaTable) {
		this.keyWorkAreaTable = keyWorkAreaTable;
	}
	
	/**
	 * Returns the stored map itself, so caller changes show up here.
	 */
	public HashMap getAdditionalData() {
		return additionalData;
	}

	public void setAdditionalData(HashMap additionalData) {
		this.additionalData = additionalData;
	}	
	
	/**
	 * No line break is added after each key, so the key's own toString sets the layout; null
	 * fields print as "null", e.g. "Master:null".
	 */
	public String toString() {
		
		StringBuffer sb = new StringBuffer();
		sb.append("Master:").append(daoKeyMasterTable).append("\n");
		sb.append("MasterKey:").append("\n");
		sb.append(keyMasterTable);
		sb.append("WorkArea:").append(daoKeyWorkAreaTable).append("\n");
		sb.append("WorkAreaKey:").append("\n");
		sb.append(keyWorkAreaTable);
		
		return sb.toString();
	}

}
