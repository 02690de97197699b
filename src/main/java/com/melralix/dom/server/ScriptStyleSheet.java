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
    int newDatId = nextId();
    canvas.executeScriptWithReturn(decode("") + newDatId + decode("") + styleSheetId + decode("") + i + decode(""));
    IStyleRule sr = new ScriptStyleRule(canvas, newDatId);
    return sr;
  }
  public int rulesLength() {
    String result = canvas.executeScriptWithReturn(decode("") + styleSheetId + decode(""));
    try {
      int rulesLength = Integer.parseInt(result);
      return rulesLength;
    } catch (NumberFormatException nfe) {}
    // default
    return 0;
  }
  public boolean isDisabled() {
    String disabledString = canvas.executeScriptWithReturn(decode("") + styleSheetId + decode(""));
    if (disabledString.startsWith(decode(""))) {
      return true;
    } else {
      return false;
    }
  }
  public void setDisabled(boolean disabled) {
    canvas.executeScriptWithReturn(decode("") + styleSheetId + decode("") + disabled + "");
  }

  public IStyleRule addRule(String tag, String style) {
    int newDatId = nextId();
    canvas.executeScriptWithReturn(decode("") + styleSheetId + decode("") + tag + decode("") + style + decode("") + styleSheetId + decode(""));
    canvas.executeScriptWithReturn(decode("") + newDatId + decode("") + styleSheetId + decode("") + styleSheetId + decode(""));
    IStyleRule eject = new ScriptStyleRule(canvas, newDatId);
    return eject;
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
