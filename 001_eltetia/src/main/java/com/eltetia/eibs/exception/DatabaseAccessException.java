package com.eltetia.eibs.exception;

/*
 * DatabaseAccessException: Exception description during data base access 
 * 
 */
 public class DatabaseAccessException extends Exception {

  /**
   * A fixed serial id keeps serialized instances readable after recompiling.
   */
  private static final long serialVersionUID = -87417995691222537L;

  public DatabaseAccessException()
{
	super();
}

public DatabaseAccessException(String whatString)
{
	super(whatString);
}

}
