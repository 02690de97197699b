/*
 * Packs one numbered DOM command, its target pointer and a boxed argument array into a canvas
 * task. The public constructors fix the argument layout for each kind of target, e.g. a node with
 * a name and a value sends {name, value}. execute passes everything to the native domCommand and
 * converts the answer with wrap. dispatch chooses between the waiting path inherited from
 * AsyncCanvasTask and a path that does not wait.
 */
package com.melralix.server;

import com.melralix.dom.server.DomDocument;
import com.melralix.dom.server.DomRange;
import com.melralix.dom.server.Element;
import com.melralix.server.pointer.DocumentPointer;
import com.melralix.server.pointer.NodePointer;
import com.melralix.server.pointer.RangePointer;

import javax.swing.SwingUtilities;

/**
 * One numbered DOM command on a document, an element or a range of the canvas' page.
 * The native answer is handed out as the API's objects: a node as an {@link Element},
 * documents as {@link DomDocument}s, a range as a {@link DomRange}; strings, integers
 * and booleans as they are. A command that does not wait (the release of a reference,
 * sent from a finalizer) is posted to the Mozilla thread.
 */
public class GetDomDoc extends AsyncCanvasTask {

  /**
   * When false, dispatch skips the inherited waiting path entirely.
   */
  private final boolean wait;
  /**
   * A DocumentPointer, NodePointer, RangePointer or null, depending on which constructor was used.
   */
  private final Object target;
  private final int command;
  /**
   * Arguments in the order each constructor builds them; commands that take none get an empty
   * array, never null.
   */
  private final Object[] args;

  private GetDomDoc(boolean wait, MozillaBrowserCanvas canvas, Object target, int command, Object[] args) {
    super(canvas);
    this.wait = wait;
    this.target = target;
    this.command = command;
    this.args = args;
  }

  public GetDomDoc(MozillaBrowserCanvas canvas, int command) {
    this(true, canvas, null, command, new Object[0]);
  }

  public GetDomDoc(MozillaBrowserCanvas canvas, DocumentPointer doc, int command) {
    this(true, canvas, doc, command, new Object[0]);
  }

  public GetDomDoc(MozillaBrowserCanvas canvas, DocumentPointer doc, int command, String value) {
    this(true, canvas, doc, command, new Object[] { value });
  }

  public GetDomDoc(MozillaBrowserCanvas canvas, DocumentPointer doc, int command, long x, long y) {
    // Coordinates are boxed as Longs, x first.
    this(true, canvas, doc, command, new Object[] { new Long(x), new Long(y) });
  }

  public GetDomDoc(MozillaBrowserCanvas canvas, DocumentPointer doc, int command, String name, boolean flag, String value) {
    // The flag is boxed as a Boolean between the two strings.
    this(true, canvas, doc, command, new Object[] { name, Boolean.valueOf(flag), value });
  }

  public GetDomDoc(MozillaBrowserCanvas canvas, NodePointer node, int command) {
    this(true, canvas, node, command, new Object[0]);
  }

  public GetDomDoc(MozillaBrowserCanvas canvas, NodePointer node, int command, String value) {
    this(true, canvas, node, command, new Object[] { value });
  }

  public GetDomDoc(MozillaBrowserCanvas canvas, NodePointer node, int command, String name, String value) {
    this(true, canvas, node, command, new Object[] { name, value });
  }

  public GetDomDoc(MozillaBrowserCanvas canvas, NodePointer node, int command, NodePointer other) {
    this(true, canvas, node, command, new Object[] { other });
  }

  public GetDomDoc(MozillaBrowserCanvas canvas, RangePointer range, int command, NodePointer node) {
    this(true, canvas, range, command, new Object[] { node });
  }

  public GetDomDoc(boolean wait, MozillaBrowserCanvas canvas, DocumentPointer doc, int command) {
    this(wait, canvas, doc, command, new Object[0]);
  }

  public GetDomDoc(boolean wait, MozillaBrowserCanvas canvas, NodePointer node, int command) {
    this(wait, canvas, node, command, new Object[0]);
  }

  public GetDomDoc(boolean wait, MozillaBrowserCanvas canvas, RangePointer range, int command) {
    this(wait, canvas, range, command, new Object[0]);
  }

  public boolean execute() {
    Object raw = NativeMozillaLibrary.domCommand(canvas.getPointer(), target, command, args,
        canvas.getTreeLock(), SwingUtilities.isEventDispatchThread());
    setResult(wrap(raw));
    return false;
  }

  /**
   * With wait set, this defers to AsyncCanvasTask. Otherwise the task executes at once when the
   * caller is already on the Mozilla thread, or else posts itself there and returns without
   * blocking.
   */
  public void dispatch() {
    if (wait)
      super.dispatch();
    else if (BrowserFactory.isMozillaThread())
      execute();
    else
      NativeMozillaLibrary.runOnMozillaThread(this);
  }

  /**
   * Pointers become API objects bound to this canvas and its dispatcher. Arrays are converted
   * entry by entry, so a NodePointer[] of length 3 gives an Element[] of length 3 in the same
   * order. Any other value, including null and a single DocumentPointer, is returned unchanged.
   */
  private Object wrap(Object raw) {
    if (raw instanceof NodePointer)
      return new Element((NodePointer) raw, canvas, canvas.dispatcher);
    if (raw instanceof NodePointer[]) {
      NodePointer[] nodes = (NodePointer[]) raw;
      Element[] elements = new Element[nodes.length];
      for (int i = 0; i < nodes.length; i++)
        elements[i] = new Element(nodes[i], canvas, canvas.dispatcher);
      return elements;
    }
    if (raw instanceof DocumentPointer[]) {
      DocumentPointer[] docs = (DocumentPointer[]) raw;
      DomDocument[] documents = new DomDocument[docs.length];
      for (int i = 0; i < docs.length; i++)
        documents[i] = new DomDocument(docs[i], canvas.dispatcher, canvas);
      return documents;
    }
    if (raw instanceof RangePointer)
      return new DomRange((RangePointer) raw, canvas, canvas.dispatcher);
    return raw;
  }
}
