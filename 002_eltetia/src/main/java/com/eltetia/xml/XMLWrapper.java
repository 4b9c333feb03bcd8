package com.eltetia.xml;

import com.eltetia.exception.XMLException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <code>XMLWrapper</code> is responsible for manipulation of
 * XML document. It enables to perform the following operations on XML 
 * <ul>
 * <li>read the xml
 * <li>parse the xml as DOM
 * <li>look up elements and text in the DOM Document
 * <li>Main methods are <code>getElementNodeList</code>,
 *     <code>getElementNode</code>, <code>getTextNode</code>
 * </ul>
 * <p>
 * <code>XMLWrapper</code> provides 4 Constructors
 * which accept an <code>InputStream</code>, a <code>File</code>
 * or a file name as parameter
 * </p>
 */
public class XMLWrapper
{
    //-----------------------------
    // local data members
    //-----------------------------

	private Document xmlDoc = null;
    //-----------------------------
    // constructors 
    //-----------------------------	

    /**
     * Constructor to create <code>XMLWrapper</code> instance 
     * with <code>InputStream</code> input, which is parsed immediately.
     * 
     * @param XMLSource InputStream of XML
     * @throws XMLException Exception while parsing the XML
     */
    public XMLWrapper(InputStream XMLSource)
    	throws XMLException
    {  
        // Parses immediately, so a bad document fails the constructor with XMLException.
        setXMLDoc(XMLSource);
		
    }
    
    /**
     * Constructor to create <code>XMLWrapper</code> instance 
     * with provided <code>File</code>, which is parsed immediately.
     * @param XMLSource       Instance of File
     * @throws FileNotFoundException Exception if File \ file path not exist
     * @throws XMLException Exception while parsing the XML
     */    
    public XMLWrapper(File XMLSource)
    	throws FileNotFoundException, XMLException
    {		
        setXMLDoc(XMLSource);
    }

    
	/**
	 * Constructor to create <code>XMLWrapper</code> instance 
	 * with String is full file path, which is parsed immediately.
	 * @param XMLFullFileFullName       full path for XML document
	 * @throws FileNotFoundException Exception if File \ file path not exist
	 * @throws XMLException Exception while parsing the XML
	 */  
	public XMLWrapper(String XMLFullFileFullName)
		throws FileNotFoundException, XMLException
	{

		setXMLDoc(XMLFullFileFullName);
	}
    /**
     * Constructor to create <code>XMLWrapper</code> instance 
     * with String File name and File path parameter, which is parsed immediately.
     * @param FilePath        full path of the file      
     * @param FileName        Name of The file
     * @throws FileNotFoundException Exception if File \ file path not exist
     * @throws XMLException Exception while parsing the XML
     */    
    
    public XMLWrapper(String FilePath, String FileName)
        throws FileNotFoundException, XMLException
    {
        // A null FilePath throws NullPointerException. An empty one only prints a message and uses
        // FileName as given, relative to the working directory.
        if ((FilePath).equals(""))
        {
            System.out.println("XMDocument no file Path");
        }
        else 
        {
            // Adds a separator unless the path already ends with one, e.g. "conf" plus "app.xml"
            // gives "conf/app.xml", and "conf/" stays as is.
            if (FilePath.lastIndexOf('/') != (FilePath.length()-1))
                FilePath += "/";
        }
        setXMLDoc(FilePath + FileName);

    }
  //-----------------------------
  // public methods
  //-----------------------------

	/**
  	 * @param XMLSource
	 * @throws XMLException
	 */
	public void setXMLDoc(InputStream XMLSource) throws XMLException {
		try{
			// A new factory on each call, not namespace aware, so tag name lookups match the
			// qualified name including any prefix.
			DocumentBuilderFactory    docBuilderFactory = DocumentBuilderFactory.newInstance();
			// external entities are not resolved
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		    // Assigned only after parse returns, so on failure the previous document stays in
		    // place.
		    xmlDoc = docBuilder.parse(XMLSource);
			// Merges adjacent text nodes so getTextNode returns the full text run.
			xmlDoc.getDocumentElement().normalize();
		} catch (Exception e){
            e.printStackTrace();
			// Only the message is passed on. The original exception type is printed, not carried.
			throw new XMLException(e.getMessage()); 
		}		
	}
	
