package com.melralix.server;

import javax.swing.SwingUtilities;

public class ScriptExecutionTask extends AsyncCanvasTask{
  String script;
  
  public ScriptExecutionTask(MozillaBrowserCanvas canvas, String script) {
    super(canvas);
    this.script = script;
  }
  
  public boolean execute() {
    setResult(NativeMozillaLibrary.executeScriptWithResult(canvas.getPointer(), script, canvas.getTreeLock(),
        SwingUtilities.isEventDispatchThread()));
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
