/*
 * Declares what a client can do with an embedded browser view: load content, navigate history,
 * edit, run scripts, print, control cookies and proxies, scroll, zoom and register listeners. Each
 * add method has a matching remove method taking the same listener type. These listener types are
 * the ones the dispatch invocations cast to: for example, BrowserListener in LoadStartedInvocation
 * and NetworkListener in ResourceStartInvocation.
 */
package com.melralix.swing;

import com.melralix.swing.dom.IDocument;
import com.melralix.swing.event.BrowserListener;
import com.melralix.swing.event.JavascriptListener;
import com.melralix.swing.event.KeyListener;
import com.melralix.swing.event.MouseListener;
import com.melralix.swing.event.NetworkListener;
import com.melralix.swing.event.PromptListener;
import com.melralix.swing.event.WindowListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * A browser canvas: the Swing component of an embedded browser (see BrowserFactory).
 */
public interface IBrowserCanvas
{
    /**
     * Returns the AWT component to add to a window or panel.
     */
    public Component getComponent();

    public void setSize(int width, int height);

    /**
     * The URL and String overloads name one page; the five-argument form below also carries the
     * request type, body, headers and referrer.
     */
    public void loadURL(URL url);

    public void loadURL(String url);

    /**
     * postData is raw bytes and headers a single String; httpRequestType is an int code whose
     * values are not defined in this interface.
     */
    public void loadURL(int httpRequestType, String url, byte[] postData, String headers, String referrer);

    /**
     * Three sources for the same markup, bytes, a stream or a String, each paired with a baseURL
     * String.
     */
    public void loadHTML(byte[] html, String baseURL);

    public void loadHTML(InputStream html, String baseURL);

    public void loadHTML(String html, String baseURL);

    /**
     * Takes a markup fragment with no base URL, unlike the loadHTML forms.
     */
    public void insertHTML(String html);

    /**
     * The body can be a String or a File; the File forms also take its content type, and the last
     * form adds a headers String.
     */
    public void httpPOST(String URL, String postData);

    public void httpPOST(String URL, File postFile, String contentType);

    public void httpPOST(String URL, File postFile, String contentType, String headers);

    public void stopLoad();

    public boolean canGoBack();

    public boolean canGoForward();

    public void goBack();

    public void goForward();

    /**
     * reloadType is an int code; its values are not declared here.
     */
    public void reload(int reloadType);

    public String getTitle();

    public String getURL();

    public IHistory getHistory();

    public IDocument getDocument();

    public String getSelectedText();

    public void highlightSelectedText(Color color);

    /**
     * executeScript returns nothing; executeScriptWithReturn hands the result back as a String.
     */
    public void executeScript(String script);

    public String executeScriptWithReturn(String script);

    public void setJavascriptEnabled(boolean enabled);

    public boolean getJavascriptEnabled();

    public void copy();

    public void cut();

    public void paste();

    public void selectAll();

    public void undo();

    public void redo();

    public boolean canUndo();

    public boolean canRedo();

    public void setHTMLEditingMode(boolean mode);

    public boolean getHTMLEditingMode();

    /**
     * Takes three boolean search options after the text; the boolean result is the search outcome.
     */
    public boolean findInPage(String text, boolean caseSensitive, boolean wholeWord, boolean wrap);

    public void saveToFile(String path);

    /**
     * printCondition is an int code; the second form takes a java.awt.print.PrinterJob that the
     * caller has set up.
     */
    public void print(int printCondition);

    public void print(int printCondition, PrinterJob printerJob);

    public int printPreview();

    /**
     * Returns a second IBrowserCanvas, so the preview can be driven through this same interface.
     */
    public IBrowserCanvas printPreviewInNewWindow(boolean windowedView);

    /**
     * Margins are set together in the order top, bottom, left, right, and each has its own getter.
     */
    public void setPrinterMargin(int top, int bottom, int left, int right);

    public int getPrinterMarginTop();

    public int getPrinterMarginBottom();

    public int getPrinterMarginLeft();

    public int getPrinterMarginRight();

    public void setPrintBackground(boolean printBackground);

    public PrintRequestAttributeSet getPrintRequestAttributeSet();

    public void setPrintRequestAttributeSet(PrintRequestAttributeSet attributes);

    public void enableCookies();

    public void disableCookies();

    public boolean isCookiesEnabled();

    /**
     * setCookieMode and getCookieMode carry an int policy code beside the on/off pair.
     */
    public void setCookieMode(int cookiePolicy);

    public int getCookieMode();

    /**
     * The no-argument getCookie and the one-argument setCookie take no URL, unlike their overloads
     * that name one.
     */
    public String getCookie();

    public String getCookie(String url);

    public void setCookie(String cookieData);

    public void setCookie(String url, String cookieData);

    public void deleteCookies();

    public void enableProxy();

    public void disableProxy();

    public boolean isProxyEnabled();

    /**
     * Takes an int selector and returns a ProxySetting; setProxyProtocol takes that same type.
     */
    public ProxySetting getProxyProtocol(int value);

    public void setProxyProtocol(ProxySetting setting);

    public String getProxyBypasses();

    public void setProxyBypasses(String bypassList);

    public void autoconfigureProxy(String url);

    public void setProxyAuthentication(String username, String password);

    public void allowPopups(boolean allowPopups);

    public boolean getAllowPopups();

    public void addBlockedURL(String url);

    public void removeBlockedURL(String url);

    /**
     * ScrollBarInfo describes the scroll state; scrollToX and scrollToY set each axis separately
     * as ints.
     */
    public ScrollBarInfo getScrollBarInfo();

    public void scrollToX(int x);

    public void scrollToY(int y);

    /**
     * Zoom is an int percent here; increaseTextZoom and decreaseTextZoom take no step argument.
     */
    public void setZoomPercent(int zoom);

    public void increaseTextZoom();

    public void decreaseTextZoom();

    /**
     * IMozillaBrowserCanvas adds setDestroyed for this same flag.
     */
    public boolean isDestroyed();

    public void addBrowserListener(BrowserListener listener);

    public void removeBrowserListener(BrowserListener listener);

    public void addWindowListener(WindowListener listener);

    public void removeWindowListener(WindowListener listener);

    public void addNetworkListener(NetworkListener listener);

    public void removeNetworkListener(NetworkListener listener);

    public void addJavascriptListener(JavascriptListener listener);

    public void removeJavascriptListener(JavascriptListener listener);

    public void addMouseListener(MouseListener listener);

    public void removeMouseListener(MouseListener listener);

    public void addKeyListener(KeyListener listener);

    public void removeKeyListener(KeyListener listener);

    public void addPromptListener(PromptListener listener);

    public void removePromptListener(PromptListener listener);
}
