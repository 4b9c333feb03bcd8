/*
 * Renders a BigDecimal amount for an XMLElement. The short form uses the element's length and fill
 * flag to decide whether Util.addLeftChar is applied with '0'. The full form also puts the symbol
 * first, which defaults to "$". An unset amount renders as an empty string.
 */
package com.eltetia.eibs.tool.xml.fields;

import com.eltetia.eibs.tool.xml.elements.XMLElement;
import com.eltetia.generic.tool.Util;

import java.math.BigDecimal;

public class FieldAmount implements IXMLField {

	private BigDecimal amount = null;
	private String symbol = "$";

	public FieldAmount() {
	}

	public String getText(XMLElement xmlElement) {
		String temp = "";
		if (amount != null && amount.toString().length() != 0) {
			// A length of 0 or fill set to false returns the plain decimal string, so 12.50 gives
			// "12.50".
			if (xmlElement.getLength() > 0 && xmlElement.isFill()) {
				temp = Util.addLeftChar('0', xmlElement.getLength(), amount
						.toString());
			} else {
				temp = amount.toString();
			}
		}
		return temp;
	}

	/**
	 * The full form ignores fill. It pads with '*' to the element length and puts the symbol
	 * first. An unset amount gives "" in both forms.
	 */
	public String getText(XMLElement xmlElement, boolean bFull) {
		if (bFull && amount != null) {
			return new StringBuffer(String.valueOf(symbol)).append(
					Util.addLeftChar('*', xmlElement.getLength(), amount
							.toString())).toString();
		} else {
			return getText(xmlElement);
		}
	}

	public BigDecimal getAmount() {
		return this.amount;
	}

	public String getSymbol() {
		return this.symbol;
	}

	/**
	 * Input that BigDecimal cannot parse, null included, is swallowed and the previous amount is
	 * kept.
	 */
	public void setAmount(String amount) {
		try {
			this.amount = new BigDecimal(amount);
		} catch (Exception ignore) {
		}
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

}
