/*
 * Checks that WorkAreaBeanList keeps JBWorkArea rows in insertion order and refuses other row
 * types, and that a work area prints its master, keys and work area on labelled lines.
 */
package com.eltetia.eibs.workarea.test;

import static org.junit.Assert.*;

import com.eltetia.eibs.access.test.key.ITEMKEY;
import com.eltetia.eibs.workarea.*;

import java.math.BigDecimal;

import org.junit.Test;

public class WorkAreaBeanListTest
{
	private final ITEMKEY k = new ITEMKEY("AB", new BigDecimal("12"));

	@Test
	public void workAreaRows() throws Exception
	{
		JBWorkArea a = new JBWorkArea("M", k, "W", new ITEMKEY("C", null), null), b = new JBWorkArea();
		WorkAreaBeanList l = new WorkAreaBeanList(a);
		l.addRow(b);
		l.initRow();
		// After initRow, each getNextRow moves one row on and returns false past the last.
		assertTrue(l.getNextRow() && l.getRecord() == a && l.getNextRow() && l.getRecord() == b && !l.getNextRow());
		// A String row throws a RuntimeException.
		try { l.addRow("x"); fail(); } catch (RuntimeException e) { }
		assertEquals("Master:M\nMasterKey:\n\tcode=AB\n\tid=12\nWorkArea:W\nWorkAreaKey:\n\tcode=C\n\tid=null\n", a.toString());
	}
}
