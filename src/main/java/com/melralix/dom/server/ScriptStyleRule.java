package com.melralix.dom.server;

import com.melralix.swing.IBrowserCanvas;
import com.melralix.swing.dom.IStyleRule;

public class ScriptStyleRule implements IStyleRule {
  IBrowserCanvas canvas = null;
  int ruleId;

  public ScriptStyleRule(IBrowserCanvas browserCanvas, int datId) {
    canvas = browserCanvas;
    ruleId = datId;
  }

  public String getSelectorText() {
    String result = canvas.executeScriptWithReturn(decode("z[N\0058Iao\004-@") + ruleId + decode("\013wX\035$FpR\003\025@|I"));
    return result;
  }
  public String getCSSText() {
    String result = canvas.executeScriptWithReturn(decode("z[N\0058Iao\004-@") + ruleId + decode("\013gN\002\025@|I"));
    return result;
  }
  public String getProperty(String arg1) {

    // if arg1 contains any dashes, then turn it into camel case
    String newArg1 = toCamelCase(arg1);

    String result = canvas.executeScriptWithReturn(decode("z[N\0058Iao\004-@") + ruleId + decode("\013wI\b-@*") + escape(newArg1, true) + "");
    return result;
  }
  public void setProperty(String arg1, String arg2) {

    // if arg1 contains any dashes, then turn it into camel case
    String newArg1 = toCamelCase(arg1);

    canvas.executeScriptWithReturn(decode("z[N\0058Iao\004-@") + ruleId + decode("\013wI\b-@*") + escape(newArg1, true) + decode("\0059\035S") + escape(arg2, false) + decode("\007?"));
  }



  private String toCamelCase(String tag) {
    String newTag = "";
    boolean uppercaseNext = false;
    if (tag.indexOf('-') != -1) {
      tag = tag.toLowerCase();
      for (int i=0; i<tag.length(); i++) {
        if (tag.charAt(i) == '-') {
          uppercaseNext = true;
          continue;
        }
        if (uppercaseNext) {
          uppercaseNext = false;
          newTag += ("" + tag.charAt(i)).toUpperCase();
          continue;
        }
        newTag += tag.charAt(i);
      }
    } else {
      newTag = tag;
    }
    return newTag;
  }

  // text put into a script as a name (only ASCII letters and digits kept) or as a string literal's
  // contents (printable ASCII other than quotes and backslashes kept); any other character becomes a unicode
  // escape, which stays inside the name or the literal and never ends it
  static String escape(String text, boolean name) {
    StringBuilder escaped = new StringBuilder();
    for (char c : text.toCharArray()) {
      boolean kept = name ? c < 128 && Character.isLetterOrDigit(c) : c >= ' ' && c <= '~' && "\"'\\".indexOf(c) == -1;
      escaped.append(kept ? String.valueOf(c) : String.format("\\u%04x", (int) c));
    }
    return escaped.toString();
  }

  private static String decode(String encodedText) {
    char[] crypt = encodedText.toCharArray();
    int cryptLen = crypt.length;
    for (int i=0; i<cryptLen; i++) {
      switch (i%5) {
        case 0:
          crypt[i] = (char)(crypt[i] ^ 37);
          break;

        case 1:
          crypt[i] = (char)(crypt[i] ^ 4);
          break;

        case 2:
          crypt[i] = (char)(crypt[i] ^ 61);
          break;

        case 3:
          crypt[i] = (char)(crypt[i] ^ 113);
          break;

        default:
          crypt[i] = (char)(crypt[i] ^ 65);
          break;
      }
    }
    return new String(crypt);
  }

}
