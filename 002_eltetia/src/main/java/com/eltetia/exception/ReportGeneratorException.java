/*
 * Checked exception with message, cause or both; getCause reads a private field, so a cause given
 * without a message leaves getMessage null.
 */
package com.eltetia.exception;

public class ReportGeneratorException extends Exception {

	private Throwable cause;
    
    public ReportGeneratorException(){
        super();
    }
    
    public ReportGeneratorException(Exception pCause){
    	super();
    	cause = pCause;
    }
    
    public ReportGeneratorException(String pMessage){
        super(pMessage);
    }
    
    public ReportGeneratorException(String pMessage,Exception pCause){
        super(pMessage);
        cause = pCause;
    }
    
    public Throwable getCause() {
        return cause;
    }

}
