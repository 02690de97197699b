package com.melralix.server;

import com.melralix.dom.server.Element;
import com.melralix.common.dom.events.ElementEvent;

/**
 * A task that fires an element event when the dom changes
 */
class ElementActionTask extends CanvasTask {
	public static final int ACTION_ATTACH   = 0,
													ACTION_DETACH   = 1,
													ACTION_UPDATE   = 2,
													ACTION_REPLACE  = 3,
													ACTION_REMOVE		= 4;

  // class members	
  protected Element element;
  protected int     action;
  
  /**
   * Constructor which creates a new ElementActionTask
   * @param canvas  the canvas that this ElementAction occured for
   * @param action  the specific action that occured
   * @param element the dom element that was changed in some fashion   
   */
  public ElementActionTask(MozillaBrowserCanvas canvas, int action, Element element) {
    super(canvas);
    this.action = action;
    this.element = element;
  }

  public void execute() {
    ElementEvent event = new ElementEvent(canvas);
    event.setElement(element);

    // now fire the event to any DOM Listeners
    switch (action) {
      case ACTION_ATTACH:
        canvas.fireProtocolOpened(event);
        break;
      	
      case ACTION_UPDATE:
        canvas.fireProtocolData(event);   
        break;
        
      case ACTION_REMOVE:
        canvas.fireProtocolEnd(event);
        break;
      	
      case ACTION_REPLACE:
        canvas.fireProtocolError(event);
        break;
      	
      case ACTION_DETACH:
        canvas.fireProtocolClosed(event);
        break;
      	
      default:
        // do nothing  
    }      
  }  
}
