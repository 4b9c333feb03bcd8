/*
 * A delegate that counts its constructions in made, a field shared by all instances and all tests.
 */
package com.eltetia.eibs.access.test;

import com.eltetia.eibs.access.BDSuper;

public class PrgA extends BDSuper
{
	static int made;

	public PrgA()
	{
		made++;
	}
}
