/*
 * A checked exception holding only a message, so callers must catch or declare it.
 */
package com.eltetia.exception;

public class EmailException extends Exception {

    public EmailException(String pMessage){
        super(pMessage);
    }

}
