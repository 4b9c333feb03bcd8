package com.eltetia.exception;

/**
 * Holds the cause in its own field; getMessage is null when built from a cause alone.
 */
public class XMLException extends Exception {

	private Throwable cause;
    
    public XMLException(){
        super();
    }
    
    public XMLException(Exception pCause){
    	super();
    	cause = pCause;
    }
    
    public XMLException(String pMessage){
        super(pMessage);
    }
    
    public Throwable getCause() {
        return cause;
    }

}
