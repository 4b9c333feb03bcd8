package com.eltetia.interfaces;

import com.eltetia.exception.XMLTransformationException;

import java.io.OutputStream;
import java.util.Map;

import javax.xml.transform.stream.StreamSource;

/**
 * Transforms XML data through a stylesheet into an output format.
 */
public interface IXMLTransformation {

	public void transform(StreamSource xmlSource, StreamSource xsltSource, Map transformerParams, OutputStream out, int outputFormat)
			throws XMLTransformationException;
}
