package com.melralix.server;

import com.melralix.server.input.mac.NativeKeyEventTranslator;
import com.melralix.server.input.mac.NativeKeyStroke;
import com.melralix.server.input.keys.KeyEventTranslator;
import com.melralix.server.input.keys.NativeKeyEvent;
import com.melralix.server.input.x11.KeyStroke;
import com.melralix.server.pointer.SwingWindowPointer;
import com.melralix.server.swing.SwingWindow;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * Asynchronous key event processor
 */
public class KeyDispatchTask extends CanvasAction {

  private final KeyEvent event;
  private final SwingWindowPointer pointer;
  private final int eventType;

  /**
   * @param canvas browser to operate on
   * @param pointer
   * @param eventType
   * @param event original awt key event
   */
  public KeyDispatchTask(MozillaBrowserCanvas canvas, SwingWindowPointer pointer, int eventType, KeyEvent event) {
    super(canvas);
    this.eventType= eventType;
    this.pointer= pointer;
    this.event= event;
  }

  /**
   * post the key event to the mozilla thread
   * @return boolean false to indicate there are no further parts to this task, true to indicate that more are added
   */
  public boolean execute() {
    // Char, code and modifiers are read here on the calling thread; the posted task receives these
    // values, not the event's later state.
    char ch= event.getKeyChar();
    int keyCode= event.getKeyCode();
    int modifiers= modifierFlags();

    // Codes 0, 2 and 1 get platform-translated commands; Solaris and other unix (3, 4) get the
    // basic char task. Each branch posts exactly one task and reports no further parts.
    if (isWindows()) {
      postKeyEventWithCommand(ch, keyCode, modifiers);
      return false;
    }
    if (isMacOsX()) {
      postKeyEventWithImeCommand(ch, keyCode, modifiers);
      return false;
    }
    if (isLinux()) {
      postKeyEventWithTextCommand(ch, keyCode, modifiers);
      return false;
    }

    postBasicKeyEvent(ch, keyCode, modifiers);
    return false;
  }

  private void postBasicKeyEvent(char ch, int keyCode, int modifiers) {
    CharKeyTask action= new CharKeyTask(this, ch, keyCode, modifiers);
    NativeMozillaLibrary.runOnMozillaThread(action);
  }

  private void postKeyEventWithCommand(char ch, int keyCode, int modifiers) {
    NativeKeyEvent command= createKeyCommand();
    WindowsKeyTask action= new WindowsKeyTask(this, ch, keyCode, modifiers, command);
    NativeMozillaLibrary.runOnMozillaThread(action);
  }

  private void postKeyEventWithImeCommand(char ch, int keyCode, int modifiers) {
    NativeKeyStroke command= createImeCommand();
    OsxKeyTask action= new OsxKeyTask(this, ch, keyCode, modifiers, command);
    NativeMozillaLibrary.runOnMozillaThread(action);
  }
  
  private void postKeyEventWithTextCommand(char ch, int keyCode, int modifiers) {
    KeyStroke command= createTextCommand();
    XlibKeyTask action= new XlibKeyTask(this, ch, keyCode, modifiers, command);
    NativeMozillaLibrary.runOnMozillaThread(action);
  }
  
  private NativeKeyEvent createKeyCommand() {
    // execute calls this only on Windows; the guard still keeps the translator off other platforms
    // and yields NONE there.
    if (!isWindows()) return NativeKeyEvent.NONE;
    return new KeyEventTranslator().translate(event, eventType);
  }
  
  private NativeKeyStroke createImeCommand() {
    // Called from execute only on Mac OS X; elsewhere it yields EMPTY without translating.
    if (!isMacOsX()) return NativeKeyStroke.EMPTY;
    return new NativeKeyEventTranslator().translate(event, eventType);
  }
  
  private KeyStroke createTextCommand() {
    // Called from execute only on Linux; elsewhere it yields EMPTY. The x11 translator is fully
    // qualified because the windows-side KeyEventTranslator is imported.
    if (!isLinux()) return KeyStroke.EMPTY;
    return new com.melralix.server.input.x11.KeyEventTranslator().translate(event, eventType);
  }
  
  private int modifierFlags() {
    int result= event.getModifiers();
    // Only on Mac OS X, and only for KEY_TYPED, ALT_MASK is cleared; pressed and released events
    // keep it.
    if (isMacOsX() && isKeyTyped()) {
      // clear the alt modifier
      result= result & ~InputEvent.ALT_MASK;
    }
    return result;
  }

  private boolean isWindows() {
    return BrowserFactory.getPlatform() == 0;
  }

  private boolean isMacOsX() {
    return BrowserFactory.getPlatform() == 2;
  }
  
  private boolean isLinux() {
    return BrowserFactory.getPlatform() == 1;
  }

  private boolean isKeyTyped() {
    return eventType == SwingWindow.KEY_TYPED;
  }

  
  /**
   * Static accessors let the posted platform tasks read the window pointer and event type of this
   * task.
   */
  static SwingWindowPointer getPointer(KeyDispatchTask task) {
    return task.pointer;
  }

  static int getEventType(KeyDispatchTask task) {
    return task.eventType;
  }

}
