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
  private final Object target;
  
  public MozillaDomServices(Object paramObject)
  {
    Preconditions.requireNonNull(paramObject, decode(""));
    this.target = paramObject;
  }

  private void runOnMozillaThread(Runnable paramRunnable)
  {
    if (BrowserFactory.isMozillaThread()) {
      paramRunnable.run();
      if (NativeMozillaLibrary.flowFlag == 0) return;
    }
    NativeMozillaLibrary.runOnMozillaThreadSynchronously(paramRunnable, this.target, 
      SwingUtilities.isEventDispatchThread());
  }

  public Document toDocument(MozillaPointer paramMozillaPointer, DomServicesForNative paramDomServicesForNative)
  {
    final Document[] arrayOfDocument = { null };
    runOnMozillaThread(new 
      GetDocumentTask(this, arrayOfDocument, paramMozillaPointer, paramDomServicesForNative));
    return arrayOfDocument[0];
  }

  public Node toNode(NodePointer paramNodePointer, DomServicesForNative paramDomServicesForNative)
  {
    final Node[] arrayOfNode = { null };
    runOnMozillaThread(new 
      GetNodeTask(this, arrayOfNode, paramNodePointer, paramDomServicesForNative));
    return arrayOfNode[0];
  }

  public void invoke(MarshalledCall paramMarshalledCall, DomResultHolder paramDomResultHolder)
  {
    final MarshalledCall call = paramMarshalledCall;
    final DomResultHolder finalHolder = paramDomResultHolder;
    runOnMozillaThread(new 
      MarshalResultTask(this, call, finalHolder));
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
