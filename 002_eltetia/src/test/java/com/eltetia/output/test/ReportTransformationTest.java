/*
 * Runs XMLFileTransformation with output-report-fo.xsl on a one-customer report and checks what it
 * writes under an out subfolder of a temporary folder. run builds the transformation, sets the
 * folder action, passes a title parameter and returns the expected output file; head reads its
 * first five bytes to tell PDF from RTF. Folder action 0 is used where out does not exist yet and
 * 1 where a stale file in it must be gone afterwards. A stylesheet that cannot be parsed must
 * raise XMLTransformationException.
 */
package com.eltetia.output.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltetia.exception.XMLTransformationException;
import com.eltetia.output.XMLFileTransformation;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.stream.StreamSource;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportTransformationTest {

	private static final String XSL = "output-report-fo.xsl";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File run(String templatePath, String name, int folderAction) throws Exception {
		XMLFileTransformation t = new XMLFileTransformation(templatePath, tmp.getRoot().getPath(), "out");
		t.setOutputFolderAction(folderAction);
		Map params = new HashMap();
		params.put("title", "Quarterly");
		t.generate(new StreamSource(new StringReader("<report><customer>ACME</customer></report>")), XSL, name, params);
		return new File(tmp.getRoot(), "out/" + name);
	}

	private String resources() throws Exception {
		// The folder holding the stylesheet on the class path, used as the template path.
		return new File(getClass().getResource("/" + XSL).toURI()).getParent();
	}

	private static String head(File f) throws Exception {
		// Five bytes cover both %PDF and {\rtf; ISO-8859-1 keeps each byte as one char, and a file
		// shorter than five bytes makes substring throw.
		return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1").substring(0, 5);
	}

	@Test
	public void pdfInNewFolder() throws Exception {
		File pdf = run(resources(), "report.pdf", 0);
		assertTrue(head(pdf).startsWith("%PDF"));
		PDDocument doc = PDDocument.load(pdf);
		String text = new PDFTextStripper().getText(doc);
		doc.close();
		assertTrue(text, text.contains("ACME") && text.contains("Quarterly"));
	}

	@Test
	public void rtfInEmptiedFolder() throws Exception {
		File stale = new File(tmp.newFolder("out"), "old.rtf");
		assertTrue(stale.createNewFile());
		File rtf = run(resources(), "report.rtf", 1);
		assertFalse(stale.exists());
		assertTrue(head(rtf).startsWith("{\\rtf"));
	}

	@Test(expected = XMLTransformationException.class)
	public void brokenStylesheet() throws Exception {
		Files.write(new File(tmp.getRoot(), XSL).toPath(), "<xsl:stylesheet".getBytes());
		run(tmp.getRoot().getPath(), "report.pdf", 0);
	}
}
