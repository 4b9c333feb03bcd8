package com.eltetia.eibs.i18n;

import com.eltetia.eibs.access.ErrorData;

import java.util.Locale;

/**
 * 
 * Base class for messages wrapper
 * 
 * 
 */
public abstract class MessageWrapper {

	public static final int MESSAGES = 0;
	public static final int ERRORS = 1;
	private InternationalMessages messages;

	/**
	 * @return the messages
	 */
	public InternationalMessages getMessages() {
		return messages;
	}

	/**
	 * @param messages
	 *            the messages to set
	 */
	public void setMessages(InternationalMessages messages) {
		this.messages = messages;
	}

	public Object[] getValues(ErrorData error) {
		return new String[] { error.getCode(), error.getField(),
				error.getLevel() };
	}

	/**
	 * setMessages must have been called first. When isResource is set, each non-null argument is
	 * translated as a key and a null argument shows as "?".
	 */
	public String getMessage(Locale locale, String key, Object[] args,
			boolean isResource) {

		String msg = null;
		// Verificando se existem argumentos
		if (args != null) {

			Object[] variables = null;
			// Verificando se eh resource do bundle
			if (isResource) {
				// Traduz cada argumento como chave do bundle
				variables = new String[args.length];
				for (int j = 0; j < args.length; j++) {

					String arg = null;
					// Montando objeto de chave exibicao
					if (args[j] != null) {

						arg = args[j] instanceof String ? (String) args[j]
								: args[j].toString();
						variables[j] = getMessages().getMessage(locale, arg);

						// If the lookup returns null, the raw argument is used instead.
						if (variables[j] == null) {
							variables[j] = arg;
						}

					} else { // Caso seja nula
						variables[j] = "?";
					}
				}
			} else { // Caso nao seja uma key de message a ser parseada no
						// properties setamos com os argumentos iguais.
				variables = args;
			}
			//Obtendo apartir do arg LOCALE produz a mensagem 
			msg = getMessages().getMessage(locale, key, variables);
		} else {
			// With no arguments nothing is formatted, so braces and quotes stay as they are in the
			// file.
			msg = getMessages().getMessage(locale, key);
		}

		return msg;
	}

	public String getMessage(Locale locale, InternationalMessage element) {
		return getMessage(locale, element.getKey(), element.getValues(),
				element.isResource());
	}

}
