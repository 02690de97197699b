package com.melralix.server;

import com.melralix.server.dom.DomServicesForNative;
import com.melralix.server.dom.CallInvoker;
import com.melralix.server.dom.marshal.MarshalledCall;
import com.melralix.server.dom.result.DomResultHolder;
import com.melralix.server.pointer.MozillaPointer;
import com.melralix.server.pointer.NodePointer;
import com.melralix.server.util.Preconditions;

import javax.swing.SwingUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class MozillaDomServices
  implements CallInvoker
{
  private final Object lock;
  
  public MozillaDomServices(Object lock)
  {
    Preconditions.requireNonNull(lock, decode(""));
    this.lock = lock;
  }

  private void runOnMozillaThread(Runnable runnable)
  {
    if (BrowserFactory.isMozillaThread()) {
      runnable.run();
      if (NativeMozillaLibrary.flowFlag == 0) return;
    }
    NativeMozillaLibrary.runOnMozillaThreadSynchronously(runnable, this.lock, 
      SwingUtilities.isEventDispatchThread());
  }

  public Document toDocument(MozillaPointer pointer, DomServicesForNative services)
  {
    final Document[] document = { null };
    runOnMozillaThread(new 
      GetDocumentTask(this, document, pointer, services));
    return document[0];
  }

  public Node toNode(NodePointer pointer, DomServicesForNative services)
  {
    final Node[] node = { null };
    runOnMozillaThread(new 
      GetNodeTask(this, node, pointer, services));
    return node[0];
  }

  public void invoke(MarshalledCall call, DomResultHolder holder)
  {
    runOnMozillaThread(new 
      MarshalResultTask(this, call, holder));
  }

  // Decodes an obfuscated string constant
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int j = arrayOfChar.length;
    for (int i = 0; i < j; i++) {
      int k;
      switch (i % 5) {
      case 0: k = 92; break;
      case 1: k = 14; break;
      case 2: k = 73; break;
      case 3: k = 5; break;
      default: k = 75;
      }
      arrayOfChar[i] = ((char)(arrayOfChar[i] ^ k));
    }
    return new String(arrayOfChar);
  }
}
