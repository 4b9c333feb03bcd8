package com.eltetia.output;

import com.eltetia.constants.OutputGenerator;
import com.eltetia.exception.XMLTransformationException;
import com.eltetia.interfaces.IXMLTransformation;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.log4j.Logger;

/**
 * XML transformation.
 */
public class XMLTransformation implements IXMLTransformation {

	//Log4j Loggers
	private final static Logger log = Logger.getLogger(XMLTransformation.class);
	
	/* (non-Javadoc)
	 * @see com.eltetia.interfaces.IXMLTransformation#transform(javax.xml.transform.stream.StreamSource, javax.xml.transform.stream.StreamSource, java.util.Map, java.io.OutputStream, int)
	 */
	public void transform(StreamSource xmlSource, StreamSource xsltSource, Map transformerParams, OutputStream out, int outputFormat)
			throws XMLTransformationException {
		try {
			log.debug("Transforming...");
			String format = "application/pdf";
			
			// Only RTF changes the MIME type. Every other value, including XML, XLS, DOC and
			// CSV, is rendered as PDF.
			switch ( outputFormat ){
		          case OutputGenerator.OUTPUT_FORMAT_RTF: format = "application/rtf"; 
		                   break;
		          default: break;
			}
			
			// Step 1: Construct a FopFactory
			FopFactory fopFactory = FopFactory.newInstance();
			//Setup output
			FOUserAgent foUserAgent = fopFactory.newFOUserAgent();
		        
			try {
				// Step 2: Construct fop with desired output format
				Fop fop;
				// Fop is created before the transformer because its default handler is the SAX
				// sink for the transformer output.
				fop = fopFactory.newFop(format, foUserAgent, out);
				
				// Step 3: Setup JAXP using the XSLT template
				TransformerFactory factory = TransformerFactory.newInstance();
				Transformer transformer    = factory.newTransformer( xsltSource );
				
		        // Step 4: Transformer Params
			    if (transformerParams != null) {
			        // Keys and values are passed as strings through toString(). A null key or
			        // value throws here and is wrapped below.
			        Iterator i = transformerParams.entrySet().iterator();
			        while (i.hasNext()) {
			            Map.Entry entry = (Map.Entry) i.next();
			            transformer.setParameter(entry.getKey().toString(), 
			            		                 entry.getValue().toString());
					}
			    }			
		        			        
				// Step 5: Setup input and output for XSLT transformation
			    // Resulting SAX events (the generated FO) must be piped through to FOP
			    Result res = new SAXResult(fop.getDefaultHandler());
				
			    // Step 6: Start XSLT transformation and FOP processing
			    transformer.transform(xmlSource, res);
			    
			} finally {
			    //Clean-up
			    out.close();
			}
				
			log.debug("XML Transformation Success!");
		}catch(Exception e){
			// Failures are logged only at debug level. The cause is kept inside
			// XMLTransformationException.
			log.debug("XML Transformation Error!");
			throw new XMLTransformationException(e);
		}		
	}

}
