package com.melralix.server;

import com.melralix.server.applet2.AppletPluginInstance;
import com.melralix.server.applet2.AppletPluginPort;
import com.melralix.server.applet2.js.ScriptableObject;
import com.melralix.server.applet2.js.Variant;
import com.melralix.server.applet2.js.foreign.ForeignObject;
import com.melralix.server.applet2.js.foreign.ForeignObjectFactory;
import com.melralix.server.dom.DomServicesForNative;
import com.melralix.server.dom.marshal.UserObject;
import com.melralix.server.dom.result.DomResultHolder;
import com.melralix.server.dom.engine.TypeTables;
import com.melralix.server.draw.DrawTarget;
import com.melralix.server.find.FindBundle;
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
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.pointer.managed.SupportsPointerManager;
import com.melralix.server.print.SwingPrintBundle;
import com.melralix.server.prompt.AuthPromptResult;
import com.melralix.server.prompt.PromptResult;
import com.melralix.server.prompt.PromptInfo;
import com.melralix.server.swing.SwingGfxFont;
import com.melralix.server.swing.SwingWindow;
import com.melralix.server.swing.drawtypes.path.SwingPathObject;
import com.melralix.server.swing.font.TextRun;
import com.melralix.swing.event.PromptEvent;

import java.awt.Graphics;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;

/**
 * Static entry points for callbacks. Each one either forwards to the dispatcher read at call time
 * or calls the passed object directly. Only the dispatcher-routed ones can be redirected by
 * setTestDispatcher.
 */
public class NativeMozillaCallbacks {
    /**
     * Created once when the class loads. clearTestDispatcher puts back this same instance, so any
     * state it holds survives a test swap.
     */
    private static final NativeMozillaCallbacksDispatcher defaultDispatcher = new NativeMozillaCallbacksDispatcher();
    // Tests may swap in their own dispatcher; volatile so every thread sees the change.
    private static volatile NativeMozillaCallbacksDispatcher dispatcher = defaultDispatcher;

    public static NativeMozillaCallbacksDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * There is no null check. After passing null, every dispatcher-routed callback throws
     * NullPointerException until clearTestDispatcher runs. Direct calls such as the prompt and
     * text-run methods keep working.
     */
    public static void setTestDispatcher(NativeMozillaCallbacksDispatcher newDispatcher) {
        dispatcher = newDispatcher;
    }

    /**
     * Restores the shared default instance rather than building a new one.
     */
    public static void clearTestDispatcher() {
        dispatcher = defaultDispatcher;
    }

    /**
     * Like every dispatcher-routed method, this calls getDispatcher() on each call. A swap
     * therefore applies from the next call, even partway through a drawing or printing sequence.
     */
    static byte[] getGtkWrapperFullPathBytes() { return getDispatcher().getGtkWrapperFullPathBytes(); }

    static void gfxSwingContextStateCurveTo(SwingPathObject sp, double cp1x, double cp1y, double cp2x, double cp2y,
                                                   double x, double y) {
        getDispatcher().curveTo(sp, cp1x, cp1y, cp2x, cp2y, x, y);
    }

    static void gfxSwingContextStateRectangle(SwingPathObject sp, double x, double y, double width, double height) {
        getDispatcher().addRect(sp, x, y, width, height);
    }

    static void gfxSwingContextStatePolygon(SwingPathObject sp, double[] xpoints, double[] ypoints) {
        getDispatcher().addPolyline(sp, xpoints, ypoints);
    }

    static void gfxSwingContextSetPatternImage(DrawTarget dt, ConcreteImage ci, double mXX, double mYX) {
        getDispatcher().drawImage(dt, ci, mXX, mYX);
    }

    static void gfxSwingContextSetPatternLinearGradient(DrawTarget dt, double startX, double startY, double endX, double endY,
                                                               double[] stops, int numStops,
                                                               double mXX, double mXY, double mYX, double mYY, double mXZ, double mYZ) {
        getDispatcher().drawLinearGradient(dt, startX, startY, endX, endY, stops, numStops, mXX, mXY, mYX, mYY, mXZ, mYZ);
    }

