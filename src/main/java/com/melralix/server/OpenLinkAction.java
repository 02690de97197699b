package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLAnchorElement;

class OpenLinkAction
  implements ActionListener
{
  private final MozillaBrowserCanvas canvas;
  
  OpenLinkAction(MozillaBrowserCanvas paramMozillaBrowserCanvas)
  {
    this.canvas = paramMozillaBrowserCanvas;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    if ((paramActionEvent.getSource() instanceof NodeMenuItem)) {
      Node localNode = ((NodeMenuItem)paramActionEvent.getSource()).getNode();
      HTMLAnchorElement localHTMLAnchorElement = null;
      if ((localNode instanceof HTMLAnchorElement)) {
        localHTMLAnchorElement = (HTMLAnchorElement)localNode;
      } else {
        localHTMLAnchorElement = (HTMLAnchorElement)this.canvas.findAncestor(localNode, 
          MozillaBrowserCanvas.anchorElementClass == null ? 
          (MozillaBrowserCanvas.anchorElementClass = MozillaBrowserCanvas.loadClass(decode("@\tb\007K\034\030+MSBUm]QCI+ahb7DG_G\024wlPJ\026`GH"))) : 
          MozillaBrowserCanvas.anchorElementClass);
      }
      if (localHTMLAnchorElement != null) {
        String str = localHTMLAnchorElement.getHref();
        MozillaBrowserCanvas.openInWindowFor(this.canvas, str, decode(""));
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
