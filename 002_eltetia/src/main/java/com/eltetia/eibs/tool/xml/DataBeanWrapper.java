/*
 * Base for wrappers that take a document parsed by DOMWrapper and evaluate its markup against a
 * data bean. Subclasses supply getElement, which turns a node into an XMLElement resolved from the
 * bean, and getObjectFieldValue. ifElementProcess reads param1, operand and param2 descendants and
 * returns a boolean. opElementProcess walks operand/operator/operand children and returns the
 * comparison or arithmetic result as text. Both use getTextNode for literal text and getElement
 * for field values, and setElement fills an XMLElement through a reflected String setter named by
 * getMethodName.
 */
package com.eltetia.eibs.tool.xml;

import com.eltetia.constants.EibsDate;
import com.eltetia.eibs.tool.xml.elements.XMLElement;
import com.eltetia.exception.DocumentException;
import com.eltetia.generic.tool.UDecimalFormat;
import com.eltetia.xml.DOMUtil;
import com.eltetia.xml.DOMWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Base class for DataBeanWrapper object. This class contains general methods
 * and the declaration of some abstract methods that will processing DataBean
 * object based on DataBeanWrapper-DOM Parser
 *
 */

public abstract class DataBeanWrapper extends DOMWrapper implements EibsDate {

	private static final Logger log = Logger.getLogger(DataBeanWrapper.class);

	/**
	 * Language starts from the JVM default locale and the date format from the string MDY; the
	 * accessors below read and replace them.
	 */
	private String language = Locale.getDefault().getLanguage();
	private String dateFormat = "MDY";


	/**
	 * Each constructor passes its source straight to the DOMWrapper constructor and propagates its
	 * DocumentException.
	 */
	public DataBeanWrapper(InputStream is) throws DocumentException {
		super(is);

	}

	public DataBeanWrapper(InputSource is) throws DocumentException {

		super(is);

	}

