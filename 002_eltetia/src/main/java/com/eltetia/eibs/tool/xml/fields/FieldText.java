/*
 * Cuts a string to the element's offset and length window, padding with spaces when fill is on.
 */
package com.eltetia.eibs.tool.xml.fields;

import com.eltetia.eibs.tool.xml.elements.XMLElement;
import com.eltetia.generic.tool.Util;

public class FieldText implements IXMLField {

	private String value = "";

	public FieldText() {
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String val) {
		this.value = val;
	}

	public String getText(XMLElement xmlElement) {
		String temp = "";
		int iEnd = 0;
		if (this.value.length() != 0) {
			// Example: value "ABCDEFGH", offset 2 and length 3 give end 5 and text "CDE"; length 0
			// or a value shorter than offset plus length takes everything from offset to the end.
			iEnd = xmlElement.getOffset() + xmlElement.getLength();
			iEnd = (this.value.length() < iEnd || xmlElement.getLength() == 0) ? value
					.length()
					: iEnd;
			if (xmlElement.getLength() > 0 && xmlElement.isFill()) {
				temp = Util.addRightChar(' ', xmlElement.getLength()
						, this.value.substring(xmlElement
						.getOffset(), iEnd));
			} else {
				temp = this.value.substring(xmlElement.getOffset(), iEnd);
			}
		}
		return temp;
	}

}
