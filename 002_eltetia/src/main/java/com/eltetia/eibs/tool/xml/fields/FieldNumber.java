/*
 * Renders the inherited string as a number and ignores offset; with a positive length and fill on,
 * it is passed through Util.addLeftChar with '0'.
 */
package com.eltetia.eibs.tool.xml.fields;

import com.eltetia.eibs.tool.xml.elements.XMLElement;
import com.eltetia.generic.tool.Util;

public class FieldNumber extends FieldText {

	public FieldNumber() {
	}

	public String getText(XMLElement xmlElement) {
		String temp = "";
		if (getValue().length() != 0) {
			if (xmlElement.getLength() > 0 && xmlElement.isFill()) {
				temp = Util.addLeftChar('0', xmlElement.getLength(), getValue());
			} else {
				temp = getValue();
			}
		}
		return temp;
	}

}