	public DataBeanWrapper(File file) throws FileNotFoundException,
			DocumentException {
		super(file);

	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * getTextNode
	 *
	 * @param ele
	 *            Element from where the text will be returned
	 * @return the text
	 **/
	public String getTextNode(Element ele) {
		// A null element yields "" rather than null, so callers can call equals on the result
		// directly.
		String retText = "";
		if (ele != null) {

			retText = DOMUtil.getTextNode(ele);

			// An empty literal element returns a single space, so its text is never empty.
			if (retText.equals("") && ele.getTagName().equals("literal")) {
				retText = " ";
			}
		}

		return (retText);
	}

	protected abstract Object getObjectFieldValue(Object dBean, String fieldName)
			throws Exception;

	/**
	 * Calls set<FieldName>(String) on the element's runtime class. Any failure, including a
	 * missing setter, is rethrown as a generic Exception with a fixed message.
	 */
	public void setElement(XMLElement ele, String fieldName, String value)
			throws Exception {
		Method method = null;
		try {
			Class c = ele.getClass();
			method = c.getMethod(getMethodName("set", fieldName),
					new Class[] { Class.forName("java.lang.String") });
			method.invoke(ele, new Object[] { value });
		} catch (Exception e) {
			throw new Exception("Exception setting the given element");
		}

	}

	/**
	 * Capitalises only the first character of the name: ("set", "amount") gives "setAmount" and
	 * ("get", "x") gives "getX". A null ope or an empty name returns null.
	 */
	protected String getMethodName(String ope, String name) {
		String methodName = null;

		if (ope != null) {
			if (name.length() >= 1) {
				if (name.length() < 2) {
					methodName = ope + name.substring(0, 1).toUpperCase();
				} else {
					methodName = ope + name.substring(0, 1).toUpperCase()
							+ name.substring(1);
				}
			}
		}
		return methodName;
	}

	/**
	 * Evaluates one condition node. When param1 or param2 has the text "field", its value comes
	 * from a "text" descendant resolved through getElement; otherwise the param's own text is the
	 * value.
	 */
	protected boolean ifElementProcess(Node node, Object dataBean) {
		Node pNode = null;
		String param1Text =  "";
		String param2Text =  "";
		String ifOperand =  "";

		// getElementsByTagName searches all descendants, and item(0) takes the first match in
		// document order.
		pNode = ((Element) node).getElementsByTagName("param1").item(0);

		if (getTextNode((Element) pNode).equals("field")) {
			Node tNode = ((Element) node).getElementsByTagName("text").item(0);

			param1Text = (getElement(tNode, dataBean)).getText();
		} else {
			param1Text = getTextNode((Element) pNode);
		}

		Node oNode = ((Element) node).getElementsByTagName("operand").item(0);

		ifOperand = getTextNode((Element) oNode);

		Node p2Node = ((Element) node).getElementsByTagName("param2").item(0);

		if (getTextNode((Element) p2Node).equals("field")) {
			// The second param's field value comes from the second text element in the if subtree
			// when param1 is a field too, else from the first.
			Node tNode = ((Element) node).getElementsByTagName("text").item(
					getTextNode((Element) pNode).equals("field") ? 1 : 0);
			param2Text = (getElement(tNode, dataBean)).getText();
		} else {
			param2Text = getTextNode((Element) p2Node);
		}

		// "==" and "!=" compare the raw strings without trimming. The four ordering operators
		// compare the values returned by UDecimalFormat.parseCCYtoDouble. Example: "100" with ">"
		// and "50" returns true. An operand not listed returns false.
		if (ifOperand.equals("==")) {
			if (param1Text.equals(param2Text))
				return true;
		} else if (ifOperand.equals("!=")) {
			if (!param1Text.equals(param2Text))
				return true;
		} else if (ifOperand.equals(">")) {
			if (UDecimalFormat.parseCCYtoDouble(param1Text) > UDecimalFormat
					.parseCCYtoDouble(param2Text)) {
				return true;
			}
		} else if (ifOperand.equals(">=")) {
			if (UDecimalFormat.parseCCYtoDouble(param1Text) >= UDecimalFormat
					.parseCCYtoDouble(param2Text))
				return true;
		} else if (ifOperand.equals("<")) {
			if (UDecimalFormat.parseCCYtoDouble(param1Text) < UDecimalFormat
					.parseCCYtoDouble(param2Text))
				return true;
		} else if (ifOperand.equals("<=")) {
			if (UDecimalFormat.parseCCYtoDouble(param1Text) <= UDecimalFormat
					.parseCCYtoDouble(param2Text)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Works through the element's children in order. On an "operand" it scans forward for the next
	 * "operator" and then the next "operand", then applies the operator. Comparisons yield "true"
	 * or "false"; +, -, *, / and % yield text formatted by UDecimalFormat.formatCCY. A node that
	 * is not an element returns "".
	 */
	protected String opElementProcess(Node opeNode, Object dataBean) {
		Element childElement = null;

		String operand1Text = "";
		String operand2Text = "";
		String operatorText = "";

		int i;

		if (opeNode.getNodeType() == Node.ELEMENT_NODE) {
			// Operation element
			Element operationElement = (Element) opeNode;

			// Operation element children list
			NodeList operationElementChildList = operationElement
					.getChildNodes();

			for (i = 0; i < operationElementChildList.getLength(); i++) {
				Node childNode = operationElementChildList.item(i);

				if (childNode.getNodeType() == Node.ELEMENT_NODE) {
					childElement = (Element) childNode;
					// The first operand's value is taken from the XMLElement that getElement
					// resolves, through getValue().toString().
					if (childElement.getTagName().equals("operand")) {
						operand1Text = getElement(childElement, dataBean)
								.getValue().toString();

						// These inner scans advance the outer loop's index, so after an operation
						// the for loop carries on past the second operand.
						while (i < operationElementChildList.getLength() - 1) {
							i++;
							try {
								childNode = operationElementChildList.item(i);
								// Non-element children such as whitespace text leave childElement
								// on the previous element, and the scan goes on.
								if (childNode.getNodeType() == Node.ELEMENT_NODE)
									childElement = (Element) childNode;
							} catch (Exception e) {
							}

							if (childElement.getTagName().equals("operator")) {
								operatorText = getTextNode(childElement);
								break;
							}
						}

						// se move al siguiente de operator
						if (operationElementChildList.getLength() > i) {
							while (i < operationElementChildList.getLength() - 1) {
								i++;
								try {
									childNode = operationElementChildList
											.item(i);
									if (childNode.getNodeType() == Node.ELEMENT_NODE)
										childElement = (Element) childNode;
								} catch (Exception e) {
								}

								if (childElement.getTagName().equals("operand")) {
									operand2Text = getElement(childElement,
											dataBean).getValue().toString();
									break;
								}
							}
						}
					}

					// Comparisons write their result into operand2Text. Example: "5" and " 5 "
					// with "==" match after trimming and give "true".
					if (operatorText.equals("==")) {
						if (operand1Text.trim().equals(operand2Text.trim()))
							operand2Text = "true";
						else
							operand2Text = "false";
					} else if (operatorText.equals("!=")) {
						if (!operand1Text.trim().equals(operand2Text.trim()))
							operand2Text = "true";
						else
							operand2Text = "false";
					} else if (operatorText.equals(">")) {
						if (UDecimalFormat.parseCCYtoDouble(operand1Text) > UDecimalFormat
								.parseCCYtoDouble(operand2Text))
							operand2Text = "true";
						else
							operand2Text = "false";
					} else if (operatorText.equals(">=")) {
						if (UDecimalFormat.parseCCYtoDouble(operand1Text) >= UDecimalFormat
								.parseCCYtoDouble(operand2Text))
							operand2Text = "true";
						else
							operand2Text = "false";

					} else if (operatorText.equals("<")) {
						if (UDecimalFormat.parseCCYtoDouble(operand1Text) < UDecimalFormat
								.parseCCYtoDouble(operand2Text))
							operand2Text = "true";
						else
							operand2Text = "false";
					} else if (operatorText.equals("<=")) {
						if (UDecimalFormat.parseCCYtoDouble(operand1Text) <= UDecimalFormat
								.parseCCYtoDouble(operand2Text))
							operand2Text = "true";
						else
							operand2Text = "false";
					}
					// Arithmetic is skipped when either operand text is empty, and operand2Text
					// then holds whatever it had. Example: "5" - "3" gives formatCCY(2.0).
					if (operand1Text.equals("") || operand2Text.equals("")) {
						// no se hacen operaciones
					} else if (operatorText.equals("+")) {
						operand2Text = UDecimalFormat
								.formatCCY(UDecimalFormat
										.parseCCYtoDouble(operand1Text)
										+ UDecimalFormat
												.parseCCYtoDouble(operand2Text));
					} else if (operatorText.equals("-")) {
						operand2Text = UDecimalFormat
								.formatCCY(UDecimalFormat
										.parseCCYtoDouble(operand1Text)
										- UDecimalFormat
												.parseCCYtoDouble(operand2Text));
					} else if (operatorText.equals("*")) {
						operand2Text = UDecimalFormat
								.formatCCY(UDecimalFormat
										.parseCCYtoDouble(operand1Text)
										* UDecimalFormat
												.parseCCYtoDouble(operand2Text));
					} else if (operatorText.equals("/")) {
						operand2Text = UDecimalFormat
								.formatCCY(UDecimalFormat
										.parseCCYtoDouble(operand1Text)
										/ UDecimalFormat
												.parseCCYtoDouble(operand2Text));
					} else if (operatorText.equals("%")) {
						operand2Text = UDecimalFormat
								.formatCCY(UDecimalFormat
										.parseCCYtoDouble(operand1Text)
										% UDecimalFormat
												.parseCCYtoDouble(operand2Text));
					}
				}
			} // For
			// The last computed value is held in operand2Text, so that is what is returned.
			return operand2Text;
		} else
			return operand2Text;
	}

	/**
	 * Subclasses map a markup node to an XMLElement whose text and value come from the data bean;
	 * both evaluators call it for field references.
	 */
	protected abstract XMLElement getElement(Node eleNode, Object dataBean);

}
