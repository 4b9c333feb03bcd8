/*
 * Formats a Date for an XMLElement with UDateFormat, using this field's mask and the element's
 * language. Each setDate overload builds the Date through UDateFormat, then stores it via
 * setDate(Date).
 */
package com.eltetia.eibs.tool.xml.fields;

import com.eltetia.constants.EibsDate;
import com.eltetia.eibs.tool.xml.elements.XMLElement;
import com.eltetia.generic.tool.UDateFormat;

import java.util.Date;

public class FieldDate implements IXMLField, EibsDate {

	private Date date = null;
	private String mask = "MM/dd/yyyy";

	public FieldDate() {
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDate(String day, String month, String year, String mask) {
		this.setDate(UDateFormat.getDate(day, month, year, mask));
	}

	/**
	 * Order is year, month, day here and in the three-String overload, but day, month, year in the
	 * four-String one.
	 */
	public void setDate(int y, int m, int d) {
		this.setDate(UDateFormat.getDate(y, m, d));
	}

	public void setDate(String year, String month, String day) {
		this.setDate(UDateFormat.getDate(year, month, day));
	}

	public Date getDate() {
		return this.date;
	}

	public String getText(XMLElement xmlElement) {
		return UDateFormat.format(date, mask, xmlElement
				.getLanguage());
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public String getMask() {
		return this.mask;
	}

}
