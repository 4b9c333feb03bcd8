package com.eltetia.eibs.exception;

/**
 * This serves as called thrown as the result of traying
 * to process a resource property.
 *  
 */
public class PropertyException extends RuntimeException {

	/**
	 * Unchecked, unlike the other exceptions here, so callers need not declare it.
	 */
	public PropertyException() {
		super();
	}

	public PropertyException(String whatHappened) {
		super(whatHappened);
	}
}
