/*
 * Plain checked exception with an optional message and no fields of its own.
 */
package com.eltetia.eibs.exception;

public class ValidationFailureException extends Exception
{
	public ValidationFailureException()
	{
	}
	
	public ValidationFailureException(String whatString)
	{
		super(whatString);
	}
}
