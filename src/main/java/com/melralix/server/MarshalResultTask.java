package com.melralix.server;

import com.melralix.server.dom.marshal.MarshalledCall;
import com.melralix.server.dom.result.DomResultHolder;

/**
 * Runs on the Mozilla thread: makes a marshalled DOM call; the native side puts its
 * outcome into the holder.
 */
final class MarshalResultTask implements Runnable {

  private final MozillaDomServices owner;
  private final MarshalledCall call;
  private final DomResultHolder holder;

  MarshalResultTask(MozillaDomServices owner, MarshalledCall call, DomResultHolder holder) {
    this.owner = owner;
    this.call = call;
    this.holder = holder;
  }

  public void run() {
    NativeMozillaLibrary.invokeDomMethod(call.getPointer(), call.getInterfaceName(), call.getMethodName(),
        call.getSignature(), call.getArguments(), holder);
  }
}
