/*
 * Checked exception thrown when a cache lookup names a class not configured for caching.
 */
package com.eltetia.eibs.exception;

public class NoCacheConfiguredException extends Exception
{
    public NoCacheConfiguredException()
    {
    }
    
    public NoCacheConfiguredException(String msg)
    {
        super(msg);
    }
}
