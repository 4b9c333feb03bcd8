/*
 * Checked exception with only a message; DAOSuper wraps its failures in it.
 */
package com.eltetia.exception;

public class DAOException extends Exception {

    public DAOException(String pMessage){
        super(pMessage);
    }

}
