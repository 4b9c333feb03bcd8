/*
 * A checked exception holding just a text message, with no wrapped cause.
 */
package com.eltetia.exception;

public class ServiceLocatorException extends Exception {

    public ServiceLocatorException(String pMessage){
        super(pMessage);
    }

}
