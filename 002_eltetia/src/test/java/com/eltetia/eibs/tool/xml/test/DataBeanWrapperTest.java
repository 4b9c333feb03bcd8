/*
 * Tests DataBeanWrapper's template processing with a map as the data bean. An if element compares
 * two params through an operand. An op element applies a comparison or arithmetic operator to two
 * operands. setElement fills XMLElement properties by name. MapBeanWrapper parses the template
 * from a string and exposes the protected processors, and the helpers build the XML so each case
 * is one table row.
 */
package com.eltetia.eibs.tool.xml.test;

import static org.junit.Assert.*;

import com.eltetia.eibs.tool.xml.DataBeanWrapper;
import com.eltetia.eibs.tool.xml.elements.XMLElement;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DataBeanWrapperTest {

	/** A template over a map bean: an element's text names a field, else it is a literal. */
	static class MapBeanWrapper extends DataBeanWrapper {
		MapBeanWrapper(String xml) throws Exception {
			super(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		}

		protected Object getObjectFieldValue(Object dBean, String fieldName) {
			return ((Map) dBean).get(fieldName);
		}

		/**
		 * Resolves an operand by looking its text up as a bean field, using the text as a literal
		 * only when the bean has no such key. For example, a becomes 1,000.00 and 5 stays 5.
		 */
		protected XMLElement getElement(Node eleNode, Object dataBean) {
			XMLElement e = new XMLElement();
			String t = getTextNode((Element) eleNode);
			Object v = getObjectFieldValue(dataBean, t);
			e.setValue(v == null ? t : v);
			return e;
		}

		boolean ifTest(Object bean) {
			return ifElementProcess(getElementNode("if", 0), bean);
		}

		String op(Object bean) {
			return opElementProcess(getElementNode("op", 0), bean);
		}
	}

	/**
	 * The values carry grouping separators, so they must be compared as numbers: as text, 1,000.00
	 * would sort before 999.50.
	 */
	private static final Map BEAN = new HashMap();
	static {
		BEAN.put("a", "1,000.00");
		BEAN.put("b", "999.50");
	}

	private static String esc(String s) {
		return s.replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String param(int n, String p) {
		// A bean key becomes a param whose text is 'field', followed by a text element naming the
		// key. Anything else becomes an escaped literal. For example, param(1, "a") yields
		// <param1>field</param1><text>a</text>.
		String v = BEAN.containsKey(p) ? "field</param" + n + "><text>" + p + "</text>" : esc(p) + "</param" + n + ">";
		return "<param" + n + ">" + v;
	}

	private static boolean ifTest(String p1, String operand, String p2) throws Exception {
		return new MapBeanWrapper("<if>" + param(1, p1) + "<operand>" + esc(operand) + "</operand>"
				+ param(2, p2) + "</if>").ifTest(BEAN);
	}

	private static String op(String o1, String operator, String o2) throws Exception {
		return new MapBeanWrapper("<op><operand>" + o1 + "</operand><operator>" + esc(operator)
				+ "</operator><operand>" + o2 + "</operand></op>").op(BEAN);
	}

	@Test
	public void ifElementProcess() throws Exception {
		// '=>' is not a recognised operand, so the if yields false even for equal values.
		String[][] cases = { { "a", ">", "b", "true" }, { "b", ">", "a", "false" },
				{ "a", ">=", "1000", "true" }, { "5", ">=", "6", "false" },
				{ "5", "<", "6", "true" }, { "6", "<", "5", "false" },
				{ "5", "<=", "5", "true" }, { "6", "<=", "5", "false" },
				{ "a", "==", "1,000.00", "true" }, { "a", "==", "b", "false" },
				{ "x", "!=", "y", "true" }, { "x", "!=", "x", "false" },
				{ "5", "=>", "5", "false" } };
		for (String[] c : cases) {
			assertEquals(c[0] + c[1] + c[2], Boolean.valueOf(c[3]), ifTest(c[0], c[1], c[2]));
		}
	}

	@Test
	public void opElementProcess() throws Exception {
		// ' x' == 'x ' is true, so operands are trimmed before comparing. Arithmetic results carry
		// two decimals and grouping, for example a*2 is 2,000.00 and 10%4 is 2.00.
		String[][] cases = { { "a", ">", "b", "true" }, { "a", "<", "b", "false" },
				{ "5", ">=", "5", "true" }, { "6", "<=", "5", "false" },
				{ " x", "==", "x ", "true" }, { "x", "!=", "x", "false" },
				{ "10.00", "+", "5.50", "15.50" }, { "a", "-", "b", "0.50" },
				{ "a", "*", "2", "2,000.00" }, { "10", "/", "4", "2.50" },
				{ "10", "%", "4", "2.00" } };
		for (String[] c : cases) {
			assertEquals(c[0] + c[1] + c[2], c[3], op(c[0], c[1], c[2]));
		}
	}

	/**
	 * The timeout fails the test if an op lacking its operator or second operand never returns.
	 * Both such ops must return an empty string.
	 */
	@Test(timeout = 5000)
	public void opElementProcessMissingParts() throws Exception {
		assertEquals("", new MapBeanWrapper("<op><operand>a</operand></op>").op(BEAN));
		assertEquals("", new MapBeanWrapper("<op><operand>a</operand><operator>+</operator></op>").op(BEAN));
	}

	@Test
	public void setElementAndLiteral() throws Exception {
		MapBeanWrapper w = new MapBeanWrapper("<t><literal/></t>");
		XMLElement e = new XMLElement();
		w.setElement(e, "type", "date");
		assertEquals("date", e.getType());
		try {
			// Setting length by name is expected to throw.
			w.setElement(e, "length", "8");
			fail();
		} catch (Exception expected) {
		}
		// An empty literal element reads back as a single space.
		assertEquals(" ", w.getTextNode(w.getElementNode("literal", 0)));
	}
}
