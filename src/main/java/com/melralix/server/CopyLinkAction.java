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
  
  CopyLinkAction(MozillaBrowserCanvas canvas)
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
          (MozillaBrowserCanvas.anchorElementClass = MozillaBrowserCanvas.loadClass(decode("vZHgZ*K\001-Bt\006G=@u\032\001\001yTdn'NqG]\fA|EJ'Y"))) : 
          MozillaBrowserCanvas.anchorElementClass);
      }
      if (anchor != null) {
        String href = anchor.getHref();
        StringSelection selection = new StringSelection(href);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);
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
