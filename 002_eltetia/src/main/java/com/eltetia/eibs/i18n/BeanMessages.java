/*
 * Abstract message source backed by an optional map from field name to string arrays; subclasses
 * supply the iterators and the underlying messages object.
 */
package com.eltetia.eibs.i18n;

import java.util.Iterator;
import java.util.Map;

/**
 * Base class to bean message information
 *
 */
public abstract class BeanMessages extends MessageWrapper {

  private Map beanMap;

  public BeanMessages(Map map) {
    beanMap = map;
  }


  public BeanMessages() {
  }


  /**
   * Returns null when built without a map or when the field has no entry; stored values must be
   * String arrays for the cast to succeed.
   */
  public Object[] getValues(String field) {
    String[] aux = null;
    if (beanMap != null) {
      aux = (String[]) beanMap.get(field);
    }
    return aux;
  }


  public abstract Iterator getFieldsIterator();


  public abstract Iterator getFieldIterator(String key);

  
  public abstract Object getMessagesObject();

}
