package com.eltetia.exception;

/**
 * Holds the cause in its own field. Built from a cause alone, the exception carries no message.
 */
public class XMLTransformationException extends Exception {

	private Throwable cause;
    
    public XMLTransformationException(){
        super();
    }
    
    public XMLTransformationException(Exception pCause){
    	super();
    	cause = pCause;
    }
    
    public XMLTransformationException(String pMessage){
        super(pMessage);
    }
    
    public Throwable getCause() {
        return cause;
    }

}
