/*
 * Checks EibsCacheAdministrator lookups by DAO class name and key. A stored value comes back. A
 * missing or flushed entry raises CacheNeedsRefreshException, and a name with no cache configured
 * is refused.
 */
package com.eltetia.eibs.cache.test;

import static org.junit.Assert.*;

import com.eltetia.eibs.cache.EibsCacheAdministrator;
import com.eltetia.eibs.exception.*;
import com.opensymphony.oscache.base.NeedsRefreshException;

import org.junit.Test;

public class EibsCacheAdministratorTest
{
	private static final String DAO = "com.eltetia.eibs.cache.test.ItemDAO";
	private final EibsCacheAdministrator a = new EibsCacheAdministrator();

	@Test
	public void putThenGet() throws Exception
	{
		a.putInCache(DAO, "1", "v");
		assertEquals("v", a.getFromCache(DAO, "1"));
	}

	@Test
	public void absentUnregisteredAndFlushed() throws Exception
	{
		// After each refresh failure, cancelUpdate on the same entry releases it before the next
		// lookup.
		try { a.getFromCache(DAO, "2"); fail(); } catch (CacheNeedsRefreshException e) { a.cancelUpdate(DAO, "2"); }
		try { a.getFromCache("X", "1"); fail(); } catch (NoCacheConfiguredException e) { }
		a.putInCache("X", "1", "v");
		// The one-string form on "X.1" raises OSCache's own NeedsRefreshException instead.
		try { a.getFromCache("X.1"); fail(); } catch (NeedsRefreshException e) { a.cancelUpdate("X.1"); }
		a.putInCache(DAO, "3", "v");
		a.flushEntry(DAO, "3");
		try { a.getFromCache(DAO, "3"); fail(); } catch (CacheNeedsRefreshException e) { a.cancelUpdate(DAO, "3"); }
	}
}
