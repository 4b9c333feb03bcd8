package com.eltetia.xml;

import com.eltetia.exception.DocumentException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.InputSource;

/**
 * <code>DOMWrapper</code> is responsible for DOM manipulation for XML documents
 *  
 */
public class DOMWrapper
{
  //-----------------------------
  // local data members
  //-----------------------------
  private InputSource source = null;
  /**
   * Created lazily by parseDocument or setDocument and then reused by both, unless replaced
   * through setBuilderFactory.
   */
  private DocumentBuilderFactory builderFactory = null;
  private Document document = null;
  /**
   * Keys are OutputKeys names. They are applied to a new Transformer on every output call.
   */
  private HashMap outputProperties = new HashMap();
  	  		
  //-----------------------------
  // constructors 
  //-----------------------------
  /**
   * Constructor to create <code>DOMWrapper</code> instance
   * @param namespaceURI        Namespace of the root element
   * @param qualifiedName       Root element name
   * @param docTypePublicId        DocType PublicId
   * @param docTypeSystemId        DocType SystemId
   * @throws DocumentException Occurred exception while creating <code>DOMWrapper</code> instance
   */      
  public DOMWrapper(String namespaceURI, String qualifiedName, String docTypePublicId, String docTypeSystemId)	
    throws DocumentException
  {
	// Builds a new empty document at once, so a source is never set and getDocument never parses.
	setDocument(namespaceURI, qualifiedName, docTypePublicId, docTypeSystemId);
  }
  /**
   * Constructor to create <code>DOMWrapper</code> instance
   * with a new empty document whose root element is <code>rootElementQualifiedName</code>
   * @param rootElementQualifiedName  Root element name
   * @throws DocumentException Occurred exception while creating <code>DOMWrapper</code> instance
   */    	
  public DOMWrapper(String rootElementQualifiedName)	
    throws DocumentException
  {
	// Uses no namespace and no public or system id for the document type.
	this(null, rootElementQualifiedName, null, null);
  }	
  /**
   * Constructor to create <code>DOMWrapper</code> instance
   * with an InputSource, which is parsed immediately
   * @param source instance of InputSource
   * @throws DocumentException Occurred exception while creating <code>DOMWrapper</code> instance
   *          
   * @see #parseDocument()          
   */    	  
  public DOMWrapper(InputSource source) throws DocumentException
    {
	  	// Parses at once, so a bad document fails the constructor with DocumentException.
	  	this.source = source;
	  	parseDocument();

    }

	/**
	 * Constructor to create <code>DOMWrapper</code> instance
	 * with InputStream, which is parsed immediately
	 * @param stream instance of InputStream
	 * @throws DocumentException Occurred exception while creating <code>DOMWrapper</code> instance
	 *          
	 * @see #parseDocument()          
	 */    	  
	public DOMWrapper(InputStream stream) throws DocumentException
	{
		this(new InputSource(stream));
	}
    /**
     * Constructor to create <code>DOMWrapper</code> instance 
     * with provided <code>File</code>, which is parsed immediately
     * @param fFile       Instance of File
     * @throws FileNotFoundException Exception if File \ file path not exist
     * @throws DocumentException Occurred exception while creating <code>DOMWrapper</code> instance
     *          
     * @see #parseDocument()          
     */ 
    public DOMWrapper(File fFile)
    	throws FileNotFoundException, DocumentException
    {		
        // The file is opened here, so FileNotFoundException is raised by the constructor, not at
        // parse time.
        this(new FileInputStream(fFile));
    }

  //-----------------------------
  // public methods
  //-----------------------------	
	
  /**
   * Create document builder factory
   * @param validate  if true the parser will validate xml using a Document Type Definition(DTD)
   * @throws DocumentException Occurred exception while creating <code>DocumentBuilderFactory</code> instance
   *  
   * @see DocumentBuilderFactory#newInstance()
   * @see DocumentBuilderFactory#setNamespaceAware(boolean)
   */  
  private void newBuilderFactory(boolean validate) throws DocumentException 
    {	      	
	  try {
		  builderFactory = DocumentBuilderFactory.newInstance();
		  // These settings apply only to factories built here. A factory given to
		  // setBuilderFactory keeps its own, except the validating flag set by parseDocument.
		  builderFactory.setNamespaceAware(true);
		  builderFactory.setValidating(validate);
		  // external entities are not resolved
		  builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		  builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	  }
	  catch (Exception e) {
		// A parser that does not support one of the features fails here, and that failure is
		// wrapped in DocumentException.
		throw new DocumentException(e);  
	  }
    }
  
