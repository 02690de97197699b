package com.melralix.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MutableRequestHeadersTest {

  /** Header lines are parsed into names and values and written back as lines; only added or changed ones count as changed. */
  @Test
  public void headerLinesParseFormatAndTrackChanges() {
    // The line "broken" has no colon and is dropped, leaving two headers.
    MutableRequestHeaders headers = new MutableRequestHeaders("Accept: text/html\r\nX-One: 1\r\nbroken\r\n");
    assertEquals(2, headers.getAllHeaders().length);
    assertEquals("text/html", headers.getHeader("Accept").getValue());
    assertEquals("Accept: text/html\r\nX-One: 1\r\n", headers.toString());
    // Headers as parsed count as unchanged.
    assertEquals("", headers.getChanged());

    // With replace false, an existing name keeps its value and the call returns false.
    assertFalse(headers.addHeader("X-One", "2", false));
    assertTrue(headers.addHeader("X-Two", "2", false));
    // Replacing keeps the header's position, so X-One stays ahead of the newly added X-Two.
    assertTrue(headers.addHeader("X-One", "3", true));
    assertEquals("Accept: text/html\r\nX-One: 3\r\nX-Two: 2\r\n", headers.toString());
    // Only the replaced and the added headers are listed, in header order.
    assertEquals("X-One: 3\r\nX-Two: 2\r\n", headers.getChanged());
  }
}