    static void gfxSwingContextSetPatternRadialGradient(DrawTarget dt, double startX, double startY, double startR, double endX,
                                                               double endY, double endR, double[] stops, int numStops, double mXX,
                                                               double mXY, double mYX, double mYY, double mXZ, double mYZ) {
        getDispatcher().drawRadialGradient(dt, startX, startY, startR, endX, endY, endR, stops, numStops, mXX, mXY, mYX, mYY, mXZ, mYZ);
    }

    static double[] swingPathObjectGetUserPathExtent(SwingPathObject sp) { return getDispatcher().getBoundsArray(sp); }

    static double[] swingPathObjectGetUserStrokeExtent(SwingPathObject sp, double lwidth){ return getDispatcher().getStrokeBoundsArray(sp, lwidth); }

    static boolean swingPathObjectPointInFill(SwingPathObject sp, double x, double y) { return getDispatcher().contains(sp, x, y); }

    static boolean swingPathObjectPointInStroke(SwingPathObject sp, double x, double y, double lwidth) { return getDispatcher().containsStroke(sp, x, y, lwidth); }

    static DrawTarget swingWindowGetDrawTarget(SwingWindow sw, Graphics g) { return getDispatcher().drawTargetOf(sw, g) ; }

    static AppletPluginPort swingWindowGetAppletPluginPort(SwingWindow sw) { return getDispatcher().getAppletPluginPort(sw); }

    /**
     * This calls the canvas directly, so a test dispatcher never sees print-dialog requests.
     */
    static void showPrintDialog(MozillaBrowserCanvas canvas) { canvas.printDefault(); }

    static void printBundleBeginDocument(SwingPrintBundle spb, String documentName, int firstPage, int lastPage) {
        getDispatcher().beginDocument(spb, documentName, firstPage, lastPage);
    }

    /**
     * Ending the document goes to the dispatcher's printPage. Page begin and end go to
     * startDrawing and finishDrawing.
     */
    static void printBundleEndDocument(SwingPrintBundle spb) { getDispatcher().printPage(spb); }

    static void printBundleBeginPage(SwingPrintBundle spb) { getDispatcher().startDrawing(spb); }

    static void printBundleEndPage(SwingPrintBundle spb) { getDispatcher().finishDrawing(spb); }

    static DrawTarget printBundleGetDrawTarget(SwingPrintBundle spb) { return getDispatcher().drawTargetOf(spb); }

    static double[] printBundleGetPaperGeometryArrayInPoints(SwingPrintBundle spb) { return getDispatcher().getPageMetrics(spb); }

    /**
     * Nothing is returned, so any border sizes must come back through the caller's borderSizes
     * array.
     */
    static void swingThemeGetWidgetBorder(int wcType, int[] borderSizes) { getDispatcher().getWidgetBorder(wcType, borderSizes); }

    static boolean swingThemeShouldOverrideWidgetPadding(int wcType) { return getDispatcher().shouldOverrideWidgetPadding(wcType); }

    static boolean swingThemeNeedsComboBoxDropMarker() { return getDispatcher().needsComboBoxDropMarker(); }

    static int swingGfxFontGetSpaceGlyph(SwingGfxFont sgf) { return getDispatcher().getSpaceGlyph(sgf); }

    static TextRun swingGfxFontLayoutTextRun(SwingGfxFont sgf, DrawTarget dt, char[] ch, boolean r, double spacing){
        return getDispatcher().layoutText(sgf, dt, ch, r, spacing);
    }

    /**
     * The three text-run accessors read the TextRun directly, bypassing the dispatcher.
     */
    static int[] textRunGetGlyphCodes(TextRun tr) { return tr.getGlyphs(); }

    static int[] textRunGetAdvances(TextRun tr) { return tr.getAdvances(); }

    static int[] textRunGetGlyphsPerChar(TextRun tr) { return tr.getOffsets(); }

