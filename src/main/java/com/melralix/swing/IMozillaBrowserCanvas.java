/*
 * Extends the general canvas with calls for the Mozilla engine: version strings, typed preference
 * access, image capture, focus and tip control, cache, certificate and plugin settings, protocol
 * registration and rendering options. The five get...Service methods at the end return separate
 * interfaces, such as IZoomService for the zoom factor. BadCertificateListener and the protocol
 * registration here use the types of BadCertificateInvocation and ProtocolRegistry.
 */
package com.melralix.swing;

import com.melralix.swing.dom.IDocument;
import com.melralix.swing.event.AppletListener;
import com.melralix.swing.event.BadCertificateListener;
import com.melralix.swing.event.ProtocolListener;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.security.cert.X509Certificate;

import org.w3c.dom.Node;

/**
 * A browser canvas of the Mozilla engine (BrowserFactory.spawnMozilla).
 */
public interface IMozillaBrowserCanvas extends IBrowserCanvas
{
    public String getCompanyName();

    public String getVersion();

    public String getMelraLixVersion();

    public String getProductName();

    public String getBrowserType();

    public String getMozillaVersion();

    /**
     * Preferences are set by name through three overloads, boolean, int and String; the getters
     * are typed too, so the caller must know the type of each preference.
     */
    public void setPrefProperty(String prefName, boolean value);

    public void setPrefProperty(String prefName, int value);

    public void setPrefProperty(String prefName, String value);

    public boolean getBoolPrefProperty(String prefName);

    public int getIntPrefProperty(String prefName);

    public String getStringPrefProperty(String prefName);

    /**
     * Returns an org.w3c.dom.Node, unlike getDocument, which returns an IDocument.
     */
    public Node getW3CDocument();

    public void addDocument(IDocument doc);

    /**
     * Takes a BufferedImage and returns a String URL for it.
     */
    public String makeImageUrl(BufferedImage img);

    /**
     * Both capture methods take useCustomContentScroller; one writes to a named file and returns
     * an int, the other returns the image and has a flag to scale it to the canvas size.
     */
    public int savePageToBitmapImage(String fileName, boolean useCustomContentScroller);

    public BufferedImage saveToBufferedImage(boolean useCustomContentScroller, boolean scaleToCanvasSize);

    public void paintWindows(Graphics2D g2);

    public void setPreferredSize(int x, int y);

    public boolean isScrollBarsVisible();

    public void showScrollBars(boolean scrollBarsVisible);

    public boolean getPopupParentWindow();

    public void setPopupParentWindow(boolean popupParentWindow);

    public void enableDefaultContextMenu(boolean enable);

    public boolean getDefaultContextMenuStatus();

    public void showTip(int x, int y, String tipText);

    public void hideTip();

    public void launchFindInPageDialog();

    public void sendKeyPressToElement(int keyCode, int keyChar);

    public void dispatchClickEventToPoint(int x, int y);

    public boolean focusNext();

    public boolean focusPrevious();

    public void releaseFocus();

    public void acquireFocus();

    /**
     * Setter paired with IBrowserCanvas.isDestroyed.
     */
    public void setDestroyed(boolean destroyed);

    public boolean isCacheDisabled();

    public void disableCache();

    public void enableCache();

    public void clearCache();

    public boolean getHTTPHeadersEnabled();

    public void setHTTPHeadersEnabled(boolean value);

    /**
     * Certificates are java.security.cert.X509Certificate objects, with trust given as a boolean
     * on import or through setCertificateTrust.
     */
    public void importCertificate(X509Certificate certificate, boolean trusted);

    public String[] getCertificateNameList();

    public X509Certificate getCertificateByName(String name);

    public X509Certificate[] getCertificates();

    public void setCertificateTrust(X509Certificate certificate, boolean trusted);

    public boolean getCertificateTrust(X509Certificate certificate);

    public void deleteCertificate(X509Certificate certificate);

    public void disableHTTPSDialog(boolean value);

    public boolean getdisableHTTPSDialog();

    /**
     * BadCertificateListener is the type that BadCertificateInvocation casts to.
     */
    public void addBadCertificateListener(BadCertificateListener listener);

    public void removeBadCertificateListener(BadCertificateListener listener);

    public void addAppletListener(AppletListener listener);

    public void removeAppletListener(AppletListener listener);

    public void setAppletMode(int mode);

    public void enablePlugins(boolean enabled);

    public boolean isPluginsEnabled();

    public void enableImageLoading(boolean enabled);

    /**
     * ProtocolRegistry.register takes the same pair of a scheme String and a ProtocolListener.
     */
    public void registerProtocol(String protocolId, ProtocolListener protocol);

    /**
     * isAntiAliasing and getTextAntiAliasing have the same names and return types as the getters
     * of RenderingOptimization.
     */
    public void setRenderingOptimizations(RenderingOptimization ro);

    public boolean isAntiAliasing();

    public int getTextAntiAliasing();

    public IZoomService getZoomService();

    public IFindService getFindService();

    public ICertificateService getCertificateService();

    public IPluginService getPluginService();

    public IOptionsService getOptionsService();
}
