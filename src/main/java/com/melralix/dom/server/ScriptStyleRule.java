package com.melralix.dom.server;

import com.melralix.swing.IBrowserCanvas;
import com.melralix.swing.dom.IStyleRule;

public class ScriptStyleRule implements IStyleRule {
  IBrowserCanvas canvas = null;
  int ruleId;

  public ScriptStyleRule(IBrowserCanvas browserCanvas, int ruleIdentifier) {
    canvas = browserCanvas;
    ruleId = ruleIdentifier;
  }

  public String getSelectorText() {
    return canvas.executeScriptWithReturn(decode("z[N\0058Iao\004-@") + ruleId + decode("\013wX\035$FpR\003\025@|I"));
  }
  public String getCSSText() {
    return canvas.executeScriptWithReturn(decode("z[N\0058Iao\004-@") + ruleId + decode("\013gN\002\025@|I"));
  }
  public String getProperty(String name) {

    // if name contains any dashes, then turn it into camel case
    String propertyName = toCamelCase(name);

    return canvas.executeScriptWithReturn(decode("z[N\0058Iao\004-@") + ruleId + decode("\013wI\b-@*") + escape(propertyName, true) + "");
  }
  public void setProperty(String name, String value) {

    // if name contains any dashes, then turn it into camel case
    String propertyName = toCamelCase(name);

    canvas.executeScriptWithReturn(decode("z[N\0058Iao\004-@") + ruleId + decode("\013wI\b-@*") + escape(propertyName, true) + decode("\0059\035S") + escape(value, false) + decode("\007?"));
  }



  private String toCamelCase(String property) {
    String camelCase = "";
    boolean uppercaseNext = false;
    if (property.indexOf('-') != -1) {
      property = property.toLowerCase();
      for (int i=0; i<property.length(); i++) {
        if (property.charAt(i) == '-') {
          uppercaseNext = true;
          continue;
        }
        if (uppercaseNext) {
          uppercaseNext = false;
          camelCase += ("" + property.charAt(i)).toUpperCase();
          continue;
        }
        camelCase += property.charAt(i);
      }
    } else {
      camelCase = property;
    }
    return camelCase;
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
