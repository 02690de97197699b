package com.melralix.server;

import javax.swing.SwingUtilities;

public class CertificateNameListTask extends AsyncCanvasTask {
  public CertificateNameListTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  public boolean execute() {
    String[] certificateList = null;
    if(canvas.getPointer().isValid()) {
      certificateList = NativeMozillaLibrary.getCertificateNameList(
          canvas.getTreeLock(), SwingUtilities.isEventDispatchThread());
    }
      
    setResult(certificateList);
    return false;
  }
  
  public void run() {
    if(MozillaThreads.isBusyCounter()) {
      TaskQueue.submitAndWait(new LockedRunnable(canvas.getTreeLock(),this));
      return;
    }
    execute();
  }  
}
