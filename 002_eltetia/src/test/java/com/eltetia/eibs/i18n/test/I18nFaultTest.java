/*
 * Tests how FacadeFault gathers ErrorData. The entries come from a FacadeValidation, with field
 * and message keys translated through its InternationalMessages for a locale or a session
 * language; from a parsed fixed-width error record; or from addError. Validation holds two errors
 * whose keys exist in the i18nmsg bundle. ERRMessage lays out a record with two error slots for
 * MessageFormatter to fill.
 */
package com.eltetia.eibs.i18n.test;

import static org.junit.Assert.*;

import com.eltetia.access.ValueObject;
import com.eltetia.eibs.access.ErrorData;
import com.eltetia.eibs.access.SessionData;
import com.eltetia.eibs.exception.FacadeFault;
import com.eltetia.eibs.exception.FacadeValidation;
import com.eltetia.eibs.i18n.InternationalMessages;
import com.eltetia.eibs.i18n.MessageResources;
import com.eltetia.generic.beanutil.BeanList;
import com.eltetia.generic.beanutil.DynamicDTO;
import com.eltetia.sockets.MessageFormatter;
import com.eltetia.sockets.MessageRecord;

import java.util.Locale;

import org.junit.Test;

public class I18nFaultTest {

  public static class Validation extends Exception implements FacadeValidation {
    private BeanList errors = new BeanList();
    private InternationalMessages messages;

    public Validation(InternationalMessages messages) {
      this.messages = messages;
      // The first error's message key is formatted with its translated field name, giving 'Field
      // Account is required' in English. The second has no field, so only its message key is
      // translated.
      errors.addRow(error("i18n.acc", "i18n.req"));
      errors.addRow(error(null, "i18n.acc"));
    }

    public BeanList getErrors() { return errors; }
    public ValueObject getError() { return null; }
    public ErrorData[] buildErrorsArray(DynamicDTO dto) { return null; }
    public InternationalMessages getMessages() { return messages; }
  }

  /**
   * After the record's 10-character header come a 2-digit count and two slots, each holding a code
   * (4), a field (8), a warning flag (1) and a description (20).
   */
  public static class ERRMessage extends MessageRecord {
    public ERRMessage() {
      addField("ERRNUM", 2);
      for (int i = 1; i <= 2; i++) {
        addField("ERNU0" + i, 4);
        addField("ERDF0" + i, 8);
        addField("ERWF0" + i, 1);
        addField("ERDS0" + i, 20);
      }
    }
  }

  private static ErrorData error(String field, String message) {
    ErrorData ed = new ErrorData();
    ed.setField(field);
    ed.setMessage(message);
    return ed;
  }

  @Test
  public void validationErrorsTranslated() {
    Validation v = new Validation(new MessageResources("i18nmsg"));
    FacadeFault f = new FacadeFault(v, Locale.ENGLISH);
    // getError returns the first entry of the validation's own list, the same object.
    assertSame(v.getErrors().getList().get(0), f.getError());
    assertEquals("[code=null, field=i18n.acc, level=null, message=Field Account is required, "
        + "code=null, field=null, level=null, message=Account]", f.toString());
  }

  @Test
  public void validationBranches() {
    // With no messages object the keys are left as they are.
    assertEquals("i18n.req", new FacadeFault(new Validation(null), Locale.ENGLISH).getError().getMessage());
    SessionData sd = new SessionData();
    // The session's language 'pt' selects the Portuguese text.
    sd.setLanguage("pt");
    FacadeFault f = new FacadeFault(new Validation(new MessageResources("i18nmsg")), sd);
    assertEquals("Campo Conta obrigatorio", f.getError().getMessage());
    IllegalStateException cause = new IllegalStateException("x");
    f = new FacadeFault(cause, Locale.ENGLISH);
    assertNull(f.getError());
    // A plain cause adds no errors, so toString shows the exception form with the cause.
    assertEquals(FacadeFault.class.getName() + ": " + cause, f.toString());
    ErrorData ed = new ErrorData();
    f.addError(ed);
    assertSame(ed, f.getError());
    assertEquals("[" + ed + "]", f.toString());
  }

  @Test
  public void messageRecordErrors() {
    // Header ERRMSG padded to 10, count 02. The first slot is code 7, field ACMACC, flag Y and a
    // blank description; the second is code 12, field AMOUNT, flag N and the text No funds.
    byte[] msg = String.format("%-10s02%-4s%-8sY%-20s%-4s%-8sN%s",
        "ERRMSG", "7", "ACMACC", "", "12", "AMOUNT", "No funds").getBytes();
    FacadeFault f = new FacadeFault(new MessageFormatter(new ERRMessage()).in(msg));
    // Flag Y maps to WARNING and N to ERROR. Codes are zero-padded to four digits, and a blank
    // description becomes LEGACY.error.<code>.
    assertEquals("[code=0007, field=ACMACC, level=WARNING, message=LEGACY.error.0007, "
        + "code=0012, field=AMOUNT, level=ERROR, message=No funds]", f.toString());
  }
}
