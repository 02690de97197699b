package com.melralix.swing;

import com.melralix.server.applet.AppletWrapper;
import com.melralix.server.applet.ProxyAuthenticator;
import com.melralix.server.swing.font.FontRegistry;
import com.melralix.swing.applet.IAppletLoadingPanelFactory;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.net.Authenticator;
import java.util.Properties;
import java.util.jar.JarFile;

public class BrowserFactory
{
	public static String getMelraLixVersion() {
		return com.melralix.server.BrowserFactory.getMelraLixVersion();
	}

	public static void setMozillaPath(String path) {
		com.melralix.server.BrowserFactory.setMozillaPath(path);
	}

	public static String getLibraryPath() {
		return com.melralix.server.BrowserFactory.getLibraryPath();
	}

	private BrowserFactory() {
	}

	public static synchronized void setLicenseData(String licenseKey1,
			String licenseKey2) {
		com.melralix.server.BrowserFactory.setLicenseData(licenseKey1, licenseKey2);
	}

	public static synchronized void setLibraryPath(String libraryPath) {
		com.melralix.server.BrowserFactory.setLibraryPath(libraryPath);
	}

	public static synchronized void setLibraryPath(File libraryPath) {
		com.melralix.server.BrowserFactory.setLibraryPath(libraryPath);
	}

	public static synchronized void setMozillaPath(File path) {
		com.melralix.server.BrowserFactory.setMozillaPath(path);
	}

	public static synchronized void destroyBrowser(IBrowserCanvas browser) {
		com.melralix.server.BrowserFactory.destroyBrowser(browser);

	}

	public static void setCorecomponentsExtractOn(String userDir) {
		com.melralix.server.BrowserFactory.setCorecomponentsExtractOn(userDir);
	}

	public static IMozillaBrowserCanvas spawnMozilla() {
		return com.melralix.server.BrowserFactory.spawnMozilla();
	}

	public static boolean setHomeDirectory(String path) {
		return com.melralix.server.BrowserFactory.setHomeDirectory(path);
	}

	public static boolean setHomeDirectory(File path) {
		boolean flag = false;
		try {
			flag = setHomeDirectory(path.getCanonicalPath());
		} catch (IOException e) {
		}
		return flag;
	}

	public static String getHomeDirectory() {
		return com.melralix.server.BrowserFactory.getHomeDirectory();
	}

	public static void setAppletProxySettings(String host, String port) {
		Properties properties = System.getProperties();
		properties.put(decodeString("\r_Z4\024\025YA<C-D]0"), host);
		properties.put(decodeString("\r_Z4\024\025YA<C5D\\0"), port);
	}

	public static void setAppletProxyBypass(String bypassList) {
		Properties properties = System.getProperties();
		properties.put(decodeString("\r_Z4\024\013D@\024H\nSW\fU\026_]"), bypassList);
	}

	public static void setAppletProxyAuthentication(String user, String password) {
		Authenticator.setDefault(new ProxyAuthenticator(user, password));
	}

	public static void setURLStreamHandlerFactory(Class factoryClass) {
		com.melralix.server.BrowserFactory.setURLStreamHandlerFactory(factoryClass);
	}

	public static void setAppletCacheDir(File file) {
		com.melralix.server.BrowserFactory.setAppletCacheDir(file);
	}

	public static void clearAppletCache() {
		com.melralix.server.BrowserFactory.clearAppletCache();
	}

	public static void setAppletCacheSize(long size) {
		com.melralix.server.BrowserFactory.setAppletCacheSize(size);
	}

	public static void addFontDirectory(File file) {
		FontRegistry.loadFonts(file);
	}

	public static void setAppletLoadingPanelFactory(IAppletLoadingPanelFactory appletLoadingPanelFactory) {
		AppletWrapper.setLoadingPanelFactory(appletLoadingPanelFactory);
	}

	public static boolean refreshProfile() {
		return com.melralix.server.BrowserFactory.refreshProfile();
	}

	public static void setDefaultFontForCharacterSet(Character.UnicodeBlock unicodeBlock, Font font) {
		com.melralix.server.BrowserFactory.setDefaultFontForCharacterSet(unicodeBlock, font);
	}

	public static Font getDefaultFontForCharacterSet(
			Character.UnicodeBlock unicodeBlock) {
		return com.melralix.server.BrowserFactory
				.getDefaultFontForCharacterSet(unicodeBlock);
	}

	public static boolean shutdownMozilla() {
		return com.melralix.server.BrowserFactory.shutdownMozilla();
	}

	public static void setUseJavaLookAndFeelColors(boolean useJavaLookAndFeelColors) {
		com.melralix.server.BrowserFactory.setUseJavaLookAndFeelColors(useJavaLookAndFeelColors);
	}

	public static void setUseOldJavaScrollbars(boolean useOldJavaScrollbars) {
		com.melralix.server.BrowserFactory.setUseOldJavaScrollbars(useOldJavaScrollbars);
	}

	public static void extractPlatformJar(JarFile jar) {
		com.melralix.server.BrowserFactory.extractPlatformJar(jar);
	}

	public static void extractPlatformCoreComponentsJar(JarFile jar) {
		com.melralix.server.BrowserFactory.extractPlatformCoreComponentsJar(jar);
	}

	// XOR-decodes an obfuscated string literal
	private static String decodeString(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			int flip = (i % 5 == 0) ? 'e'
					: (i % 5 == 1) ? '+' : (i % 5 == 2) ? '.'
							: (i % 5 == 3) ? 'D' : ':';
			chars[i] = (char) (chars[i] ^ flip);
		}
		return new String(chars);
	}
}
