/*
 * Checks AccessFactory's package and class naming on ITEM's value object, key and meta data
 * classes, and the string forms of keys and value objects.
 */
package com.eltetia.eibs.access.test;

import static org.junit.Assert.*;

import com.eltetia.eibs.access.AccessFactory;
import com.eltetia.eibs.access.test.key.ITEMKEY;
import com.eltetia.eibs.access.test.md.ITEMMD;
import com.eltetia.eibs.access.test.vo.ITEM;

import java.math.BigDecimal;

import org.junit.Test;

public class AccessFactoryTest
{
	private static final String P = "com.eltetia.eibs.access.test";
	private final ITEMKEY k = new ITEMKEY("AB", new BigDecimal("12"));

	@Test
	public void accessFactory() throws Exception
	{
		Object[] o = {new ITEM(), k, new ITEMMD()};
		for (int i = 0; i < 3; i++)
		{
			assertEquals(P, AccessFactory.getWorkingPackage(o[i]));
			assertEquals(P, AccessFactory.getWorkingPackage(o[i].getClass()));
			// The index plus one is the type code, so the test expects 1 for the value object, 2
			// for the key and 3 for the meta data.
			assertEquals(o[i].getClass(), AccessFactory.getBaseClass("ITEM", P, i + 1));
		}
	}

	@Test
	public void keyAndVoStrings()
	{
		assertEquals("\tcode=AB\n\tid=12\n", k.toString());
		assertEquals("AB_12", k.toStringValues());
		// Meta data pads each value to its length: AB to four as "AB  ", and 12 to three as "012".
		assertEquals("AB  012", k.toStringValues(new ITEMMD()));
		assertEquals("\tcode=A\n\tid=0\n", new ITEM().toString());
		assertEquals("code_id", new ITEM().toStringNames());
	}
}
