/*
 * Tests MessageResources lookups through locale fallback, bundles registered from a map, and
 * positional arguments. It also covers ErrorMessage translating an ErrorData in place, and
 * BeanMessages reading field values from its map.
 */
package com.eltetia.eibs.i18n.test;

import static org.junit.Assert.*;

import com.eltetia.eibs.access.ErrorData;
import com.eltetia.eibs.i18n.BeanMessages;
import com.eltetia.eibs.i18n.ErrorMessage;
import com.eltetia.eibs.i18n.MessageResources;

import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class I18nMessagesTest {

  private static final Locale PT_BR = new Locale("pt", "BR");

  @Test
  public void fallbackBaseUnknownAndArgs() {
    MessageResources res = new MessageResources("i18nmsg");
    assertEquals("Conta", res.getMessage(PT_BR, "i18n.acc"));
    assertEquals("Base only", res.getMessage(Locale.ENGLISH, "i18n.base"));
    // An unknown key comes back unchanged instead of null.
    assertEquals("i18n.none", res.getMessage(PT_BR, "i18n.none"));
    // The arguments fill the positional placeholders in order.
    assertEquals("D'Ana e Bia", res.getMessage(PT_BR, "i18n.args", new Object[] {"Ana", "Bia"}));
  }

  @Test
  public void fallbackFilesServeEachLocale() {
    MessageResources res = new MessageResources("i18nmsg");
    // Locales with no file of their own still get keys from the base bundle.
    assertEquals("Base only", res.getMessage(Locale.FRENCH, "i18n.base"));
    assertEquals("Base only", res.getMessage(Locale.GERMAN, "i18n.base"));
    assertEquals("Conta", res.getMessage(PT_BR, "i18n.acc"));
    assertEquals("Conta", res.getMessage(new Locale("pt"), "i18n.acc"));
  }

  @Test
  public void mapRegisteredBundleFound() {
    // An empty name array starts with no bundles, so the lookup can only succeed through the
    // bundle added next.
    MessageResources res = new MessageResources(new String[0]);
    res.addBundles(Collections.singletonMap("i18nmsgmap", "x"), null);
    assertEquals("Mapped", res.getMessage(Locale.ENGLISH, "i18n.map"));
  }

  @Test
  public void errorMessageTranslatesKeyAndValues() {
    ErrorData ed = new ErrorData();
    ed.setCode("i18n.code");
    ed.setField("i18n.acc");
    ed.setMessage("i18n.err");
    ErrorMessage em = new ErrorMessage(ed);
    em.setMessages(new MessageResources("i18nmsg"));
    // The code, field and message keys are all translated for pt_BR, and ed's message is
    // overwritten with the combined text.
    em.setMessage(PT_BR);
    assertEquals("Erro Saldo em Conta [?]", ed.getMessage());
  }

  @Test
  public void beanMessagesValues() {
    String[] v = {"a"};
    assertSame(v, bean(Collections.singletonMap("f", v)).getValues("f"));
    assertNull(bean(Collections.singletonMap("f", v)).getValues("g"));
    assertNull(bean(null).getValues("f"));
  }

  /**
   * The abstract iterator methods are stubbed so that only getValues, which reads the map given to
   * the constructor, is exercised. A null map or a missing key yields null.
   */
  private static BeanMessages bean(Map map) {
    return new BeanMessages(map) {
      public Iterator getFieldsIterator() { return null; }
      public Iterator getFieldIterator(String key) { return null; }
      public Object getMessagesObject() { return null; }
    };
  }
}
