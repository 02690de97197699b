package com.melralix.server;

import com.melralix.server.applet2.AppletPluginInstance;
import com.melralix.server.applet2.AppletPluginPort;
import com.melralix.server.draw.DrawTarget;
import com.melralix.server.draw.gradient.GradientSpread;
import com.melralix.server.draw.gradient.GradientStops;
import com.melralix.server.draw.gradient.LinearGradientRequest;
import com.melralix.server.draw.gradient.RadialGradientRequest;
import com.melralix.server.draw.shape.Vector2;
import com.melralix.server.image.ConcreteImage;
import com.melralix.server.pointer.ChannelPointer;
import com.melralix.server.pointer.CocoaViewPointer;
import com.melralix.server.pointer.DocumentPointer;
import com.melralix.server.pointer.HistoryPointer;
import com.melralix.server.pointer.MozillaPointer;
import com.melralix.server.pointer.NodeListPointer;
import com.melralix.server.pointer.NodePointer;
import com.melralix.server.pointer.PluginPortPointer;
import com.melralix.server.pointer.RangePointer;
import com.melralix.server.pointer.SupportsPointer;
import com.melralix.server.pointer.SwingWindowPointer;
import com.melralix.server.pointer.TransferablePointer;
import com.melralix.server.pointer.managed.ManagedPointerPool;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.pointer.managed.SupportsPointerManager;
import com.melralix.server.print.SwingPrintBundle;
import com.melralix.server.swing.SwingGfxFont;
import com.melralix.server.swing.SwingPlatform;
import com.melralix.server.swing.SwingWindow;
import com.melralix.server.swing.drawtypes.GlyphCommand;
import com.melralix.server.swing.drawtypes.ImageCommand;
import com.melralix.server.swing.drawtypes.LinearGradientCommand;
import com.melralix.server.swing.drawtypes.RadialGradientCommand;
import com.melralix.server.swing.drawtypes.path.SwingPathObject;
import com.melralix.server.swing.font.GlyphLayoutResult;
import com.melralix.server.swing.font.GlyphPositions;
import com.melralix.server.swing.font.TextRun;

