/*
 * Checks that VerboseSqlException adds one CRLF-separated 'Caused by' line for each SQLException
 * in the next-exception chain, with its error code and SQL state when present.
 */
package com.eltetia.exception.test;

import static org.junit.Assert.assertEquals;

import com.eltetia.exception.VerboseSqlException;
import java.sql.SQLException;
import org.junit.Test;

public class VerboseSqlExceptionTest {
  @Test public void messageListsChain() {
    SQLException e = new SQLException("first", "42000", 7);
    e.setNextException(new SQLException("second", null, 8));
    assertEquals("msg\r\nCaused by: java.sql.SQLException: first - ErrorCode(7) SQLState(42000)"
        + "\r\nCaused by: java.sql.SQLException: second - ErrorCode(8) ",
        new VerboseSqlException("msg", e).getMessage());
  }
}
