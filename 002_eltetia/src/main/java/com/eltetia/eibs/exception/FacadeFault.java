package com.eltetia.eibs.exception;

import com.eltetia.eibs.access.ErrorData;
import com.eltetia.eibs.access.SessionData;
import com.eltetia.eibs.i18n.ErrorMessage;
import com.eltetia.sockets.MessageRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Esta classe herda de Exception e representa o seu significado, uma exception que deve ser lançada para o nivel
 * superior na camada, ou seja da camada de serviço para a camada de aplicação e da camada de aplicação para a GUI.
 */

public class FacadeFault extends java.lang.Exception {

  /**
	 * ID da classe
	 * 
	 */
  private static final long serialVersionUID = -3308285819799304574L;
  private static final Locale defaultLocale = Locale.getDefault();
  private List list;

  public FacadeFault() {
    super();
  }

  /**
   * Only a FacadeValidation cause fills the error list; for any other cause the list stays null.
   * When the validation carries messages, each ErrorData message is replaced by its translated
   * text.
   */
  public FacadeFault(Throwable ca, Locale locale) {
    super(ca);

    /*
     * Verifica se a Throwable atual é uma FacadeValidation Se for, preenche a lista de erros
     * com os erros da FacadeValidation
     */
    if (ca instanceof FacadeValidation) {
      FacadeValidation fv = (FacadeValidation) ca;

      // If the validation has no messages, the errors keep their message keys untranslated.
      list = fv.getErrors().getList();

      if (fv.getMessages() != null) {
    	// Utiliza o Locale default quando nenhum for informado
        if (locale == null) { 
          // The fallback is the JVM default locale, read once when this class is loaded.
          locale = defaultLocale;
        }
        
        // define o objeto de mensagem
        ErrorMessage em = new ErrorMessage();
        // define as mensagem internacionais a partir da FacadeValidation
        em.setMessages(fv.getMessages());

        //Faz um loop em um Iterator apartir do array LIST definido na própria classe e recupera os erros internacionais 
        for (Iterator iter = list.listIterator(); iter.hasNext();) {
          // One ErrorMessage is reused, so setError must come before setMessage for the
          // translation to land on the current error.
          em.setError((ErrorData) iter.next());
          em.setMessage(locale);
        }

      }
    }

  }


  public FacadeFault(Throwable ca, SessionData sd) {
    // sd must not be null. Only the language is used, with no country: "pt" becomes Locale("pt").
    this(ca, sd.getLanguage() != null ? new Locale(sd.getLanguage()) : null);

  }


  public FacadeFault(Throwable ca) {
    this(ca, (Locale) null);
  }

  /**
   * ERRNUM must parse as an int or a NumberFormatException is thrown. Zero gives an empty list,
   * not null.
   */
  public FacadeFault(MessageRecord mr) {
    list = new ArrayList();
    //ERRNUM - número de erros ocorridos
    //Define-se o número de erros ocorridos
    int num = Integer.parseInt(mr.getFieldString("ERRNUM"));

    String sufix;
    String errnum;
    for (int i = 1; i <= num; i++) {
      // Error 3 reads ERNU03, ERDF03, ERWF03 and ERDS03. Numbers above 99 get a three-digit
      // suffix.
      sufix = (i < 10 ? "0" : "") + i;
      //ERNU - código numérico de erro
      //Define-se o código numérico do erro
      errnum = mr.getFieldString("ERNU" + sufix);
      //Completa o código numérico do tipo de erro até seu tamanho ser 4
      for (int k = errnum.length(); k < 4; k++) {
        // Left-pads to four digits, so "7" becomes "0007"; longer codes stay unchanged. An empty
        // ERDS then becomes "LEGACY.error.0007".
        errnum = '0' + errnum;
      }
      //Cria um objeto do tipo ErrorData
      ErrorData ed = new ErrorData();
      //Seta o código numérico do erro
      ed.setCode(errnum);
      //ERDF - campo do erro
      //Seta o campo com o erro
      ed.setField(mr.getFieldString("ERDF" + sufix));
      //ERWF - informa se é somente um alerta (caso contrário é um erro)
    
      //Define o level como sendo ‘WARNING’ ou ‘ERROR’
      ed.setLevel(mr.getFieldString("ERWF" + sufix).equals("Y") ? "WARNING" : "ERROR");
      //ERDS - mensagem que tem os dados específicos do erro
      //Seta a mensagem de erro com detalhes especificamente do erro 
      ed.setMessage(mr.getFieldString("ERDS" + sufix));

      // Caso a mensagem de erro venha vazia
      if (ed.getMessage().equals("")) {
        //Insere a mensagem com "LEGACY.error." mais o código numérico de erro
        ed.setMessage("LEGACY.error." + ed.getCode());
      }
      //Insere o ErrorData na lista
      list.add(ed);
    }
  }

  protected List getList() {
    return list;
  }

  /**
   * Creates the list lazily, because the no-argument constructor and non-validation causes leave
   * it null.
   */
  public void addError(ErrorData ed) {
    if (list == null) {
      list = new ArrayList();
    }
    list.add(ed);
  }

  /**
   * Returns only the first error, or null when there are none.
   */
  public ErrorData getError() {
    if (list != null && !list.isEmpty()) {
      return (ErrorData) list.get(0);
    } else {
      return null;
    }
  }

  public String toString() {
    return list == null ? super.toString() : list.toString();
  }

}
