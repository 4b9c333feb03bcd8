/*
 * Checks the output name rules of XMLFileTransformation through the FileGenerator type:
 * getOutputFormat must give each name the code at the same index, and getOutputFileFullName must
 * join folder, optional subfolder and file name with File.separator.
 */
package com.eltetia.output.test;

import static org.junit.Assert.assertEquals;

import com.eltetia.output.FileGenerator;
import com.eltetia.output.XMLFileTransformation;

import java.io.File;

import org.junit.Test;

public class FileGeneratorTest {

	@Test
	public void outputFormat() {
		FileGenerator g = new XMLFileTransformation("", "out");
		String[] names = {"a.pdf", "a.XML", "a.xls", "a.doc", "a.rtf", "a.csv", "email", "viewer", "a.txt"};
		// Both a.pdf and a.txt expect code 0.
		int[] codes = {0, 1, 5, 6, 3, 7, 10, 99, 0};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], codes[i], g.getOutputFormat(names[i]));
		}
	}

	@Test
	public void outputFileFullName() {
		String s = File.separator;
		assertEquals("out" + s + "a.pdf", new XMLFileTransformation("", "out").getOutputFileFullName("a.pdf"));
		assertEquals("out" + s + "rep" + s + "a.pdf", new XMLFileTransformation("", "out", "rep").getOutputFileFullName("a.pdf"));
	}
}
