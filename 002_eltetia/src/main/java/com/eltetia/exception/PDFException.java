/*
 * Checked exception built from a message or a cause; a cause goes into its own field for getCause,
 * and its message stays null.
 */
package com.eltetia.exception;

public class PDFException extends Exception {

	private Throwable cause;
    
    public PDFException(){
        super();
    }
    
    public PDFException(Exception pCause){
    	super();
    	cause = pCause;
    }
    
    public PDFException(String pMessage){
        super(pMessage);
    }
    
    public Throwable getCause() {
        return cause;
    }

}