	 public void setXMLDoc(File XMLFile)
	    	throws FileNotFoundException, XMLException{
		 	// Opening the file raises FileNotFoundException before any parsing.
		 	setXMLDoc(new FileInputStream(XMLFile));
	
		}	
	    
	    public void setXMLDoc(String XMLFullFileFullName)
			throws FileNotFoundException, XMLException{
	        	setXMLDoc(new File(XMLFullFileFullName));	    
	    }	
	    
	/**
	 * Accepts any document, including null, in which case the lookups below throw
	 * NullPointerException.
	 */
	public void setXmlDoc(Document xmlDoc) {
		this.xmlDoc = xmlDoc;
	}
	
	public Document getXmlDoc() {
		return xmlDoc;
	}	

  public NodeList getElementNodeList(String elementTagName, String childElementTagName, int index) {
	return getNodeChildElements(this.getElementNode(elementTagName, index), childElementTagName);
  }  
  public Element getElementNode(String id) {
	// Matches only attributes typed as ID by a DTD, schema or setIdAttribute. Otherwise it returns
	// null.
	return xmlDoc.getElementById(id);
  }  
  public Element getElementNode(String elementTagName, int index) {
	return getNodeChildElement(xmlDoc, elementTagName, index);
  } 
  
  
 	/* 
 	 * Lookups below work on nodes of the type Element and Document.
 	 */   
      public static Element getNodeChildElement(Node node, String childElementTagName, int index) {
    	NodeList childElementList = getNodeChildElements(node, childElementTagName);
    	// item returns null for an index outside 0..length-1, so this gives null rather than
    	// throwing. For a node that is neither Document nor Element the list is null and this
    	// throws NullPointerException.
    	return (Element)childElementList.item(index);
      }
      /**
       * @param node
       * @param childElementTagName
       * @return the matching descendants, or null for other node types
       */
      public static NodeList getNodeChildElements(Node node, String childElementTagName) {

    	NodeList childElementList = null;
    	int nodeType = node.getNodeType();
    	
        // getElementsByTagName searches all descendants, not just direct children, and "*" matches
        // every element.
        switch (nodeType)
        { 
            //Document node
            case Node.DOCUMENT_NODE:
          	  childElementList = ((Document) node).getElementsByTagName(childElementTagName);
                break;

            //Element node
            case Node.ELEMENT_NODE:
          	  childElementList = ((Element)node).getElementsByTagName(childElementTagName);
             	break;
        }    	
    	
    	return childElementList;
      }

	
      public static String getTextNode(String name, Element ele) {
    	  String retcad="";
    	try {
    		// Uses only the first matching descendant in document order. The result is "" when
    		// there is none.
    		NodeList elementChildList = ele.getElementsByTagName(name);
    		for(int i = 0; i < elementChildList.getLength(); i++){
    		  Node childNode = elementChildList.item(i);
    		  if(childNode.getNodeType() == Node.ELEMENT_NODE) {
    			  Element childElement = (Element)childNode; 
    			  retcad = getTextNode(childElement);
    			  break;
    		  } 
    		}
    	} catch (Exception e) {
    		return "";
    	}
    	  
    	return retcad; 
      } 
      
      public static String getTextNode(Element ele) {
    	  String retcad="";
    	try {
    		// Looks at direct children only and returns the first Text node. For example,
    		// "<a><b/>x</a>" gives "x" and "<a><b>x</b></a>" gives "".
    		NodeList elementChildList = ele.getChildNodes();
    		for(int i = 0; i < elementChildList.getLength(); i++){
    		  Node childNode = elementChildList.item(i);
    		  if(childNode.getNodeType() == Node.TEXT_NODE) {
    			  // CDATA and comment children are not TEXT_NODE, so text split by them is cut,
    			  // e.g. "<a>x<!--c-->y</a>" gives "x".
    			  retcad = childNode.getNodeValue();
    			  break;
    		  } 
    		}
    	} catch (Exception e) {
    		return "";
    	}
    	  
    	return retcad; 
      }       
}
