/*
 * Checked exception with a fixed serial version id and an optional message.
 */
package com.eltetia.eibs.exception;

public class ValidatorException extends Exception
{

  private static final long serialVersionUID = 2155908390102290225L;

public ValidatorException()
{
	super();
}

public ValidatorException(String whatString)
{
	super(whatString);
}

}
