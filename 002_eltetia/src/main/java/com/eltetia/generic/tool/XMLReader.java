package com.eltetia.generic.tool;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *  Reads an XML document and looks up its elements by path
 */
public class XMLReader
{
	private static final Logger log = Logger.getLogger(XMLReader.class);

	/**
		 * Field document, null when the stream could not be parsed
		 */
	private Document document;

	/*******************
	 *   Constructor
	 * @param in The XML document to parse
	 */
	public XMLReader(InputStream in)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(in);
		}
		catch (Exception e)
		{
			log.error(e.getMessage(), e);
		}
	}

	/*******************************
	 * Looks for the elements of a path from the root
	 * @param path The element names joined by '.', e.g. "eibs-config.jdbc"
	 * @return an iterator of <code>AdapterNode</code>, or null when none matches
	 */
	public Iterator lookForElement(String path)
	{
		if (document == null)
		{
			return null;
		}
		StringTokenizer names = new StringTokenizer(path, ".");
		List nodes = new ArrayList();
		Element root = document.getDocumentElement();
		if (names.hasMoreTokens() && root.getNodeName().equals(names.nextToken()))
		{
			nodes.add(root);
		}
		while (names.hasMoreTokens() && !nodes.isEmpty())
		{
			String name = names.nextToken();
			List children = new ArrayList();
			for (Iterator it = nodes.iterator(); it.hasNext();)
			{
				for (Node child = ((Node) it.next()).getFirstChild(); child != null; child = child.getNextSibling())
				{
					if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name))
					{
						children.add(child);
					}
				}
			}
			nodes = children;
		}
		if (nodes.isEmpty())
		{
			return null;
		}
		List adapters = new ArrayList();
		for (Iterator it = nodes.iterator(); it.hasNext();)
		{
			adapters.add(new AdapterNode((Node) it.next()));
		}
		return adapters.iterator();
	}

	/**
	 *  Wraps a DOM node
	 */
	public static class AdapterNode
	{
		/**
			 * Field node
			 */
		private Node node;

		/*******************
		 *   Constructor
		 * @param node The DOM node
		 */
		public AdapterNode(Node node)
		{
			this.node = node;
		}

		/*******************************
		 * @return the number of child nodes
		 */
		public int childCount()
		{
			return node.getChildNodes().getLength();
		}

		/*******************************
		 * @param i The index of a child node
		 * @return that child node
		 */
		public AdapterNode child(int i)
		{
			return new AdapterNode(node.getChildNodes().item(i));
		}

		/*******************************
		 * @return the DOM node type, 1 for an element
		 */
		public int getType()
		{
			return node.getNodeType();
		}

		/*******************************
		 * @return the node name
		 */
		public String getName()
		{
			return node.getNodeName();
		}

		/*******************************
		 * @param name The attribute name
		 * @return the attribute value, or null when the attribute is absent
		 */
		public String getAttributeValue(String name)
		{
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).hasAttribute(name))
			{
				return ((Element) node).getAttribute(name);
			}
			return null;
		}
	}
}
