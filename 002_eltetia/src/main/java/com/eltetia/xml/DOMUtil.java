package com.eltetia.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Lookups and changes on DOM nodes. The lookups are those of <code>XMLWrapper</code>.
 */
public class DOMUtil
{
	/**
	 * @param ele The element
	 * @return its first direct text
	 */
	public static String getTextNode(Element ele)
	{
		return XMLWrapper.getTextNode(ele);
	}

	/**
	 * @param node A document or element node
	 * @param childElementTagName The tag name to look for
	 * @return the matching descendants
	 */
	public static NodeList getNodeChildElements(Node node, String childElementTagName)
	{
		return XMLWrapper.getNodeChildElements(node, childElementTagName);
	}

	/**
	 * @param node A document or element node
	 * @param childElementTagName The tag name to look for
	 * @param index The index among the matches
	 * @return the match at that index, or null
	 */
	public static Element getNodeChildElement(Node node, String childElementTagName, int index)
	{
		return XMLWrapper.getNodeChildElement(node, childElementTagName, index);
	}

	/**
	 * Appends an element to a parent
	 * @param child The element to append
	 * @param parent The parent element
	 * @return the child
	 */
	public static Element addElement(Element child, Element parent)
	{
		parent.appendChild(child);
		return child;
	}
}
