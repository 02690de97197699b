package com.melralix.server;

import com.melralix.swing.event.KeyEvent;

import java.awt.event.InputEvent;

/**
 * Simple class used to store keyboard event info to be fired some time in the future.
 * 
 */
public class KeyEventTask extends CanvasTask {
  // class member variables
  public final static int KIND_KEY_DOWN  = 7,
                          KIND_KEY_UP    = 8,
                          KIND_KEY_PRESS = 9;
                          
  protected int kind, modifiers, keyCode;
  protected char keyChar;
  
  // static instance vars
  static int lastKeyCode = 0;
  
  public KeyEventTask(MozillaBrowserCanvas canvas, int kind, int modifiers, int keyCode, char javaChar) {
    super(canvas);

    // map carriage return to line feed
    if (keyCode == 13)
      keyCode = '\n';

    this.kind = kind;

    // translate the native modifier bits into event modifier masks
    if ((modifiers & 1) != 0) this.modifiers |= InputEvent.SHIFT_DOWN_MASK;
    if ((modifiers & 2) != 0) this.modifiers |= InputEvent.CTRL_DOWN_MASK;
    if ((modifiers & 4) != 0) this.modifiers |= InputEvent.META_DOWN_MASK;
    if ((modifiers & 8) != 0) this.modifiers |= InputEvent.ALT_DOWN_MASK;

    // store vars
    this.keyCode = keyCode;
    this.keyChar = javaChar;
  }
  
  public void execute() {
    // how we execute depends on the type of event
    switch (kind) {
      case KIND_KEY_PRESS:
        // the pressed id: a typed id (400) takes no key code, and this one has the key-down's
        canvas.fireKeyTyped(new KeyEvent(
          canvas.getComponent(), KeyEvent.KEY_PRESSED, this.modifiers, 
          this.lastKeyCode, this.keyChar));
        break;
        
      case KIND_KEY_DOWN:
        this.lastKeyCode = this.keyCode;
        canvas.fireKeyPressed(new KeyEvent(
          canvas.getComponent(), KeyEvent.KEY_PRESSED, this.modifiers, 
          this.keyCode, this.keyChar));
        break;
        
      case KIND_KEY_UP:
        canvas.fireKeyReleased(new KeyEvent(
          canvas.getComponent(), KeyEvent.KEY_RELEASED, this.modifiers, 
          this.keyCode, this.keyChar));
        break;
    }
  }
}
