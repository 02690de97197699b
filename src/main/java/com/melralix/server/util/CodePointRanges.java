package com.melralix.server.util;

class CodePointRanges
{
  /**
   * True for code points of the basic multilingual plane, which fit in one char
   */
  static boolean isSingleChar( int codePoint )
  {
    return codePoint >= 0 && codePoint <= 0xFFFF;
  }
}
