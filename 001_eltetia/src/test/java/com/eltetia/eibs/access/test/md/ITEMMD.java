package com.eltetia.eibs.access.test.md;

import com.eltetia.eibs.access.MDSuper;

/**
 * Meta data giving ITEM's key lengths: four for code, three for id.
 */
public class ITEMMD extends MDSuper
{
	public Integer getCode() { return Integer.valueOf(4); }
	public Integer getId() { return Integer.valueOf(3); }
}
