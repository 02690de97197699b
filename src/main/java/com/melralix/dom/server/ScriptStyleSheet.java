package com.melralix.dom.server;

import com.melralix.swing.IBrowserCanvas;
import com.melralix.swing.dom.IStyleRule;
import com.melralix.swing.dom.IStyleSheet;

public class ScriptStyleSheet implements IStyleSheet {

  public static int idCounter = 0;

  IBrowserCanvas canvas = null;

  int styleSheetId;

  String ownerName;

  public ScriptStyleSheet(IBrowserCanvas browserCanvas, int styleSheetIdentifier) {
    canvas = browserCanvas;
    styleSheetId = styleSheetIdentifier;
  }

  public static synchronized int nextId() {
    idCounter++;
    return idCounter;
  }

  public IStyleRule getRule(int i) {
    int ruleId = nextId();
    canvas.executeScriptWithReturn(decode("E\003)fVv9\bgC\177") + ruleId + decode(":azMpi(#~JI4?w[") + styleSheetId + decode("4?)a}o0?at") + i + decode("Gg"));
    return new ScriptStyleRule(canvas, ruleId);
  }
  public int rulesLength() {
    String result = canvas.executeScriptWithReturn(decode("E\003)fVv9\tzJ\177(") + styleSheetId + decode("4?)a}o0?a\001v94u[r"));
    try {
      return Integer.parseInt(result);
    } catch (NumberFormatException nfe) {}
    // default
    return 0;
  }
  public boolean isDisabled() {
    String disabledString = canvas.executeScriptWithReturn(decode("E\003)fVv9\tzJ\177(") + styleSheetId + decode("483aNx0?v"));
    if (disabledString.startsWith(decode("n./w"))) {
      return true;
    } else {
      return false;
    }
  }
  public void setDisabled(boolean disabled) {
    canvas.executeScriptWithReturn(decode("E\003)fVv9\tzJ\177(") + styleSheetId + decode("483aNx0?v\017'|") + disabled + "");
  }

  public IStyleRule addRule(String selector, String style) {
    int ruleId = nextId();
    canvas.executeScriptWithReturn(decode("E\003)fVv9\tzJ\177(") + styleSheetId + decode("454aJh(\bgC\177tx") + ScriptStyleRule.escape(selector, false) + decode(":'z") + ScriptStyleRule.escape(style, false) + decode(":!x>\017E\003)fVv9\tzJ\177(") + styleSheetId + decode("4?)a}o0?a\001v94u[rua"));
    canvas.executeScriptWithReturn(decode("E\003)fVv9\bgC\177") + ruleId + decode(":azMpi(#~JI4?w[") + styleSheetId + decode("4?)a}o0?atE\003)fVv9\tzJ\177(") + styleSheetId + decode("4?)a}o0?a\001v94u[r|w2\036Gg"));
    return new ScriptStyleRule(canvas, ruleId);
  }


  private static String decode(String encodedText) {
    char[] crypt = encodedText.toCharArray();
    int cryptLen = crypt.length;
    for (int i=0; i<cryptLen; i++) {
      switch (i%5) {
        case 0:
          crypt[i] = (char)(crypt[i] ^ 26);
          break;

        case 1:
          crypt[i] = (char)(crypt[i] ^ 92);
          break;

        case 2:
          crypt[i] = (char)(crypt[i] ^ 90);
          break;

        case 3:
          crypt[i] = (char)(crypt[i] ^ 18);
          break;

        default:
          crypt[i] = (char)(crypt[i] ^ 47);
          break;
      }
    }
    return new String(crypt);
  }

}
