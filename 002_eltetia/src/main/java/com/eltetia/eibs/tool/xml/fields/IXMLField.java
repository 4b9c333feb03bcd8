/*
 * Contract for values rendered as text using settings read from their XMLElement; constants name
 * field types.
 */
package com.eltetia.eibs.tool.xml.fields;

import com.eltetia.eibs.tool.xml.elements.XMLElement;

public interface IXMLField
{
    public static final String FIELD_TYPE_TEXT = "text";
    public static final String FIELD_TYPE_DATE = "date";
    public static final String FIELD_TYPE_AMOUNT = "amount";

    public String getText(XMLElement xmlElement);

}
