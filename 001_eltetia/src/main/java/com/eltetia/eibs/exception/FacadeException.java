/*
 * Database access exception that carries a BeanList of errors beside its message. The constructors
 * without a list create an empty one. Those given a list store it as is, so getErrors may return
 * null.
 */
package com.eltetia.eibs.exception;

import com.eltetia.generic.beanutil.BeanList;

public class FacadeException extends DatabaseAccessException {

	private BeanList errors = null;
	
	public FacadeException() {
		super();
		// create BeanList
		errors = new BeanList();
	}
	
	public FacadeException(String whatHappened) {
		super(whatHappened);
		// create BeanList
		errors = new BeanList();
	}	
	
	public FacadeException(String whatHappened, BeanList errors) {
		super(whatHappened);
		this.errors = errors;
	}	

	public FacadeException(BeanList errors) {
		super();
		this.errors = errors;
	}	
	
	public BeanList getErrors() {
		return this.errors ;
	}
}
