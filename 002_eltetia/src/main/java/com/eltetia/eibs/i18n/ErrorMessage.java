/*
 * Adapts one ErrorData so MessageWrapper can translate it: the error's message text is the bundle
 * key, and its code, field and level are the arguments.
 */
package com.eltetia.eibs.i18n;

import com.eltetia.eibs.access.ErrorData;

import java.util.Locale;

public class ErrorMessage extends MessageWrapper implements InternationalMessage {

	private ErrorData error;

	public ErrorMessage(ErrorData error) {
		this.error = error;
	}



	public ErrorMessage() {
	}



	public ErrorData getError() {
		return error;
	}



	public void setError(ErrorData error) {
		this.error = error;
	}



	public Object[] getValues() {
		return getValues(error);
	}



	/**
	 * True makes MessageWrapper look up each argument as a bundle key too.
	 */
	public boolean isResource() {
		return true;
	}



	public String getKey() {
		return error.getMessage();
	}



	public String getMessage(Locale locale) {
		return super.getMessage(locale, this);
	}



	/**
	 * Replaces the error's key with its translation in place; a null error is skipped.
	 */
	public void setMessage(Locale locale) {
		if (error != null) {
			error.setMessage(getMessage(locale, this));
		}
	}

}
