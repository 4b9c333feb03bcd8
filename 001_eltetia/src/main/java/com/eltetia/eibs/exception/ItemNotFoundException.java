package com.eltetia.eibs.exception;

/**
 * This serves as called thrown as the result of traying
 * to find a record in the data base but not found
 *  
 */
public class ItemNotFoundException extends Exception {

	/**
	 * Checked, so callers must handle a missing record explicitly.
	 */
	public ItemNotFoundException() {
		super();
	}

	public ItemNotFoundException(String whatHappened) {
		super(whatHappened);
	}
}
