/*
 * Models one output element whose value is a plain object, a single IXMLField, or a list filled by
 * addValue. getText turns that value into a string, handing this element to each field value so it
 * can read length, offset, fill and language to cut, pad or format its own text.
 */
package com.eltetia.eibs.tool.xml.elements;

import com.eltetia.eibs.tool.xml.fields.IXMLField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XMLElement {

	private String name = "";
	private String type = "";
	private Object value = null;
	private String language = "en";
	private int length = 0;
	private int offset = 0;
	private boolean fill = true;

	public void setLanguage(String l) {
		language = l;
	}

	public String getLanguage() {
		return language;
	}

	public void setLength(int len) {
		length = len;
	}

	public void setOffset(int off) {
		offset = off;
	}

	public boolean isFill() {
		return fill;
	}

	public void setFill(boolean fill) {
		this.fill = fill;
	}

	public Object getValue() {
		return this.value;
	}

	public void setValue(Object val) {
		this.value = val;
	}

	/**
	 * Requires value to be null or a List; the first call creates the list and later calls append
	 * in order.
	 */
	public void addValue(Object val) {
		if (this.value == null) {
			this.value = new ArrayList();
		}
		((List) this.value).add(val);
	}

	public int getLength() {
		return this.length;
	}

	public int getOffset() {
		return this.offset;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getText() {
		StringBuffer text = new StringBuffer();

		// List items are joined with no separator; a null value falls through to the last branch,
		// where StringBuffer appends the text "null".
		if (this.value != null && this.value instanceof List) {
			Iterator iter = ((List) this.value).iterator();
			while (iter.hasNext()) {
				Object element = iter.next();
				if (element instanceof IXMLField) {
					text.append(((IXMLField) element).getText(this));
				} else {
					text.append(element.toString());
				}
			}

		} else if (this.value instanceof IXMLField) {
			text.append(((IXMLField) this.value).getText(this));
		} else {
			text.append(this.value);
		}
		return text.toString();
	}

}
