package com.eltetia.eibs.exception;

import com.eltetia.generic.beanutil.BeanList;
import com.eltetia.generic.beanutil.BeanListCopier;
import com.eltetia.generic.beanutil.DynamicDTO;

/**
 * Every constructor creates the errors list, so getErrors never returns null.
 */
public class BusinessDelegatorException extends Exception 
{
	
	/**
	 * Logical List Object holding errors information
	 */
	private BeanList errors = null;
	
	/**
	 * A constructor for this exception
	 * with an empty errors list.
	 */
	public BusinessDelegatorException() 
	{
		errors = new BeanList();
	}

	/**
	 * A constructor for this exception.
	 * It receives a string message, which is
	 * sent to its super class constructor.
	 * @param message A message for the Exception.
	 */
	public BusinessDelegatorException(String message) 
	{
		super(message);
		errors = new BeanList();
	}

	/**
	 * A constructor for this exception.
	 * It receives a FacadeException, whose
	 * Errors List is copied into this exception.
	 * @param facadeException the source FacadeException
	 */
	public BusinessDelegatorException(FacadeException facadeException) 
	{
		// The message is the facade exception's toString(). Its errors then pass through
		// BeanListCopier into this exception's own list, with DynamicDTO as the target type.
		super(facadeException.toString());
		errors = new BeanList();
		
		BeanList sourceErrors = facadeException.getErrors();
		BeanList targetErrors = errors;
		
		BeanListCopier listCopier = new BeanListCopier(sourceErrors, targetErrors, DynamicDTO.class);
		listCopier.populate();
	}
	
	/**
	 * Retrieves the Error BeanList
	 * @return BeanList list of Errors
	 */
	public BeanList getErrors()
	{
		// This returns the field itself, so changes made by the caller affect this exception.
		return errors;
	}
}
