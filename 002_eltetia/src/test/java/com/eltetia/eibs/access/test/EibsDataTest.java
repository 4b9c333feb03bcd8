/*
 * Checks DateData arithmetic and validation on yyyyMMdd integers, and TimeData's conversion of 14-
 * and 17-digit timestamps to text, long and Timestamp.
 */
package com.eltetia.eibs.access.test;

import static org.junit.Assert.*;

import com.eltetia.eibs.access.*;
import java.sql.Timestamp;
import org.junit.Test;

public class EibsDataTest {
  @Test public void addMonthsKeepsMonthEnd() {
    DateData d = new DateData(20240131);
    // January 31 plus one month is clamped to the last day of February, which is 29 in the leap
    // year 2024.
    d.addMonths(1);
    assertEquals(20240229, d.intValue());
  }

  @Test public void addDaysCrossesYearEnd() {
    DateData d = new DateData(20241231);
    d.addDays(1);
    assertEquals(20250101, d.intValue());
  }

  @Test public void compareAndValidate() {
    assertTrue(new DateData(20240101).compareTo(new DateData(20240102)) < 0);
    // A DateData built from parts with a null month makes compareTo throw ClassCastException.
    assertThrows(ClassCastException.class, () -> new DateData(20240101).compareTo(new DateData(2024, null, 1)));
    assertFalse(new DateData(20241301).isValid());
  }

  @Test public void timeShortForm() {
    // A 14-digit value carries no milliseconds, so toString shows them as .000.
    TimeData t = new TimeData(20240102123456L);
    assertEquals("2024-01-02 12:34:56.000", t.toString());
    assertEquals(20240102123456L, t.longValue());
  }

  @Test public void timeLongForm() {
    TimeData t = new TimeData(20240102235958789L);
    assertEquals("2024-01-02 23:59:58.789", t.toString());
    assertEquals(20240102235958789L, t.longValue());
    assertEquals(Timestamp.valueOf("2024-01-02 23:59:58.789"), t.toTime());
  }
}