    static double drawText(DrawTarget dt, SwingGfxFont curFont, double x, double y, double m11, double m12,
                                  double m21, double m22, double tx, double ty, String fontFamily,
                                  int[] glyphCodes, int[] advances, int[] glyphsPerChar, int[] completeAdvances,
                                  boolean swapGCandXY, double spacing) {
        return getDispatcher().drawGlyphs(dt, curFont, x, y, m11, m12, m21, m22, tx, ty, fontFamily, glyphCodes, advances, glyphsPerChar, completeAdvances, swapGCandXY, spacing);
    }

    /**
     * The username, check value and button result are set on the event before the blocking dialog
     * opens, so the dialog starts from them. The PromptResult is built only after
     * showPromptDialogBlocking returns, so it reflects what the dialog left in the event. userName
     * is set through its own setter, while user goes to the constructor.
     */
    static PromptResult showPrompt(MozillaBrowserCanvas canvas, int promptType, String title, String text,
                                          String userName, String value, boolean alwaysAllow, int yesNoCancelResponse,
                                          String user, String domain, String extraMessage) {
        PromptEvent event = new PromptEvent(canvas, promptType, title, text, value, user, domain, extraMessage, null);
        event.setUserName(userName);
        event.setCheckValue(alwaysAllow);
        event.setButtonResult(yesNoCancelResponse);
        canvas.showPromptDialogBlocking(event);
        return new PromptResult(event);
    }

    static String promptResultGetStringValue(PromptResult pr) { return pr.getStringValue(); }

    static boolean promptResultGetCheckValue(PromptResult pr) { return pr.getCheckValue(); }

    static boolean promptResultGetConfirmValue(PromptResult pr) { return pr.getConfirmValue(); }

    static int promptResultGetButtonValue(PromptResult pr) { return pr.getButtonValue(); }

    /**
     * All credential fields are packed unchanged into one PromptInfo. The canvas decides the
     * returned result without any dispatcher involvement.
     */
    static AuthPromptResult showAuthPrompt(MozillaBrowserCanvas canvas, int flags, int type, String charSet,
                                                  String username, String domain, String password, String password2) {
        PromptInfo info = new PromptInfo(flags, type, charSet, username, domain, password, password2);
        return canvas.handleAuthPrompt(info);
    }

    static String authPromptResultGetUsername(AuthPromptResult apr) { return apr.getUsername(); }

    static String authPromptResultGetPassword(AuthPromptResult apr) { return apr.getPassword(); }

    static String authPromptResultGetDomain(AuthPromptResult apr) { return apr.getDomain(); }

    /**
     * The dispatcher decides whether and how the runnable runs; this method adds no check of its
     * own.
     */
    static void runRunnable(Runnable runnable) { getDispatcher().runIfPresent(runnable); }

    static boolean fontCanDisplayCodePoint(String fontName, boolean bold, boolean italic, int u){
       return getDispatcher().isFontSupported(fontName, bold, italic, u);
    }

    /**
     * Autoboxing uses Boolean.valueOf, so only the two shared Boolean instances are ever returned.
     */
    static Boolean boxBoolean(boolean b) { return b; }

    /**
     * The constructor always yields a new object, so two results for the same int are never ==.
     */
    static Integer boxInt(int i) {return new Integer(i); }
    
    /**
     * Like boxInt, this always makes a distinct instance.
     */
    static Double boxDouble(double d) {return new Double(d); }

    /**
     * Passing null throws NullPointerException during unboxing. The same holds for unboxFloat.
     */
    static long unboxLong(Long l) { return l; }

    static float unboxFloat(Float f) { return f; }

    /**
     * These setters call DomResultHolder.add* directly and bypass the dispatcher.
     */
    static void domResultHolderSetLong(DomResultHolder drh, long value) { drh.addLong(value); }

    static void domResultHolderSetFloat(DomResultHolder drh, float value) { drh.addFloat(value); }

    static void domResultHolderSetString(DomResultHolder drh, String value) { drh.addString(value); }

    static void domResultHolderSetSupportsPointer(DomResultHolder drh, ManagedSupportsPointer value, String interfaceName) { drh.addPointer(value, interfaceName); }

    static void domResultHolderSetNullPointer(DomResultHolder drh) { drh.addNull(); }

