/*
 * Tests how field values render into an XMLElement's window. Text is cut by offset and length or
 * padded with spaces. Numbers and amounts are zero-filled to the length unless fill is off, and
 * the protected amount form uses asterisks. Dates are formatted through a mask in the element's
 * language.
 */
package com.eltetia.eibs.tool.xml.test;

import static org.junit.Assert.*;

import com.eltetia.eibs.tool.xml.elements.XMLElement;
import com.eltetia.eibs.tool.xml.fields.FieldAmount;
import com.eltetia.eibs.tool.xml.fields.FieldDate;
import com.eltetia.eibs.tool.xml.fields.FieldNumber;
import com.eltetia.eibs.tool.xml.fields.FieldText;

import java.util.Calendar;

import org.junit.Test;

public class FieldsTest {

	private static XMLElement element(int offset, int length) {
		XMLElement e = new XMLElement();
		e.setOffset(offset);
		e.setLength(length);
		return e;
	}

	@Test
	public void textJoinsAndCuts() {
		XMLElement e = element(2, 3);
		FieldText t = new FieldText();
		t.setValue("ABCDEFG");
		e.addValue("<");
		e.addValue(t);
		e.addValue(">");
		// The offset and length cut only the FieldText: ABCDEFG from index 2 for 3 characters
		// gives CDE, and the literal '<' and '>' are kept whole.
		assertEquals("<CDE>", e.getText());
	}

	@Test
	public void textFillsToElementLength() {
		FieldText t = new FieldText();
		t.setValue("Rui");
		assertEquals("Rui     ", t.getText(element(0, 8)));
	}

	@Test
	public void numbersPad() {
		XMLElement e = element(0, 8);
		FieldNumber n = new FieldNumber();
		n.setValue("42");
		FieldAmount a = new FieldAmount();
		a.setAmount("12.50");
		assertEquals("00000042", n.getText(e));
		assertEquals("00012.50", a.getText(e));
		// The protected form prefixes $ and fills with asterisks, giving nine characters, one more
		// than the length of 8.
		assertEquals("$***12.50", a.getText(e, true));
		e.setFill(false);
		assertEquals("42", n.getText(e));
	}

	@Test
	public void amountUnsetIsEmpty() {
		FieldAmount a = new FieldAmount();
		// An amount that is not a number leaves the field unset, so both forms render empty.
		a.setAmount("x");
		assertEquals("", a.getText(element(0, 8)));
		assertEquals("", a.getText(element(0, 8), true));
	}

	@Test
	public void datesFormatInLanguage() {
		FieldDate d = new FieldDate();
		d.setMask("dd MMM yyyy");
		XMLElement es = new XMLElement();
		es.setLanguage("es");
		// Months here are 1-based: 3 means March. With language es the month abbreviation comes
		// out in lower case.
		d.setDate(2024, 3, 5);
		assertEquals("05 Mar 2024", d.getText(new XMLElement()));
		assertEquals("05 mar 2024", d.getText(es));
		d.setDate("2024", "3", "6");
		assertEquals("06 Mar 2024", d.getText(new XMLElement()));
		d.setDate("07", "03", "2024", "yyyy-MM-dd");
		assertEquals("07 Mar 2024", d.getText(new XMLElement()));
		Calendar c = Calendar.getInstance();
		c.set(2024, Calendar.APRIL, 8);
		d.setDate(c.getTime());
		assertEquals("08 Apr 2024", d.getText(new XMLElement()));
	}
}
