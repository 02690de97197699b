package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLAnchorElement;

class OpenLinkAction
  implements ActionListener
{
  private final MozillaBrowserCanvas canvas;
  
  OpenLinkAction(MozillaBrowserCanvas canvas)
  {
    this.canvas = canvas;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    if ((e.getSource() instanceof NodeMenuItem)) {
      Node node = ((NodeMenuItem)e.getSource()).getNode();
      HTMLAnchorElement anchor = null;
      if ((node instanceof HTMLAnchorElement)) {
        anchor = (HTMLAnchorElement)node;
      } else {
        anchor = (HTMLAnchorElement)this.canvas.findAncestor(node, 
          MozillaBrowserCanvas.anchorElementClass == null ? 
          (MozillaBrowserCanvas.anchorElementClass = MozillaBrowserCanvas.loadClass(decode("@\tb\007K\034\030+MSBUm]QCI+ahb7DG_G\024wlPJ\026`GH"))) : 
          MozillaBrowserCanvas.anchorElementClass);
      }
      if (anchor != null) {
        String href = anchor.getHref();
        MozillaBrowserCanvas.openInWindowFor(this.canvas, href, decode(""));
      }
    }
  }

  // Decodes an obfuscated string constant
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int j = arrayOfChar.length;
    for (int i = 0; i < j; i++) {
      int k;
      switch (i % 5) {
      case 0: k = 47; break;
      case 1: k = 123; break;
      case 2: k = 5; break;
      case 3: k = 41; break;
      default: k = 60;
      }
      arrayOfChar[i] = ((char)(arrayOfChar[i] ^ k));
    }
    return new String(arrayOfChar);
  }
}
