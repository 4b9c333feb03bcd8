package com.eltetia.eibs.exception;

/**
 * Exception thrown by the BDLocator.
 * <p>Title: BDLocatorException.java</p>
 * @see BDLocator
 *
 */
public class BDLocatorException extends Exception 
{

    /**
     * Constructor for the Exception.
     */
    public BDLocatorException() 
    {
            super();
    }
    /**
     * Constructor for the Exception
     * @param message A String, error message.
     */
    public BDLocatorException(String message) 
    {
            // Only a message is kept. BDLocator passes the e.toString() of the failure it wraps.
            super(message);
    }
}
