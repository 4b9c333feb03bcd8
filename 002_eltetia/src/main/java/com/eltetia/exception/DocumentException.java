/*
 * Checked exception that takes either a message or a cause; the cause sits in its own field, which
 * getCause returns, and leaves the message null.
 */
package com.eltetia.exception;

public class DocumentException extends Exception {

	private Throwable cause;
    
    public DocumentException(){
        super();
    }
    
    public DocumentException(Exception pCause){
    	super();
    	cause = pCause;
    }
    
    public DocumentException(String pMessage){
        super(pMessage);
    }
    
    public Throwable getCause() {
        return cause;
    }

}
