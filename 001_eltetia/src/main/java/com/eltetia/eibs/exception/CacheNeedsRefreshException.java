/*
 * Checked exception that getFromCache throws in place of a stale or missing cache entry.
 */
package com.eltetia.eibs.exception;

public class CacheNeedsRefreshException extends Exception
{
    public CacheNeedsRefreshException()
    {
    }
    
    public CacheNeedsRefreshException(String informativeMessage)
    {
        super(informativeMessage);
    }
}
