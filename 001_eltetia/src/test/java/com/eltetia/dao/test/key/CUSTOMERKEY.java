/*
 * Key of the CUSTOMER table. Each non-null property, id or city, becomes one equality condition in
 * a generic lookup.
 */
package com.eltetia.dao.test.key;

import com.eltetia.eibs.access.KeySuper;

import java.math.BigDecimal;

public class CUSTOMERKEY extends KeySuper {
	private BigDecimal id;
	private String city;

	public BigDecimal getId() { return id; }
	public void setId(BigDecimal id) { this.id = id; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
}
