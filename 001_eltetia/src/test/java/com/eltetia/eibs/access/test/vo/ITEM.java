package com.eltetia.eibs.access.test.vo;

import com.eltetia.eibs.access.VOSuper;

import java.math.BigDecimal;

/**
 * Value object for ITEM with fixed values: "A" and zero.
 */
public class ITEM extends VOSuper
{
	public String getCode() { return "A"; }
	public BigDecimal getId() { return ZERO; }
}
