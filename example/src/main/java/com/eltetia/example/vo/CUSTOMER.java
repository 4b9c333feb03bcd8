package com.eltetia.example.vo;

import com.eltetia.eibs.access.VOSuper;

import java.math.BigDecimal;

/**
 * A row of the CUSTOMER table: each property is filled from the column of its name.
 */
public class CUSTOMER extends VOSuper {
	private BigDecimal id;
	private String name;
	private String city;

	public BigDecimal getId() {
		return id;
	}

	public void setId(BigDecimal id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
