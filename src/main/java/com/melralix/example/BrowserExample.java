/*
 * Opens a Swing window holding a browser canvas, prints each browser callback to standard output
 * and loads the page named on the command line. All setup runs on the event dispatch thread.
 * Closing the window destroys the browser and then shuts the engine down, printing the shutdown
 * result.
 */
package com.melralix.example;

import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.event.BrowserEvent;
import com.melralix.swing.event.BrowserListener;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The library's example: a window with a browser canvas that loads the page or file named on the
 * command line and prints the browser events it receives.
 */
public class BrowserExample {

	public static void main(String[] args) {
		// Without an argument the page is about:blank; a path to an existing file becomes its file
		// URI, e.g. "index.html" turns into a file: URL with the absolute path, and any other
		// argument is used as the URL.
		String page = args.length > 0 ? args[0] : "about:blank";
		final String url = new File(page).exists() ? new File(page).toURI().toString() : page;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final IMozillaBrowserCanvas canvas = BrowserFactory.spawnMozilla();
				canvas.addBrowserListener(new BrowserListener() {
					public void onLoadIntercept(BrowserEvent event) {
						print("load intercept", event.getURL());
					}

					public void onURLChange(BrowserEvent event) {
						print("url change", event.getURL());
					}

					public void onLoadStart(BrowserEvent event) {
						print("load start", event.getURL());
					}

					public void onLoadProgress(BrowserEvent event) {
						print("load progress", event.getURL());
					}

					public void onLoadComplete(BrowserEvent event) {
						print("load complete", event.getURL());
					}

					public void onStatusChange(BrowserEvent event) {
						print("status change", event.getURL());
					}

					public void onTitleChange(BrowserEvent event) {
						print("title change", event.getTitle());
					}
				});
				JFrame frame = new JFrame("MelraLix");
				frame.getContentPane().add(canvas.getComponent());
				frame.setSize(800, 600);
				frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				frame.addWindowListener(new WindowAdapter() {
					// With DISPOSE_ON_CLOSE this runs after the frame is disposed, and the canvas
					// is destroyed before the engine is shut down.
					public void windowClosed(WindowEvent e) {
						BrowserFactory.destroyBrowser(canvas);
						print("shut down", String.valueOf(BrowserFactory.shutdownMozilla()));
					}
				});
				frame.setVisible(true);
				// The listener is registered before this call, so the events of this first load
				// are printed too.
				canvas.loadURL(url);
			}
		});
	}

	static void print(String what, String value) {
		System.out.println(what + ": " + value);
	}
}
