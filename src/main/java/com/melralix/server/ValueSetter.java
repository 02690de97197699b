package com.melralix.server;

class ValueSetter extends CanvasAction {
  private final BrowserCallback owner;

  private final String name;

  private final String value;

  public ValueSetter(BrowserCallback owner, MozillaBrowserCanvas canvas, String name, String value) {
    super(canvas); 
    this.owner= owner;
    this.name= name;
    this.value= value;
  }

  /**
   * pass the pair to the callback
   * @return boolean false to indicate there are no further parts to this task, true to indicate that more are added
   */
  public boolean execute() {
    // check availability of native mozilla
    if (canvas.getPointer().isValid())
      owner.handleEvent(name, value);
    else 
      return true;
    return false;
  }
  
  
}
