package com.eltetia.example.key;

import com.eltetia.eibs.access.KeySuper;

import java.math.BigDecimal;

/**
 * Key of the CUSTOMER table: each property set is a condition on the column of its name.
 */
public class CUSTOMERKEY extends KeySuper {
	private BigDecimal id;

	public BigDecimal getId() {
		return id;
	}

	public void setId(BigDecimal id) {
		this.id = id;
	}
}