    static void domResultHolderSetUserObject(DomResultHolder drh, UserObject obj) { drh.addUserObject(obj); }

    static void domResultHolderSetNoResult(DomResultHolder drh) { drh.addVoid(); }

    /**
     * All exception details are forwarded unchanged to the holder.
     */
    static void domResultHolderSetInvocationTargetError(DomResultHolder drh, long exceptionCode, int targetGroup, int targetId, String targetDebugName, String methodName) {
        drh.addException(exceptionCode, targetGroup, targetId, targetDebugName, methodName);
    }

    static SupportsPointerManager getSupportsPointerManager() { return getDispatcher().getPointerManager(); }

    static ManagedSupportsPointer createManagedSupportsPointer(SupportsPointerManager manager, SupportsPointer sp) { return getDispatcher().managePointer(manager, sp); }

    /**
     * The static type of the argument chooses which addressOf overload runs. The same applies to
     * every unwrap method below.
     */
    static long unwrapManagedSupportsPointer(ManagedSupportsPointer pointer) { return getDispatcher().addressOf(pointer); }

    /**
     * getNameList may throw CloneNotSupportedException, which passes straight through to the
     * caller. The type table singleton is used directly, not through the dispatcher.
     */
    static String[] getKnownDomInterfaceNames() throws CloneNotSupportedException { return TypeTables.getInstance().getNameList(); }

    static DomServicesForNative getDomServicesForNative(MozillaBrowserCanvas canvas) { return canvas.getDomServices(); }

    static Object domServicesForNativeMakeDomProxy(DomServicesForNative api, ManagedSupportsPointer pointer, String interfaceName) {
        return api.makeDomProxy(pointer, interfaceName);
    }

    static DomServicesForNative userObjectGetDomServicesForNative(UserObject obj) { return obj.getDomServicesForNative(); }

    /**
     * The listener runs synchronously on the calling thread, and any exception it throws reaches
     * the caller.
     */
    static void userObjectEventListenerHandleEvent(UserObject listener, Event event) { listener.handleEvent(event); }

    static short userObjectNodeFilterAcceptNode(UserObject filter, Node node) { return filter.acceptNode(node); }

    /**
     * When the plugin host window receives focus, the dispatcher clears the global focus.
     */
    static void windowsPluginHostWindowReceivedFocus() { getDispatcher().clearGlobalFocus(); }

    /**
     * Validity is just the bundle's active state at the moment of the call.
     */
    static boolean findBundleIsStillValid(FindBundle findBundle) { return findBundle.isActive(); }

    /**
     * All applet arguments, including the nested byte arrays, reach the dispatcher untouched.
     */
    static AppletPluginInstance newAppletPluginInstance(ManagedSupportsPointer docId, byte[] src, int height,
                                                               byte[][] classloader, byte[][] archives,
                                                               byte[] scriptUrl, String param, String classid) {
        return getDispatcher().createApplet(docId, src, height, classloader, archives, scriptUrl, param, classid);
    }

    static void appletPluginInstanceDestroy(AppletPluginInstance api) { getDispatcher().stopApplet(api); }

    /**
     * Every window parameter is forwarded in order, together with the port.
     */
    static void appletPluginInstanceSetWindow(AppletPluginInstance api, AppletPluginPort port, int type, int ch, long handle,
                                                     long visId, int display, int width, int height, int x) {
        getDispatcher().setWindow(api, port, type, ch, handle, visId, display, width, height, x);
    }

    /**
     * The scripting accessors below call the applet and scriptable objects directly, so a test
     * dispatcher cannot intercept them.
     */
    static ScriptableObject appletPluginInstanceGetScriptableObject(AppletPluginInstance api) {
        return api.getScriptableObject();
    }

    static ForeignObjectFactory appletPluginInstanceGetForeignObjectFactory(AppletPluginInstance api) {
        return api.getForeignObjectFactory();
    }

    static boolean scriptableObjectHasMethod(ScriptableObject so, String name) { return so.hasMethod(name); }

    static Variant scriptableObjectInvoke(ScriptableObject so, String name, Object[] values) {
        return so.callMethod(name, values);
    }