import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public class NativeMozillaCallbacksDispatcher {

  public byte[] getGtkWrapperFullPathBytes() {
    return BrowserFactory.getGtkWrapperFullPathBytes();
  }

  public void curveTo  (SwingPathObject path,double x,double y,double x1,double y1,double x2,double y2) {
    path.curveTo(x,y,x1,y1,x2,y2);
  }

  public void addRect(SwingPathObject path, double x, double y, double width,
      double height) {
    if (path != null) {
      path.addRect(x, y, width, height);
    }
  }

  public void addPolyline(SwingPathObject path, double[] xPoints, double[] yPoints) {
    if (path != null) {
      path.addPolyline(xPoints, yPoints);
    }
  }

  public double[] getBoundsArray(SwingPathObject path) {
    return path.getBoundsArray();
  }

  public double[] getStrokeBoundsArray(SwingPathObject path, double lineWidth) {
    return path.getStrokeBoundsArray(lineWidth);
  }

  public boolean contains(SwingPathObject path, double x, double y) {
    return path.contains(x, y);
  }

  public boolean containsStroke(SwingPathObject path, double x, double y,
      double lineWidth) {
    return path.containsStroke(lineWidth, x, y);
  }

  public void drawImage(DrawTarget gcTarget, ConcreteImage image, double x, double y) {
    gcTarget.draw(new ImageCommand(image.getImage(), new Vector2(x, y)));
  }

  public void drawLinearGradient(DrawTarget gcTarget, double startX,
      double startY, double endX, double endY, double[] stops, int spreadType,
      double tx, double tw, double tk, double tz, double tj, double tv) {
    AffineTransform clipTransform = new AffineTransform(tx, tw, tk, tz, tj, tv);
    gcTarget.draw(new LinearGradientCommand(new LinearGradientRequest(
        new Point2D.Double(startX, startY), new Point2D.Double(endX, endY),
        new GradientStops(stops), GradientSpread.of(spreadType), clipTransform)));
  }

  public void drawRadialGradient(DrawTarget gcTarget, double startX,
      double startY, double startR, double endX, double endY,
      double endR, double[] stops, int spreadType, 
      double tx, double tw, double tk, double tz, double tj, double tv) {

    AffineTransform clipTransform = new AffineTransform(tx, tw, tk, tz, tj, tv);
      
    gcTarget.draw(new RadialGradientCommand(new RadialGradientRequest(
        new Point2D.Double(startX, startY), startR, new Point2D.Double(endX,
            endY), endR, new GradientStops(stops), GradientSpread
            .of(spreadType), clipTransform)));
  }

  public double drawGlyphs(DrawTarget gcTarget, SwingGfxFont fontBridge, double x,
      double y, double tx, double tw, double tk, double tz, double tj, double tv,
      String text, int[] glyphs, int[] clusters, int[] xPos, int[] yPos,
      boolean rightToLeft, double size) {
    AffineTransform transformCopy = new AffineTransform(tx, tw, tk, tz, tj, tv);
    GlyphPositions run = new GlyphPositions(clusters, xPos, yPos, rightToLeft, size);
    GlyphLayoutResult result = fontBridge.layoutGlyphs(gcTarget.getFontRenderContext(),
        glyphs, run);
    gcTarget.draw(new GlyphCommand(text, result, transformCopy, x, y));
    return result.getAdvance();
  }

  public void runIfPresent(Runnable r) {
    if (r != null) {
      r.run();
    }
  }

  public boolean isFontSupported(String familyName, boolean bold, boolean italic,
      int codePoint) {
    return SwingGfxFont.isSupported(familyName, bold, italic, codePoint);
  }

  public void clearGlobalFocus() {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
  }

  public AppletPluginInstance createApplet(ManagedSupportsPointer pointer, byte[] uid,
      int mode, byte[][] customArgNames, byte[][] customArgValues,
      byte[] baseCodeBase, String pluginPortUrl, String urlToLoad) {
    return AppletPluginInstance.create(pointer, uid, mode, customArgNames,
        customArgValues, baseCodeBase, pluginPortUrl, urlToLoad);
  }

  public void stopApplet(AppletPluginInstance instance) {
    instance.stop();
  }

  public void setWindow(AppletPluginInstance instance,
      AppletPluginPort port, int eventMask, int modifierFlags, long messageTime,
      long keycodeAndModifierFlags, int unsafeNpNSEvent, int x, int y,
      int clickCount) {
    instance.setWindow(port, eventMask, modifierFlags, messageTime,
        keycodeAndModifierFlags, unsafeNpNSEvent, x, y, clickCount);
  }
  
  public SupportsPointerManager getPointerManager() {
    return ManagedPointerPool.getInstance();
  }

  public ManagedSupportsPointer managePointer(SupportsPointerManager pool, SupportsPointer po) {
    return pool.manage(po);
  }
  
  public long addressOf(ManagedSupportsPointer p) {
    return p.getAddress();
  }

  public MozillaPointer mozillaPointer(long address){
    return new MozillaPointer(address);
  }
  
  public long addressOf(MozillaPointer p) {
    return p.getAddress();
  }

  public DocumentPointer documentPointer(long address){
    return new DocumentPointer(address);
  }
  
  public long addressOf(DocumentPointer p) {
    return p.getAddress();
  }
  
  public ChannelPointer channelPointer(long address){
    return new ChannelPointer(address);
  }
  
  public long addressOf(ChannelPointer p) {
    return p.getAddress();
  }
  
  public CocoaViewPointer cocoaViewPointer(long address){
    return new CocoaViewPointer(address);
  }
  
  public long addressOf(CocoaViewPointer p) {
    return p.getAddress();
  }
  
  public NodeListPointer nodeListPointer(long address){
    return new NodeListPointer(address);
  }
  
  public long addressOf(NodeListPointer p) {
    return p.getAddress();
  }
  
  public NodePointer nodePointer(long address){
    return new NodePointer(address);
  }
  
  public long addressOf(NodePointer p) {
    return p.getAddress();
  }
  
  public RangePointer rangePointer(long address){
    return new RangePointer(address);
  }
  
  public long addressOf(RangePointer p) {
    return p.getAddress();
  }
  
  public SwingWindowPointer swingWindowPointer(long address){
    return new SwingWindowPointer(address);
  }
  
  public long addressOf(SwingWindowPointer p) {
    return p.getAddress();
  }

  public PluginPortPointer pluginPortPointer(long address){
    return new PluginPortPointer(address);
  }
  
  public long addressOf(PluginPortPointer p) {
    return p.getAddress();
  }
  
  public HistoryPointer historyPointer(long address){
    return new HistoryPointer(address);
  }
  
  public long addressOf(HistoryPointer p) {
    return p.getAddress();
  }

  public TransferablePointer transferablePointer(long address){
    return new TransferablePointer(address);
  }
  
  public long addressOf(TransferablePointer p) {
    return p.getAddress();
  }
  

  public SupportsPointer supportsPointer(long address){
    return new SupportsPointer(address);
  }
  
  public long addressOf(SupportsPointer p) {
    return p.getAddress();
  }

  public DrawTarget drawTargetOf(SwingWindow swingWindow, Graphics gr) {
    if (swingWindow != null) {
      return swingWindow.getDrawTarget(gr);
    }
    return null;
  }

  public AppletPluginPort getAppletPluginPort(SwingWindow swingWindow) {
    return swingWindow.getAppletPluginPort();
  }

  public void beginDocument(SwingPrintBundle bundle, String documentName, int firstPage,
      int lastPage) {
    if (bundle != null) {
      bundle.beginDocument(documentName, firstPage, lastPage);
    }
    
  }

  public void printPage(SwingPrintBundle bundle) {
    if (bundle != null) {
      bundle.printPage();
    }
  }

  public void startDrawing(SwingPrintBundle bundle) {
    if (bundle != null) {
      bundle.startDrawing();
    }
    
  }

  public void finishDrawing(SwingPrintBundle bundle) {
    if (bundle != null) {
      bundle.finishDrawing();
    }
  }

  public DrawTarget drawTargetOf(SwingPrintBundle bundle) {
    if (bundle != null) {
      return bundle.getDrawTarget();
    }
    return null;
  }

  public double[] getPageMetrics(SwingPrintBundle bundle) {
    if (bundle != null) {
      return bundle.getPageMetrics();
    }
    return null;
  }

  public void getWidgetBorder(int featureId, int[] definition) {
    SwingPlatform.getWidgetBorder(featureId, definition);  
  }

  public boolean shouldOverrideWidgetPadding(int featureId) {
    return SwingPlatform.shouldOverrideWidgetPadding(featureId);
  }

  public boolean needsComboBoxDropMarker() {
    return SwingPlatform.needsComboBoxDropMarker();
  }

  public int getSpaceGlyph(SwingGfxFont fontBridge) {
    return fontBridge.getSpaceGlyph();
  }

  public TextRun layoutText(SwingGfxFont fontBridge, DrawTarget gcTarget, char[] buffer,
      boolean rightToLeft, double size) {
    return fontBridge.layoutText(gcTarget.getFontRenderContext(), buffer, rightToLeft,
        size);
  }

}
