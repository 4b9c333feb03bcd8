/*
 * Checks BDLocator handing out business delegates by short or full class name, and the conversion
 * and error helpers this test inherits by extending BDSuper. PrgA counts its constructions, so the
 * pool test can tell a reused object from a newly built one.
 */
package com.eltetia.eibs.access.test;

import static org.junit.Assert.*;

import com.eltetia.configuration.JBEjb;
import com.eltetia.eibs.access.*;
import com.eltetia.eibs.exception.*;
import com.eltetia.generic.beanutil.*;

import java.util.HashMap;

import org.junit.Test;

public class BDLocatorTest extends BDSuper
{
	private final BDLocator l = BDLocator.getInstance();

	public static class Named
	{
		private String name;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
	}

	@Test
	public void poolHandsOutThenBuilds() throws Exception
	{
		BDSuper a = l.getBD("PrgA"), b = l.getBD("PrgA"), n = l.getBD("PrgA");
		assertEquals(3, PrgA.made);
		assertTrue(a != b && b != n && a != n);
		// After release, the next request must return that same object and build nothing, whether
		// PrgA is named short or in full.
		n.release();
		assertSame(n, l.getBD("PrgA"));
		n.release();
		assertSame(n, l.getBD(PrgA.class.getName()));
		assertEquals(3, PrgA.made);
	}

	@Test
	public void unconfiguredClassAndErrors() throws Exception
	{
		// BDLocatorTest, looked up by full name, must come back as an instance of itself, and
		// after putBD it must be returned again; an unknown class and the pool name NoPool must
		// each raise BDLocatorException.
		BDSuper s = l.getBD(BDLocatorTest.class.getName());
		assertTrue(s instanceof BDLocatorTest);
		l.putBD("BDLocatorTest", s);
		assertSame(s, l.getBD(BDLocatorTest.class.getName()));
		try { l.getBD("com.eltetia.eibs.access.test.Nope"); fail(); } catch (BDLocatorException e) { }
		try { l.putBD("NoPool", s); fail(); } catch (BDLocatorException e) { }
	}

	@Test
	public void conversions()
	{
		JBEjb e = new JBEjb();
		e.setName("n");
		e.setClassName("c");
		BeanList src = new BeanList();
		src.addRow(e);
		HashMap m = new HashMap();
		m.put("name", "n");
		m.put("className", "c");
		// Each bean row is expected to become a map from property name to value.
		assertEquals(m, converToDtoList(src).getList().get(0));
		assertEquals(m, converToDtoListComparing(src, null).getList().get(0));
		assertEquals("n", ((Named) convertList(src, Named.class).getList().get(0)).getName());
	}

	@Test
	public void exceptionCopiesErrors()
	{
		ErrorData d = new ErrorData();
		d.setCode("C1");
		BeanList errs = new BeanList();
		errs.addRow(d);
		FacadeException f = new FacadeException("bad", errs);
		BusinessDelegatorException x = new BusinessDelegatorException(f);
		assertEquals(f.toString(), x.getMessage());
		assertEquals("C1", ((DynamicDTO) x.getErrors().getList().get(0)).get("code"));
		assertTrue(new BusinessDelegatorException(new FacadeException("m", null)).getErrors().getList().isEmpty());
	}
}