  /**
   * Process XML document(DOM Document Tree)
   * @param validate  if true the parser will validate xml using a Document Type Definition(DTD)
   * @throws DocumentException Occurred exception while parsing the <code>DOMWrapper</code> document 
   *  
   * @see DocumentBuilderFactory#setValidating(boolean)
   * @see DocumentBuilderFactory#newDocumentBuilder()
   * @see #parseDocument
   */  
  public void parseDocument(boolean validate) throws DocumentException
    {								
	try {
		  if (builderFactory == null) {
			  newBuilderFactory(validate);
		  } else {
			  // Changes the validating flag on the existing factory, which stays in effect for
			  // later setDocument calls.
			  builderFactory.setValidating(validate);
		  }  
		  
		  DocumentBuilder docBuilder = builderFactory.newDocumentBuilder();
		  // Replaces any document built by setDocument or by an earlier parse.
		  document = docBuilder.parse(source);
		  // Merges adjacent text nodes, so the text lookups that take the first text child get the
		  // whole run of text.
		  document.getDocumentElement().normalize();
	  }
	  catch (Exception e) {
		throw new DocumentException(e);
	  }
    }

  /**
   * Process XML document(DOM Document Tree)
   * @throws DocumentException Occurred exception while parsing the <code>DOMWrapper</code> document 
   *
   * @see #parseDocument
   */  
  public void parseDocument() throws DocumentException
    {								
		// Parses without DTD validation.
		this.parseDocument(false);
    }
  
	public void setDocument(String namespaceURI, String qualifiedName, String docTypePublicId, String docTypeSystemId)	
		throws DocumentException
	{
	  try {
		  // Validation is irrelevant for building an empty document, so an existing factory is
		  // used unchanged.
		  if (builderFactory == null) {
	          newBuilderFactory(false);
		  }

		  DocumentBuilder docBuilder = builderFactory.newDocumentBuilder();
	      
		  DOMImplementation impl = docBuilder.getDOMImplementation();
	      
		  // The root element name is also used as the document type name. The public and system
		  // ids may be null.
		  DocumentType docType = impl.createDocumentType(qualifiedName, docTypePublicId, docTypeSystemId);

		  // Replaces the current document. The source is kept, so a later explicit parseDocument
		  // call replaces this one again.
		  document = impl.createDocument(namespaceURI, qualifiedName, docType);      
	  	  document.getDocumentElement().normalize();
	  }
	  catch (Exception e) {
		throw new DocumentException(e);  
	  }
	}  	

	public void setDocument(String rootElementQualifiedName)
		throws DocumentException
	{
		this.setDocument(null, rootElementQualifiedName, null, null);
	}	
  
  public Document getDocument()
    {			
		// Parses only while there is no document. A parse failure is swallowed and null is
		// returned, and every later call tries the parse again.
		if (document == null) {
			try {
				parseDocument();
			} catch (DocumentException e) {
			}
		}
  	    
		return document;
    }

  /**
   * Takes effect only for documents built or parsed after this call.
   */
  public void setBuilderFactory(DocumentBuilderFactory builderFactory) {
	this.builderFactory = builderFactory;
  }
  
  public void setEncoding(String value) {
	outputProperties.put(OutputKeys.ENCODING, value);
  }  
  
  /**
    * Converts the DOM Document(Document Tree) to a String 
    * 
    * @return the serialised document, or null if the transformation or the decoding fails
    *  
    * @see #output(OutputStream)
    */
  public String toString()
    	{	
      try {
    	  ByteArrayOutputStream out = new ByteArrayOutputStream();
    	  output(out);
    	  // Decoded with the encoding setEncoding declared for the serialised bytes, else the
    	  // UTF-8 the transformer writes by default.
    	  Object encoding = outputProperties.get(OutputKeys.ENCODING);
    	  return out.toString(encoding == null ? "UTF-8" : encoding.toString());
      }
      catch (DocumentException e) {
    	  // Returns null instead of throwing, so callers must check before using the text.
    	  return null;
      }
      catch (UnsupportedEncodingException e) {
    	  return null;
      }
    }
  /**
    * Writes the DOM Document(Document Tree) to the given stream
    * 
    * @throws DocumentException Occurred exception while processing <code>DOMWrapper</code> Document 
    *  
    * @see TransformerFactory#newInstance()
    * @see Transformer#transform(Source, Result)
    * @see StreamResult
    */
  public void output(OutputStream out)
		throws DocumentException
	{
	  try {
		  TransformerFactory factory = TransformerFactory.newInstance();		  
		  // A transformer with no stylesheet copies the DOM unchanged to the output.
		  Transformer transformer = factory.newTransformer();
	      
		  if (outputProperties != null) {
			Iterator i = outputProperties.entrySet().iterator(); 
		  	while (i.hasNext()) {
		  		Map.Entry entry = (Map.Entry)(i.next());
		  		transformer.setOutputProperty(entry.getKey().toString(), entry.getValue().toString());
		  	}
	      }
		  
		  Source input = new DOMSource(getDocument());
		  Result output = new StreamResult(out);			  
		  transformer.transform(input, output);
	  }
	  catch (TransformerException e) {
		throw new DocumentException(e);
	  }    
    }
        	  
