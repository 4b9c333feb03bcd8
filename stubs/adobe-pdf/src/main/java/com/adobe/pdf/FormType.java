/*
 * Stand-in for the Adobe PDF library (package com.adobe.pdf), which is not available: its work is
 * handed to Apache PDFBox. Only the members the callers use are provided.
 */
package com.adobe.pdf;

/** Kind of form a {@link PDFDocument} holds. */
public enum FormType {
	/** An XFA (XML) form. */
	XML_FORM,
	/** An AcroForm without XFA. */
	ACROFORM,
	/** A document without a form. */
	NOT_A_FORM
}
