/*
 * Checked exception that takes a message, a cause, both or neither; the cause is kept in a private
 * field and returned by the overridden getCause.
 */
package com.eltetia.exception;

public class EODException extends Exception {

	private Throwable cause;
    
    public EODException(){
        super();
    }
    
    public EODException(String pMessage,Throwable pCause){
        super(pMessage);
        cause = pCause;
    }
    
    public EODException(Throwable pCause){
        cause = pCause;
    }
    
    public EODException(String pMessage){
        super(pMessage);
    }
    
    public Throwable getCause() {
        return cause;
    }

}
