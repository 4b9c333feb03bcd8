/*
 * SQL failure wrapper whose getMessage spells out every SQLException linked to the cause, which
 * getCause returns from a private field.
 */
package com.eltetia.exception;

import java.sql.SQLException;

public class VerboseSqlException extends Exception {

    private Throwable cause;
    
    public VerboseSqlException(String pMessage,SQLException pCause){
        super(pMessage);
        cause = pCause;
    }
    
    public VerboseSqlException(SQLException pCause){
        cause = pCause;
    }
    
    /**
     * Appends the details of the whole chain of SQL exceptions to the message.
     *
     * @return String
     */
    public String getMessage() {
        // Follows getNextException, not getCause. For message "Insert failed" and one cause with
        // code 1 and state 23000: "Insert failed\r\nCaused by: java.sql.SQLException: dup -
        // ErrorCode(1) SQLState(23000)"; with no message, output starts with the line break.
        StringBuffer vMessage = new StringBuffer();
        vMessage.append(super.getMessage() == null ? "" : super.getMessage());
        SQLException vCause = (SQLException)getCause();
        while(vCause != null){
            vMessage.append("\r\n");
            vMessage.append("Caused by: " + vCause.getClass().getName() + ": ");
            vMessage.append(vCause.getMessage() + " - ");
            vMessage.append("ErrorCode(" + vCause.getErrorCode() + ") ");
            // SQLState is appended only when non-null.
            vMessage = vCause.getSQLState() == null ? vMessage : vMessage.append("SQLState(" + vCause.getSQLState() + ")");
            vCause = vCause.getNextException();
        }
        return vMessage.toString();
    }
    
    /**
     *
     * @return Throwable
     */
    public Throwable getCause() {
        return cause;
    }
}
