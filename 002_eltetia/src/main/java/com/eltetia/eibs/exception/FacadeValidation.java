package com.eltetia.eibs.exception;

import com.eltetia.access.ValueObject;
import com.eltetia.eibs.access.ErrorData;
import com.eltetia.eibs.i18n.InternationalMessages;
import com.eltetia.generic.beanutil.BeanList;
import com.eltetia.generic.beanutil.DynamicDTO;

/**
 * Estabelece um padrão para passar os códigos de erros de serviços para a aplicação.
 */
public interface FacadeValidation {

  /**
   * FacadeFault reads its list from this, so it must not return null.
   */
  public BeanList getErrors();


  public ValueObject getError();


  public ErrorData[] buildErrorsArray(DynamicDTO dto);


  /**
   * A null result leaves the error messages untranslated.
   */
  public InternationalMessages getMessages();

}
