package com.eltetia.test4;

import static org.junit.Assert.*;

import com.eltetia.eibs.access.AccessFactory;
import com.eltetia.eibs.workarea.*;
import com.eltetia.test4.key.ITEMKEY;
import com.eltetia.test4.md.ITEMMD;
import com.eltetia.test4.vo.ITEM;

import java.math.BigDecimal;

import org.junit.Test;

public class Access4Test
{
	private static final String P = "com.eltetia.test4";
	private final ITEMKEY k = new ITEMKEY("AB", new BigDecimal("12"));

	@Test
	public void workAreaRows() throws Exception
	{
		JBWorkArea a = new JBWorkArea("M", k, "W", new ITEMKEY("C", null), null), b = new JBWorkArea();
		WorkAreaBeanList l = new WorkAreaBeanList(a);
		l.addRow(b);
		l.initRow();
		assertTrue(l.getNextRow() && l.getRecord() == a && l.getNextRow() && l.getRecord() == b && !l.getNextRow());
		try { l.addRow("x"); fail(); } catch (RuntimeException e) { }
		assertEquals("Master:M\nMasterKey:\n\tcode=AB\n\tid=12\nWorkArea:W\nWorkAreaKey:\n\tcode=C\n\tid=null\n", a.toString());
	}

	@Test
	public void accessFactory() throws Exception
	{
		Object[] o = {new ITEM(), k, new ITEMMD()};
		for (int i = 0; i < 3; i++)
		{
			assertEquals(P, AccessFactory.getWorkingPackage(o[i]));
			assertEquals(P, AccessFactory.getWorkingPackage(o[i].getClass()));
			assertEquals(o[i].getClass(), AccessFactory.getBaseClass("ITEM", P, i + 1));
		}
	}

	@Test
	public void keyAndVoStrings()
	{
		assertEquals("\tcode=AB\n\tid=12\n", k.toString());
		assertEquals("AB_12", k.toStringValues());
		assertEquals("AB  012", k.toStringValues(new ITEMMD()));
		assertEquals("\tcode=A\n\tid=0\n", new ITEM().toString());
		assertEquals("code_id", new ITEM().toStringNames());
	}
}
