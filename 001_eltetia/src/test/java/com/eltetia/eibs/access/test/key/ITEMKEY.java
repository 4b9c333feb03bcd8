package com.eltetia.eibs.access.test.key;

import com.eltetia.eibs.access.KeySuper;

import java.math.BigDecimal;

/**
 * Two-property key for ITEM tests with no setters; code comes before id in its string forms.
 */
public class ITEMKEY extends KeySuper
{
	private String code;
	private BigDecimal id;

	public ITEMKEY(String code, BigDecimal id)
	{
		this.code = code;
		this.id = id;
	}

	public String getCode() { return code; }
	public BigDecimal getId() { return id; }
}
