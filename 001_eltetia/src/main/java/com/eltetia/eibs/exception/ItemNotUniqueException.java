package com.eltetia.eibs.exception;

/**
 * This serves as called thrown as the result of traying
 * to insert a record into the data base but a duplicated found
 * using the primary key
 *  
 */
public class ItemNotUniqueException extends Exception {

	/**
	 * Checked; carries only a message, not the duplicated key.
	 */
	public ItemNotUniqueException() {
		super();
	}

	public ItemNotUniqueException(String whatHappened) {
		super(whatHappened);
	}

}
