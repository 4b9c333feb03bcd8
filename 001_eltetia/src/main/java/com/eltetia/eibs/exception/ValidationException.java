package com.eltetia.eibs.exception;

/*
 * ValidationException is exception thrown in case data base validation detects
 * invalid data.
 * 
 */
public class ValidationException extends Exception 
{

  /**
   * A fixed serial id keeps serialized instances readable after recompiling.
   */
  private static final long serialVersionUID = 610142749906110313L;

public ValidationException()
{
	super() ;
}

public ValidationException(String whatString)
{
	super(whatString) ;
}

}
