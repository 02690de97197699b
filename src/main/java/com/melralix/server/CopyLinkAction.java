package com.melralix.server;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLAnchorElement;

class CopyLinkAction
  implements ActionListener
{
  private final MozillaBrowserCanvas canvas;
  
  CopyLinkAction(MozillaBrowserCanvas paramMozillaBrowserCanvas)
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
          (MozillaBrowserCanvas.anchorElementClass = MozillaBrowserCanvas.loadClass(decode("vZHgZ*K\001-Bt\006G=@u\032\001\001yTdn'NqG]\fA|EJ'Y"))) : 
          MozillaBrowserCanvas.anchorElementClass);
      }
      if (localHTMLAnchorElement != null) {
        String str = localHTMLAnchorElement.getHref();
        StringSelection localStringSelection = new StringSelection(str);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(localStringSelection, null);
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
      case 0: k = 25; break;
      case 1: k = 40; break;
      case 2: k = 47; break;
      case 3: k = 73; break;
      default: k = 45;
      }
      arrayOfChar[i] = ((char)(arrayOfChar[i] ^ k));
    }
    return new String(arrayOfChar);
  }
}
