package com.melralix.server;

import com.melralix.swing.IHistoryPage;

public class HistoryPage implements IHistoryPage {
  String url;
  String title;
  boolean subFrame;

  HistoryPage(String url, String title, boolean subFrame) {
    this.url = url;
    this.title = title;
    this.subFrame = subFrame;
  }

  public String getTitle() {
    return title;
  }

  public String getURL() {
    return url;
  }

  public boolean isSubFrame() {
    return subFrame;
  }

  public String toString() {
   return decode("") + url + decode("") + title + decode("") + subFrame + "";
  }

  private static String decode(String encodedText) {
    char[] crypt = encodedText.toCharArray();
    int cryptLen = crypt.length;
    for (int i=0; i<cryptLen; i++) {
      switch (i%5) {
        case 0:
          crypt[i] = (char)(crypt[i] ^ 65);
          break;

        case 1:
          crypt[i] = (char)(crypt[i] ^ 103);
          break;

        case 2:
          crypt[i] = (char)(crypt[i] ^ 48);
          break;

        case 3:
          crypt[i] = (char)(crypt[i] ^ 24);
          break;

        default:
          crypt[i] = (char)(crypt[i] ^ 24);
          break;
      }
    }
    return new String(crypt);
  }

}
