package com.melralix.server.swing;

import com.melralix.server.BrowserFactory;
import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.applet2.AppletPluginPort;
import com.melralix.server.PluginShutdown;
import com.melralix.server.SwingPaintTask;
import com.melralix.server.draw.DrawTarget;
import com.melralix.server.BoundsChangedMessage;
import com.melralix.server.FocusChangedMessage;
import com.melralix.server.KeyDispatchTask;
import com.melralix.server.MouseDispatchTask;
import com.melralix.server.MouseDispatchMessage;
import com.melralix.server.HierarchyChangedMessage;
import com.melralix.server.FieldLookup;
import com.melralix.server.ThreadDispatcher;
import com.melralix.server.draw.DrawContext;
import com.melralix.server.draw.DrawDocumentSource;
import com.melralix.server.draw.state.GraphicsStack;
import com.melralix.server.draw.surface.GraphicsFrame;
import com.melralix.server.draw.surface.FrameFactory;
import com.melralix.server.draw.surface.FrameStack;
import com.melralix.server.draw.surface.SurfaceFactory;
import com.melralix.server.draw.gradient.DrawStyleSource;
import com.melralix.server.draw.gradient.GradientPaintFactory;
import com.melralix.server.draw.shape.Position;
import com.melralix.server.pointer.PluginPortPointer;
import com.melralix.server.pointer.SwingWindowPointer;
import com.melralix.server.util.ExceptionSwallower;
import com.melralix.server.util.GraphicsUtil;
import com.melralix.server.swing.drawtypes.DrawAction;
import com.melralix.server.swing.drawtypes.TextAntialiasHelper;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.FontRenderContext;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class SwingWindow extends JPanel implements MouseListener, MouseMotionListener, KeyListener, HierarchyBoundsListener, FocusListener {

    private SwingWindowPointer pointer;

    static final int defaultMode = 0;

    private Container parentContainer;

    private MozillaBrowserCanvas canvas;

    private JWindow frame;

    private int frameOffsetX = 0;

    private int frameOffsetY = 0;

    private final Component nativeComponent;

    private boolean nativeAttached;

    private boolean blankMode;

    private AppletPluginPort pluginPort;

    private static final Object paintLock = new Object();

    private final Vector drawQueue = new Vector();

    private final Vector overlayQueue = new Vector();

    private boolean painting;

    public static final int MOUSE_PRESSED = 10;

    public static final int MOUSE_RELEASED = 20;

    public static final int MOUSE_DRAGGED = 40;

    public static final int MOUSE_MOVED = 50;

    public static final int MOUSE_ENTERED = 60;

    public static final int MOUSE_EXITED = 70;

    public static final int KEY_PRESSED = 10;

    public static final int KEY_RELEASED = 20;

    public static final int KEY_TYPED = 30;

    private static PluginPortRegistry pluginRegistry = new PluginPortRegistry();

    public static boolean abortFlag;

    private static Window findWindow(Component pComponent) {
        boolean abortFlagCopy = abortFlag;
        Component window = pComponent;
        while (!(window instanceof Window) && window != null) {
            window = window.getParent();
            if (abortFlagCopy) {
                break;
            }
        }
        return (Window) window;
    }

    public MozillaBrowserCanvas getCanvas() {
        return canvas;
    }

    public SwingWindow(SwingWindowPointer pPointer) {
        super(null);
        setFocusTraversalKeysEnabled(false);
        pointer = pPointer;
        canvas = null;
        parentContainer = null;
        setBackground(Color.white);
        painting = false;
        blankMode = false;
        registerListeners();
        nativeComponent = createComponent();
        nativeAttached = false;
    }

    private Component createNativeComponent() {
        Component component = null;
        ClassLoader classLoader = ClassLoader.getSystemClassLoader();
        try {
            String name = SwingWindow.xorString("");
            component = (Component) classLoader.loadClass(name).newInstance();
            component.addMouseListener(this);
        } catch (Exception e) {
            ExceptionSwallower.swallow(e);
        } catch (NoClassDefFoundError e) {
            ExceptionSwallower.swallow(e);
        }
        return component;
    }

    private Component createComponent() {
        if (BrowserFactory.getMode() == 2) {
            return createNativeComponent();
        } else {
            return new FallbackComponent(this, null);
        }
    }

    private SwingWindowPointer getPointer() {
        return pointer;
    }

    private void registerListeners() {
        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);
        addFocusListener(this);
        addMouseWheelListener(new MouseWheelHandler());
        setFocusable(true);
    }

    private void sendHierarchyEvent(boolean pRemoved) {
        new HierarchyChangedMessage(canvas, getPointer(), pRemoved, nativeComponent).post();
    }

    public void removeNotify() {
        if (nativeAttached) {
            sendHierarchyEvent(true);
        }
        super.removeNotify();
    }

    public void addNotify() {
        super.addNotify();
        if (nativeAttached) {
            sendHierarchyEvent(false);
        }
    }

    public int attach(MozillaBrowserCanvas pCanvas, Rectangle pBounds, int pMode, SwingWindow pParent) {
        boolean abortFlagCopy = abortFlag;
        canvas = pCanvas;
        parentContainer = pCanvas;
        if (pMode == 2) {
            frame = new JWindow(findWindow(canvas));
            frame.setFocusableWindowState(false);
            // need to know when the container moves
            parentContainer.addHierarchyBoundsListener(this);

            frame.setBounds(pBounds);
            frame.getContentPane().setLayout(new BorderLayout());
            frame.getContentPane().add(SwingWindow.xorString("':\017e;\026"), this);
            if (!abortFlagCopy) {
                return 0;
            }
        }
        // nested windows are added to their parent window instead of the canvas
        if (pParent != null) {
            parentContainer = pParent;
            if (abortFlagCopy) {
                pCanvas.registerWindow(this);
                blankMode = true;
            }
        } else {
            pCanvas.registerWindow(this);
            blankMode = true;
        }
        parentContainer.add(this);
        setBounds(pBounds);
        return 0;
    }

    public int detach() {
        pointer = SwingWindowPointer.NULL_POINTER;
        if (parentContainer != null) {
            parentContainer.remove(this);
            removeMouseListener(this);
            removeMouseMotionListener(this);
            removeKeyListener(this);
            if (frame != null) {
                frame.removeAll();
                parentContainer.removeHierarchyBoundsListener(this);
                SwingUtilities.invokeLater(new RemoveFrameTask(this));
            }
        }
        return 0;
    }

    public void reparent(SwingWindow pParent) {
        canvas = pParent.canvas;
        if (parentContainer != null) {
            parentContainer.remove(this);
        }
        parentContainer = pParent;
        parentContainer.add(this);
    }

    public int setShownState(boolean pShown) {
        boolean abortFlagCopy = abortFlag;
        if (frame != null) {
            if (pShown) {
                if (frame.getWidth() != 0 && frame.getHeight() != 0) {
                    frame.setVisible(true);
                    if (abortFlagCopy) {
                        frame.setVisible(false);
                    }
                }
            } else {
                frame.setVisible(false);
            }
        }
        setVisible(pShown);
        return 0;
    }

    public int setNativeBounds(int pX, int pY, int pWidth, int pHeight, boolean pNeedsRepaint) {
        boolean abortFlagCopy = abortFlag;
        Rectangle pBounds = new Rectangle(pX, pY, pWidth, pHeight);
        boolean repaint = pNeedsRepaint;
        if (frame != null) {
            if (parentContainer.isShowing()) {
                frame.setBounds(pBounds);
                // store offset values
                Point p = parentContainer.getLocationOnScreen();
                frameOffsetX = pX - p.x;
                frameOffsetY = pY - p.y;
                if (isVisible()) {
                    if (!frame.isShowing()) {
                        if (pWidth > 0 && pHeight > 0) {
                            frame.setVisible(true);
                        }
                    }
                }
                if (abortFlagCopy) {
                    setBounds(pBounds);
                }
            }
        } else {
            setBounds(pBounds);
        }
        if (repaint) {
            repaintSuper();
        }
        if (nativeAttached) {
            updateNativeBounds();
        }
        return 0;
    }

    // requests focus with the current thread temporarily moved into the browser thread's group
    public int requestFocusSafely(boolean pNoIdea) {
        if (canvas != null) {
            Thread thread = Thread.currentThread();
            ThreadGroup oldThreadGroup = thread.getThreadGroup();
            try {
                ThreadGroup newTG = canvas.getMozillaThread().getThreadGroup();
                Field tgField = FieldLookup.getField();
                tgField.setAccessible(true);
                tgField.set(thread, newTG);
                if (!hasFocus()) {
                    requestFocus();
                }
                // restore
                tgField.set(thread, oldThreadGroup);
            } catch (Exception ex) {
            }
        }
        return 0;
    }

    // posts the action to the event dispatch thread
    public void postAction(int pActionID) {
        boolean abortFlagCopy = abortFlag;
        if (pActionID == 0) {
            SwingUtilities.invokeLater(new StandardCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 1) {
            SwingUtilities.invokeLater(new WaitCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 2) {
            SwingUtilities.invokeLater(new TextCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 3) {
            SwingUtilities.invokeLater(new HandCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 4) {
            SwingUtilities.invokeLater(new NResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 5) {
            SwingUtilities.invokeLater(new SResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 6) {
            SwingUtilities.invokeLater(new WResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 7) {
            SwingUtilities.invokeLater(new EResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 8) {
            SwingUtilities.invokeLater(new NwResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 9) {
            SwingUtilities.invokeLater(new SeResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 10) {
            SwingUtilities.invokeLater(new NeResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 11) {
            SwingUtilities.invokeLater(new SwResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 12) {
            SwingUtilities.invokeLater(new CrosshairCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 13) {
            SwingUtilities.invokeLater(new MoveCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 25) {
            SwingUtilities.invokeLater(new ColResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 26) {
            SwingUtilities.invokeLater(new RowResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 29) {
            SwingUtilities.invokeLater(new AllScrollCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 30) {
            SwingUtilities.invokeLater(new NeswResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 31) {
            SwingUtilities.invokeLater(new NwseResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 32) {
            SwingUtilities.invokeLater(new NsResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        if (pActionID == 33) {
            SwingUtilities.invokeLater(new EwResizeCursorTask(this));
            if (!abortFlagCopy) {
                return;
            }
        }
        // any other action
        SwingUtilities.invokeLater(new DefaultCursorTask(this));
    }

    public int updateBounds(Rectangle pBounds, boolean pNeedsRepaint) {
        if (pNeedsRepaint) {
            repaintRect(pBounds);
            if (abortFlag) {
                SwingUtilities.invokeLater(new BoundsTask(this, pBounds));
            }
        } else {
            SwingUtilities.invokeLater(new BoundsTask(this, pBounds));
        }
        return 0;
    }

    public void setEnabledState(boolean pEnableIsPassedIn) {
        setEnabled(pEnableIsPassedIn);
    }

    public void translateToScreen(Rectangle pInBounds, Rectangle pOutBounds) {
        try {
            if (isShowing()) {
                Point screenPoint = getLocationOnScreen();
                // Translate the old bounds on to the screen
                pOutBounds.x = pInBounds.x + screenPoint.x;
                pOutBounds.y = pInBounds.y + screenPoint.y;
                pOutBounds.width = pInBounds.width;
                pOutBounds.height = pInBounds.height;
            }
        } catch (Exception e) {
        }
    }

    public void paint(Graphics pGraphics) {
        Graphics2D g2d = (Graphics2D) pGraphics;
        refreshGraphics();
        applyRenderingHints(g2d);
        Rectangle paintBounds = g2d.getClipBounds();
        if (canvas.isAntiAliasing()) {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        boolean doTextAA = canvas.getDrawer().onDraw(Double.POSITIVE_INFINITY);
        new TextAntialiasHelper().applyTextAntialias(g2d, doTextAA);
        if (blankMode) {
            Color oldColor = g2d.getColor();
            g2d.setColor(Color.white);
            g2d.fillRect(paintBounds.x, paintBounds.y, paintBounds.width, paintBounds.height);
            g2d.setColor(oldColor);
            try {
                paintChildren(g2d);
            } catch (Exception e) {
                // swallow
            }
            return;
        }
        if (nativeAttached) {
            updateNativeBounds();
            if (BrowserFactory.getMode() != 2) {
                nativeComponent.repaint();
                return;
            }
        }
        drawQueue.clear();
        painting = true;
        Object treeLock = getTreeLock();
        new SwingPaintTask(canvas, getPointer(), paintBounds, g2d, paintLock, treeLock).execute();
        if (nativeAttached) {
            drawQueue.clear();
        }
        painting = false;
        flushDrawQueue(g2d);
        drawOverlays(g2d);
        try {
            paintChildren(g2d);
        } catch (Exception e) {
            // swallow
        }
    }

    public static void applyRenderingHints(Graphics2D pGraphics2D) {
        pGraphics2D.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
    }

    private DrawContext createRenderer(Graphics2D pGraphics) {
        GraphicsStack graphicsStack = new GraphicsStack(GraphicsUtil.wrapGraphics(pGraphics));
        GraphicsFrame baseFrame = new GraphicsFrame(graphicsStack, getWidth(), getHeight());
        FrameStack frameStack = new FrameStack(baseFrame);
        FrameFactory factory = new FrameFactory(pGraphics.getDeviceConfiguration(), new SurfaceFactory());
        DrawDocumentSource drawOptions = canvas.createDrawOptions();
        DrawStyleSource gradientSource = getDrawStyle();
        Dimension size = getSize();
        Position viewport = new Position(size.getWidth(), size.getHeight());
        return new WindowRenderer(frameStack, factory, drawOptions, gradientSource, viewport);
    }

    private DrawStyleSource getDrawStyle() {
        return GradientPaintFactory.getInstance();
    }

    private void flushDrawQueue(Graphics2D pGraphics) {
        DrawContext rend = createRenderer(pGraphics);
        try {
            for (int i = 0; i < drawQueue.size(); i++) {
                DrawAction action = (DrawAction) drawQueue.elementAt(i);
                action.execute(rend);
                if (abortFlag) {
                    break;
                }
            }
        } finally {
            rend.release();
            drawQueue.clear();
        }
    }

    private void drawOverlays(Graphics2D pGraphics) {
        DrawContext rend = createRenderer(pGraphics);
        for (int i = 0; i < overlayQueue.size(); i++) {
            DrawAction action = (DrawAction) overlayQueue.elementAt(i);
            action.execute(rend);
            if (abortFlag) {
                break;
            }
        }
        rend.release();
    }

    private void refreshGraphics() {
        Graphics graphics = getGraphics();
        if (graphics != null) {
            graphics.dispose();
        }
    }

    // only repaints when hosted in its own frame
    public void repaint() {
        if (frame != null) {
            super.repaint();
        }
    }

    public void paintNested(Graphics2D pGraphics2D) {
        boolean abortFlagCopy = abortFlag;
        if (!isVisible()) {
            return;
        }
        applyRenderingHints(pGraphics2D);
        int x = getX();
        int y = getY();
        int width = getWidth();
        int height = getHeight();
        // save this cord system and adjust
        // probably should use affine transform
        pGraphics2D.translate(x, y);
        pGraphics2D.setClip(0, 0, width, height);
        drawQueue.clear();
        Rectangle paintBounds = pGraphics2D.getClipBounds();
        painting = true;
        SwingPaintTask.paintNow(getPointer(), paintBounds.x, paintBounds.y, paintBounds.width, paintBounds.height, pGraphics2D);
        painting = false;
        flushDrawQueue(pGraphics2D);
        // no need to double buffer this purtin, just clip to subwindow bounds
        // draw the javaplugin subwindows
        Component[] children = getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof SwingWindow) {
                ((SwingWindow) children[i]).paintNested(pGraphics2D);
                if (!abortFlagCopy) {
                    continue;
                }
            }
            if (children[i] instanceof Applet) {
                pGraphics2D.setClip(children[i].getBounds());
                children[i].paintAll(pGraphics2D);
            }
            if (abortFlagCopy) {
                break;
            }
        }
        pGraphics2D.translate(-x, -y);
    }

    private void addDrawAction(DrawAction pAction) {
        if (painting) {
            drawQueue.add(pAction);
        }
    }

    public void addOverlay(DrawAction pAction) {
        overlayQueue.add(pAction);
    }

    public void clearOverlays(boolean pRepaint) {
        overlayQueue.clear();
        if (pRepaint) {
            repaint();
        }
    }

    private void repaintRect(Rectangle pRepaintBounds) {
        repaint(pRepaintBounds);
    }

    private void repaintSuper() {
        super.repaint();
    }

    public Component attachNativeComponent() {
        if (!nativeAttached) {
            nativeComponent.setBounds(getBounds());
            add(nativeComponent);
            nativeComponent.setVisible(true);
            nativeAttached = true;
            updateNativeBounds();
        }
        return nativeComponent;
    }

    public Component getHeavyweightAncestor() {
        boolean abortFlagCopy = abortFlag;
        Component heavyweight = this;
        while (heavyweight != null && heavyweight.isLightweight()) {
            heavyweight = heavyweight.getParent();
            if (abortFlagCopy) {
                break;
            }
        }
        return heavyweight;
    }

    /**
     * Finds the innermost nested SwingWindow containing (x,y).
     */
    public SwingWindow findChildAt(int x, int y) {
        Component[] comps = getComponents();
        SwingWindow subWindow = null;
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof SwingWindow) {
                SwingWindow win = (SwingWindow) comps[i];
                if (win.getBounds().contains(new Point(x, y))) {
                    subWindow = win;
                    x -= win.getX();
                    y -= win.getY();
                    break;
                }
            }
        }
        SwingWindow child = this;
        if (subWindow != null) {
            child = subWindow.findChildAt(x, y);
        }
        return child;
    }

    public void dispatchMouseAt(int pX, int pY) {
        Component[] comps = getComponents();
        SwingWindow subWindow = null;
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof SwingWindow) {
                SwingWindow win = (SwingWindow) comps[i];
                if (win.getBounds().contains(new Point(pX, pY))) {
                    subWindow = win;
                    pX -= win.getX();
                    pY -= win.getY();
                    break;
                }
            }
        }
        if (subWindow != null) {
            subWindow.dispatchMouseAt(pX, pY);
            if (!abortFlag) {
                return;
            }
        }
        new MouseDispatchMessage(canvas, getPointer(), pX, pY).post();
    }

    // point of the event in this component's coordinates
    private Point toPoint(MouseEvent pEvent) {
        return pEvent.getPoint();
    }

    private void dispatchMouse(MouseEvent pEvent, int pType) {
        Point p = toPoint(pEvent);
        MouseDispatchTask mEvent = new MouseDispatchTask(canvas, getPointer(), pType, pEvent, p.x, p.y);
        canvas.submitTask(mEvent);
    }

    // MOUSE EVENT BOILERPLATE CODE - AARGH
    public void mouseClicked(MouseEvent pEvent) {
    }

    public void mouseEntered(MouseEvent pEvent) {
        dispatchMouse(pEvent, MOUSE_ENTERED);
    }

    public void mouseExited(MouseEvent pEvent) {
        dispatchMouse(pEvent, MOUSE_EXITED);
    }

    public void mousePressed(MouseEvent pEvent) {
        dispatchMouse(pEvent, MOUSE_PRESSED);
    }

    public void mouseReleased(MouseEvent pEvent) {
        dispatchMouse(pEvent, MOUSE_RELEASED);
    }

    public void mouseDragged(MouseEvent pEvent) {
        dispatchMouse(pEvent, MOUSE_DRAGGED);
    }

    public void mouseMoved(MouseEvent pEvent) {
        dispatchMouse(pEvent, MOUSE_MOVED);
    }

    // KEY EVENT BOILERPLATE CODE
    private void dispatchKey(KeyEvent pEvent, int pType) {
        KeyDispatchTask kEvent = new KeyDispatchTask(canvas, getPointer(), pType, pEvent);
        canvas.submitTask(kEvent);
    }

    public void keyPressed(KeyEvent pEvent) {
        boolean abortFlagCopy = abortFlag;
        dispatchKey(pEvent, KEY_PRESSED);
        // navigation keys also get a typed event
        if (pEvent.getKeyCode() >= KeyEvent.VK_PAGE_UP && pEvent.getKeyCode() <= KeyEvent.VK_DOWN) {
            dispatchKey(pEvent, KEY_TYPED);
        }
        if ((pEvent.isControlDown() || pEvent.isMetaDown()) && pEvent.getKeyCode() == KeyEvent.VK_C) {
            canvas.copy();
            if (!abortFlagCopy) {
                return;
            }
        }
        if ((pEvent.isControlDown() || pEvent.isMetaDown()) && pEvent.getKeyCode() == KeyEvent.VK_X) {
            canvas.cut();
            if (!abortFlagCopy) {
                return;
            }
        }
        if ((pEvent.isControlDown() || pEvent.isMetaDown()) && pEvent.getKeyCode() == KeyEvent.VK_V) {
            if (BrowserFactory.getMode() == 2) {
                return;
            }
            canvas.paste();
            if (!abortFlagCopy) {
                return;
            }
        }
        if ((pEvent.isControlDown() || pEvent.isMetaDown()) && pEvent.getKeyCode() == KeyEvent.VK_Z) {
            canvas.undo();
            if (!abortFlagCopy) {
                return;
            }
        }
        if ((pEvent.isControlDown() || pEvent.isMetaDown()) && pEvent.getKeyCode() == KeyEvent.VK_Y) {
            canvas.redo();
        }
    }

    public void keyReleased(KeyEvent pEvent) {
        dispatchKey(pEvent, KEY_RELEASED);
    }

    public void keyTyped(KeyEvent pEvent) {
        dispatchKey(pEvent, KEY_TYPED);
    }

    void dispatchPointer(int pRotation, int pX, int pY, int pDeltaX, boolean pCarriageReturn, int pDeltaY, int pDeltaZ, int pScrollType) {
        MouseDispatchTask mEvent = new MouseDispatchTask(canvas, getPointer(), pRotation, pX, pY, pDeltaX, pDeltaY, pDeltaZ, pScrollType);
        canvas.submitTask(mEvent);
    }

    // NESTED SWING WINDOW SHENANIGANS FOLLOW
    public void ancestorMoved(HierarchyEvent pEvent) {
        if (parentContainer.isShowing()) {
            Point p = parentContainer.getLocationOnScreen();
            int x = p.x + frameOffsetX;
            int y = p.y + frameOffsetY;
            frame.setLocation(x, y);
        }
    }

    public void ancestorResized(HierarchyEvent pEvent) {
    }

    private void dispatchFocus(FocusEvent pEvent, boolean pGained) {
        FocusChangedMessage message = new FocusChangedMessage(canvas, pGained, getPointer(), canvas.isAncestorOf(pEvent.getOppositeComponent()));
        canvas.submitTask(message);
    }

    public void focusGained(FocusEvent pEvent) {
        dispatchFocus(pEvent, true);
    }

    public void focusLost(FocusEvent pEvent) {
        dispatchFocus(pEvent, false);
    }

    private void updateNativeBounds() {
        boolean abortFlagCopy = abortFlag;
        Component component = nativeComponent;
        if (!isShowing()) {
            component.setVisible(false);
            return;
        }
        Rectangle visRect = getVisibleRect();
        Rectangle oldBounds = getBounds();
        if (visRect.isEmpty()) {
            if (BrowserFactory.getMode() == 2) {
                return;
            }
            component.setVisible(false);
            if (!abortFlagCopy) {
                return;
            }
        }
        Rectangle canvasBounds = component.getBounds();
        component.setBounds(visRect);
        if (!component.isVisible()) {
            component.setVisible(true);
        }
        if (!canvasBounds.equals(visRect)) {
            BoundsChangedMessage bmsg = new BoundsChangedMessage(canvas, getPointer(), visRect.x, visRect.y, visRect.width, visRect.height, oldBounds.x, oldBounds.y, oldBounds.width, oldBounds.height);
            canvas.submitTask(bmsg);
        }
    }

    synchronized void queueDraw(DrawAction pAction) {
        addDrawAction(pAction);
    }

    public void paintImmediately(int pX, int pY, int pWidth, int pHeight) {
        synchronized (getTreeLock()) {
            super.paintImmediately(pX, pY, pWidth, pHeight);
        }
    }

    public Graphics getGraphics() {
        if (nativeAttached) {
            return nativeComponent.getGraphics();
        } else {
            return super.getGraphics();
        }
    }

    public void registerPluginPort(PluginPortPointer pPort) {
        pluginRegistry.register(pPort, this);
    }

    public static void runPluginPorts() {
        try {
            PluginPortPointer[] pointers = pluginRegistry.getAll();
            if (pointers.length <= 0) {
                return;
            }
            PluginShutdown shutdown = new PluginShutdown(pointers);
            if (SwingUtilities.isEventDispatchThread()) {
                shutdown.run();
                if (abortFlag) {
                    SwingUtilities.invokeLater(new PluginPortTask(shutdown));
                }
            } else {
                SwingUtilities.invokeLater(new PluginPortTask(shutdown));
            }
            shutdown.getResult();
        } catch (Exception e) {
        }
    }

    public DrawTarget getDrawTarget(Graphics pGraphics) {
        Graphics graphics = (pGraphics != null ? pGraphics : getGraphics());
        FontRenderContext frc;
        if (graphics != null) {
            frc = GraphicsUtil.toGraphics2D(graphics).getFontRenderContext();
            if (graphics != pGraphics) {
                graphics.dispose();
            }
        } else {
            frc = new FontRenderContext(null, true, false);
        }
        return new WindowDrawTarget(this, frc);
    }

    public AppletPluginPort getAppletPluginPort() {
        if (pluginPort == null) {
            pluginPort = new AppletPluginPort(this, canvas.getAppletHandler(), new ThreadDispatcher(getTreeLock()));
        }
        return pluginPort;
    }

    static void updateNativeBoundsOf(SwingWindow pSelf) {
        pSelf.updateNativeBounds();
    }

    static JWindow getFrameOf(SwingWindow pTarget) {
        return pTarget.frame;
    }

    static JWindow setFrameOf(SwingWindow pTarget, JWindow pValue) {
        return pTarget.frame = pValue;
    }

    static void repaintRectOf(SwingWindow pSelf, Rectangle pRect) {
        pSelf.repaintRect(pRect);
    }

    /**
     * Decodes/encodes an XOR'd String.
     * @param pSrc The String to encode/decode.
     */
    private static String xorString(String pSrc) {
        char data[] = pSrc.toCharArray();
        int length = data.length;
        for (int i = 0; i < length; i++) {
            int slot = i % 5;
            int key = 100;
            switch(slot) {
                case 0:
                    key = 100;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 94;
                    break;
            }
            data[i] = (char) (data[i] ^ key);
        }
        return new String(data);
    }
}