    static boolean scriptableObjectHasProperty(ScriptableObject so, String name, int num) { return so.hasMember(name, num); }

    static Variant scriptableObjectGetProperty(ScriptableObject so, String name, int num) {
        return so.getProperty(name, num);
    }

    static Variant scriptableObjectSetProperty(ScriptableObject so, String name, int num, Object value) {
        return so.setProperty(name, num, value);
    }

    static Variant scriptableObjectConstruct(ScriptableObject so, Object[] values) { return so.construct(values); }

    /**
     * The variant's kind is reported as a single char. Callers pick getNumber or getValue
     * according to that kind.
     */
    static char variantGetType(Variant v) { return v.getKind(); }

    static double variantGetPrimitiveValue(Variant v) { return v.getNumber(); }

    static Object variantGetObjectValue(Variant v) { return v.getValue(); }

    static ForeignObject foreignObjectFactoryCreateForeignObject(ForeignObjectFactory fof, ManagedSupportsPointer object, long correspondingNativeObject){
        return fof.create(object, correspondingNativeObject);
    }

    static int pluginTagCallbackHandlePluginTag(PluginTagCallback pt, String type, String url, String name, String width, String height, boolean b, boolean r) {
        return pt.handlePluginTag(type, url, name, width, height, b, r);
    }

    /**
     * Wrapping and unwrapping of each pointer type go through the dispatcher. A test dispatcher
     * therefore controls both directions and must keep the pairs consistent.
     */
    static MozillaPointer wrapMozillaPointer(long address) { return getDispatcher().mozillaPointer(address); }

    static long unwrapMozillaPointer(MozillaPointer mp) { return getDispatcher().addressOf(mp); }

    static DocumentPointer wrapDocumentPointer(long address) { return getDispatcher().documentPointer(address); }

    static long unwrapDocumentPointer(DocumentPointer dp){ return getDispatcher().addressOf(dp); }

    static ChannelPointer wrapChannelPointer(long address) { return getDispatcher().channelPointer(address); }

    static long unwrapChannelPointer(ChannelPointer cp) { return getDispatcher().addressOf(cp); }

    static CocoaViewPointer wrapCocoaViewPointer(long address) { return getDispatcher().cocoaViewPointer(address); }

    static long unwrapCocoaViewPointer(CocoaViewPointer cvp){ return getDispatcher().addressOf(cvp); }

    static NodeListPointer wrapNodeListPointer(long address) { return getDispatcher().nodeListPointer(address); }

    static long unwrapNodeListPointer(NodeListPointer nlp) { return getDispatcher().addressOf(nlp); }

    static NodePointer wrapNodePointer(long address) { return getDispatcher().nodePointer(address); }

    static long unwrapNodePointer(NodePointer np) { return getDispatcher().addressOf(np); }

    static RangePointer wrapRangePointer(long address) { return getDispatcher().rangePointer(address); }

    static long unwrapRangePointer(RangePointer rp) { return getDispatcher().addressOf(rp); }

    static SwingWindowPointer wrapSwingWindowPointer(long address) { return getDispatcher().swingWindowPointer(address); }

    static long unwrapSwingWindowPointer(SwingWindowPointer swp) { return getDispatcher().addressOf(swp); }

    static PluginPortPointer wrapPluginPortPointer(long address) { return getDispatcher().pluginPortPointer(address); }

    static long unwrapPluginPortPointer(PluginPortPointer ppp) { return getDispatcher().addressOf(ppp); }

    static HistoryPointer wrapHistoryPointer(long address) { return getDispatcher().historyPointer(address); }

    static long unwrapHistoryPointer(HistoryPointer hp) { return getDispatcher().addressOf(hp); }

    static TransferablePointer wrapTransferablePointer(long address) { return getDispatcher().transferablePointer(address); }

    static long unwrapTransferablePointer(TransferablePointer tp) { return getDispatcher().addressOf(tp); }

    static SupportsPointer wrapSupportsPointer(long address) { return getDispatcher().supportsPointer(address); }

    static long unwrapSupportsPointer(SupportsPointer sp) { return getDispatcher().addressOf(sp); }

}