  public NodeList getElementNodeList(String childElementTagName) {
	return DOMUtil.getNodeChildElements(getDocument(), childElementTagName);
  }
  public NodeList getElementNodeList(String elementTagName, String childElementTagName) {
	return DOMUtil.getNodeChildElements(this.getElementNode(elementTagName), childElementTagName);
  }
  public NodeList getElementNodeList(String elementTagName, String childElementTagName, int index) {
	return DOMUtil.getNodeChildElements(this.getElementNode(elementTagName, index), childElementTagName);
  }  
  public Element getElementNode(String id) {
	// getElementById matches only attributes declared as type ID by a DTD or schema, or marked
	// with setIdAttribute. A plain "id" attribute gives null.
	return getDocument().getElementById(id);
  }  
  public Element getElementNode(String elementTagName, int index) {
	return DOMUtil.getNodeChildElement(getDocument(), elementTagName, index);
  } 
  
  public Element getElementNode(String elementTagName, String attributeName,String attributeValue) {
	  Element elem = null;
	  //perform the search 
	  NodeList nodeList = getDocument().getElementsByTagName(elementTagName);
		
	  // Returns the first match in document order.
	  for(int i=0;i<nodeList.getLength();i++) {
		  Node node = nodeList.item(i);
		  if(node.getNodeType()==Node.ELEMENT_NODE) {
			elem = (Element)node;	  
			// getAttribute returns "" for a missing attribute, so an attributeValue of "" also
			// matches elements without the attribute.
			if(elem.getAttribute(attributeName).equals(attributeValue)) {
				return elem;
		  }
		}
	  }
	return null;
  }
  
  public String getTextNode(String elementTagName) {
	  String retcad="";
	try {
		// Only the first matching element in document order is used. The result is "" when there
		// is none or on any exception.
		NodeList elementChildList = getDocument().getElementsByTagName(elementTagName);
		for(int i = 0; i < elementChildList.getLength(); i++){
		  Node childNode = elementChildList.item(i);
		  if(childNode.getNodeType() == Node.ELEMENT_NODE) {
			  Element childElement = (Element)childNode; 
			  retcad = DOMUtil.getTextNode(childElement);
			  break;
		  } 
		}
	} catch (Exception e) {
		return "";
	}
	  
	return retcad; 
  }  
  
  public Element addElement(String elementTagName, Element ele, String text) {
	  Element elem = addElement(elementTagName, ele);
	  elem.appendChild(getDocument().createTextNode(text));
	  return elem;
  }  
  public Element addElement(String elementTagName, Element ele) {
	return DOMUtil.addElement(getDocument().createElement(elementTagName), ele);
  }  
  public Element addElement(String elementTagName) {
	// Appends to the root element.
	return addElement(elementTagName, getDocument().getDocumentElement());
  }
  public void addTextNode(String elementTagName, String string,
		Element ele) {
	// Failures are ignored, and the caller gets no result to check.
	try {
		addElement(elementTagName, ele).appendChild(getDocument().createTextNode(string));
	} catch (Exception e) {
		
	}
  }
  public void addTextNode(String elementTagName, String string) {
	try {
		// Appends to the root element. Any failure is swallowed as in the overload above.
		addTextNode(elementTagName, string, getDocument().getDocumentElement());
	} catch (Exception e) {
		
	}
  }

  public void addProcessingInstructions(String target, String data) {
	ProcessingInstruction instruction = getDocument().createProcessingInstruction(target, data);
	// Inserting before the root places the instruction in the prolog. Each call goes directly
	// before the root, so instructions keep the order of the calls.
	getDocument().insertBefore(instruction, getDocument().getDocumentElement());
  }
}
