package com.melralix.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.event.BadCertificateEvent;
import com.melralix.swing.event.BadCertificateListener;
import com.melralix.swing.event.PromptEvent;
import com.melralix.swing.event.PromptListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

/** The dialogs the canvas opens for the engine, each answered as a user would. */
public class DialogJobsTest {

  final IMozillaBrowserCanvas canvas = BrowserFactory.spawnMozilla();

  private final List<ServerSocket> servers = new ArrayList<ServerSocket>();

  @After
  public void destroy() throws Exception {
    for (ServerSocket s : servers) {
      s.close();
    }
    BrowserFactory.destroyBrowser(canvas);
  }

  interface Responder {
    String respond(String request) throws Exception;
  }

  /** A loopback server (TLS with the self-signed certificate of loopback.p12 if tls) answering each request. */
  String serve(boolean tls, final Responder r) throws Exception {
    final ServerSocket ss;
    if (tls) {
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(keyManagers(), null, null);
      // Port 0 takes any free port, and binding to loopback keeps the server local.
      ss = context.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
    } else {
      ss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }
    servers.add(ss);
    Thread t = new Thread() {
      public void run() {
        while (!ss.isClosed()) {
          // After destroy closes the socket, accept throws; the exception is swallowed and the
          // loop ends.
          try (Socket s = ss.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
            StringBuilder request = new StringBuilder();
            // Only the header block is read, up to the blank line, and any body is ignored.
            // readLine drops the CRLF, so each header ends in a single '\n' in the request text.
            for (String line; (line = in.readLine()) != null && line.length() > 0;) {
              request.append(line).append('\n');
            }
            OutputStream out = s.getOutputStream();
            out.write(r.respond(request.toString()).getBytes("ISO-8859-1"));
            out.flush();
          } catch (Exception e) {
            // the client went away
          }
        }
      }
    };
    // As a daemon, the thread never keeps the JVM alive.
    t.setDaemon(true);
    t.start();
    return (tls ? "https" : "http") + "://127.0.0.1:" + ss.getLocalPort() + "/";
  }

  static javax.net.ssl.KeyManager[] keyManagers() throws Exception {
    KeyStore ks = KeyStore.getInstance("PKCS12");
    ks.load(DialogJobsTest.class.getResourceAsStream("loopback.p12"), "loopback".toCharArray());
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, "loopback".toCharArray());
    return kmf.getKeyManagers();
  }

  static String response(String status, String type, String extraHeaders, String body) {
    // Content-Length counts chars, which matches the bytes sent only because the response is
    // written as ISO-8859-1, one byte per char; a body with other characters would break that.
    return "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length()
        + "\r\nConnection: close\r\n" + extraHeaders + "\r\n" + body;
  }

  static String page(String title) {
    return response("200 OK", "text/html", "", "<html><head><title>" + title + "</title></head><body>" + title + "</body></html>");
  }

  static void waitFor(String what, Callable<Boolean> condition) throws Exception {
    // This polls for at most 300 × 50 ms = 15 s, then checks the condition once more so the
    // assertion reports its final state.
    for (int i = 0; i < 300 && !condition.call(); i++) {
      Thread.sleep(50);
    }
    assertTrue(what, condition.call());
  }

  void waitForTitle(final String title) throws Exception {
    waitFor("title " + title, new Callable<Boolean>() {
      public Boolean call() {
        return title.equals(canvas.getTitle());
      }
    });
  }

  /** The first showing component of the type (and the text, for buttons), in any window. */
  static <T extends Component> T component(final Class<T> type, final String text) throws Exception {
    final Object[] found = new Object[1];
    waitFor(type.getSimpleName() + " " + text, new Callable<Boolean>() {
      public Boolean call() {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length && found[0] == null; i++) {
          found[0] = windows[i].isShowing() ? search(windows[i], type, text) : null;
        }
        return found[0] != null;
      }
    });
    return type.cast(found[0]);
  }

  private static Component search(Container c, Class<?> type, String text) {
    for (Component child : c.getComponents()) {
      // The cast means text may only be given for button types; with null, the first component of
      // the type wins, searched depth-first in component order.
      if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
        return child;
      }
      Component inner = child instanceof Container ? search((Container) child, type, text) : null;
      if (inner != null) {
        return inner;
      }
    }
    return null;
  }

  static void press(final String button) throws Exception {
    final AbstractButton b = component(AbstractButton.class, button);
    // invokeLater keeps the test thread free while the click opens another modal dialog, so it can
    // go on to find that dialog's components.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        b.doClick();
      }
    });
  }

  static void type(final JTextComponent field, final String text) throws Exception {
    // invokeAndWait makes sure the text is set before a following press submits the dialog.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        field.setText(text);
      }
    });
  }

  /** Runs the script in another thread, as it waits for the dialog; returns its result once answered. */
  String[] scriptInBackground(final String script) {
    // The result stays null until the script returns, which is only after the dialog is answered;
    // that is why the script runs off the test thread.
    final String[] result = new String[1];
    new Thread() {
      public void run() {
        result[0] = canvas.executeScriptWithReturn(script);
      }
    }.start();
    return result;
  }

  void loadBlank() throws Exception {
    canvas.loadHTML("<html><head><title>Blank</title></head><body>blank</body></html>", "http://127.0.0.1/");
    waitForTitle("Blank");
  }

  @Test(timeout = 60000)
  public void pagePromptsReachTheListenerOrTheDialogAndTheAnswerGoesBackToTheScript() throws Exception {
    loadBlank();
    final List<String> seen = new ArrayList<String>();
    PromptListener listener = new PromptListener() {
      public void onPrompt(PromptEvent e) {
        seen.add(e.getDialogType() + " " + e.getDialogText());
        // Button 1 makes confirm true, the user name becomes prompt's answer, and blocking keeps
        // the Swing dialog from opening.
        e.setButtonResult(1);
        e.setUserName("Bob");
        e.blockPromptDialog();
      }
    };
    canvas.addPromptListener(listener);
    assertEquals("true Bob", canvas.executeScriptWithReturn("alert('Hi'); confirm('Sure?') + ' ' + prompt('Name?', 'x')"));
    assertEquals("[0 Hi, 2 Sure?, 7 Name?]", seen.toString());
    canvas.removePromptListener(listener);
    // the engine's preset answer of a three-button prompt reaches the event and the result
    listener = new PromptListener() {
      public void onPrompt(PromptEvent e) {
        seen.add("preset " + e.getButtonResult());
        e.blockPromptDialog();
      }
    };
    canvas.addPromptListener(listener);
    assertEquals(2, NativeMozillaCallbacks.showPrompt((MozillaBrowserCanvas) canvas, 4, "t", "Save?", null, null, false, 2,
        "Yes", "No", "Cancel").getButtonValue());
    assertEquals("[0 Hi, 2 Sure?, 7 Name?, preset 2]", seen.toString());
    canvas.removePromptListener(listener);
    final String[] result = scriptInBackground("prompt('Name?', 'Ann')");
    JTextField field = component(JTextField.class, null);
    assertEquals("Ann", field.getText());
    type(field, "Zoe");
    press("OK");
    waitFor("the script's result", new Callable<Boolean>() {
      public Boolean call() {
        return result[0] != null;
      }
    });
    assertEquals("Zoe", result[0]);
  }

  @Test(timeout = 60000)
  public void anHttp401AsksTheLoginDialogAndTheRetriedLoadPasses() throws Exception {
    final String expected = "Basic " + Base64.getEncoder().encodeToString("ann:secret".getBytes("UTF-8"));
    String url = serve(false, new Responder() {
      public String respond(String request) {
        // The trailing "\n" pins the match to the whole header value, since serve ends each header
        // line with '\n'. The first request carries no Authorization and gets the 401 that opens
        // the login dialog.
        return request.contains("Authorization: " + expected + "\n") ? page("Inside")
            : response("401 Unauthorized", "text/html", "WWW-Authenticate: Basic realm=\"club\"\r\n", "no");
      }
    });
    canvas.loadURL(url);
    type(component(JTextField.class, null), "ann");
    type(component(JPasswordField.class, null), "secret");
    press("OK");
    waitForTitle("Inside");
  }

  @Test(timeout = 60000)
  public void aDownloadIsSavedWhereTheChooserSaysAfterTheOverwriteIsConfirmed() throws Exception {
    String url = serve(false, new Responder() {
      public String respond(String request) {
        return response("200 OK", "application/octet-stream", "", "payload");
      }
    });
    final File target = File.createTempFile("saved", ".bin");
    // createTempFile already creates the file, so saving to it asks to overwrite; the "OK" press
    // below answers that question.
    target.deleteOnExit();
    canvas.loadURL(url + "file.bin");
    final JFileChooser chooser = component(ConfirmingFileChooser.class, null);
    // invokeLater keeps approveSelection's overwrite confirmation from blocking the test thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        chooser.setSelectedFile(target);
        chooser.approveSelection();
      }
    });
    press("OK");
    waitFor("the saved bytes", new Callable<Boolean>() {
      public Boolean call() throws Exception {
        return "payload".equals(new String(Files.readAllBytes(target.toPath()), "UTF-8"));
      }
    });
  }

  @Test(timeout = 60000)
  public void aFileInputTakesThePathChosen() throws Exception {
    canvas.loadHTML("<html><head><title>Form</title></head><body><input type=file id=f></body></html>", "http://127.0.0.1/");
    waitForTitle("Form");
    final File chosen = File.createTempFile("upload", ".txt");
    chosen.deleteOnExit();
    // click() opens the chooser modally, so it runs on its own thread.
    new Thread() {
      public void run() {
        canvas.getDocument().getElementById("f").click();
      }
    }.start();
    final JFileChooser chooser = component(ConfirmingFileChooser.class, null);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        chooser.setSelectedFile(chosen);
        chooser.approveSelection();
      }
    });
    waitFor("the input's value", new Callable<Boolean>() {
      public Boolean call() {
        return chosen.getPath().equals(canvas.executeScriptWithReturn("document.getElementsByTagName('input').item(0).getAttribute('value')"));
      }
    });
    // a listener's answer takes the dialog's place
    canvas.addPromptListener(new PromptListener() {
      public void onPrompt(PromptEvent e) {
        e.setFileSavePath("answered.txt");
        e.blockPromptDialog();
      }
    });
    // The assertion right after relies on the listener's path being applied by the time click
    // returns.
    canvas.getDocument().getElementById("f").click();
    assertEquals("answered.txt", canvas.executeScriptWithReturn("document.getElementsByTagName('input').item(0).getAttribute('value')"));
  }

  @Test(timeout = 60000)
  public void whileAQueuedTaskHasItsDialogOpenOtherThreadsStillQueueTasks() throws Exception {
    final EventTaskQueue queue = new EventTaskQueue();
    final CountDownLatch shown = new CountDownLatch(1), closed = new CountDownLatch(1);
    TaskQueueThread idle = new TaskQueueThread();
    final EventTask dialog = new EventTask(idle, null, null, null) {
      public void execute() {
        shown.countDown();
        try {
          closed.await(); // the modal dialog open
        } catch (InterruptedException e) {
        }
      }
    };
    final EventTask next = new EventTask(idle, null, null, null) {
      public void execute() {
      }
    };
    queue.enqueue(dialog);
    new Thread() {
      public void run() {
        queue.runNext();
      }
    }.start();
    shown.await();
    Thread other = new Thread() {
      public void run() {
        queue.enqueue(next);
      }
    };
    other.start();
    other.join(5000);
    // This is read before the dialog is released, so it shows whether enqueue returned while the
    // dialog task still blocked the runner.
    boolean queued = !other.isAlive();
    // The dialog is released before asserting, so the runner thread is not left waiting if the
    // assertion fails.
    closed.countDown();
    next.run();
    assertTrue(queued);
  }

  @Test(timeout = 90000)
  public void aSelfSignedServerAsksTheListenerThenTheDialogAndTheLoadFollowsTheAnswer() throws Exception {
    final String url = serve(true, new Responder() {
      public String respond(String request) {
        // This cuts the path out of the request line; "GET /rejected HTTP/1.1" gives "rejected",
        // so each load's path shows up in its title.
        return page("Secure " + request.substring(5, request.indexOf(' ', 5)));
      }
    });
    final List<BadCertificateEvent> events = new ArrayList<BadCertificateEvent>();
    final short[] answer = {BadCertificateEvent.ADD_NOT_TRUSTED};
    canvas.addBadCertificateListener(new BadCertificateListener() {
      public void onBadCertificate(BadCertificateEvent e) {
        events.add(e);
        // An answer of 1 leaves the event's action untouched; any other value sets it.
        if (answer[0] != 1) {
          e.setAction(answer[0]);
        }
      }
    });
    // Each load starts from Blank, so waitForTitle cannot be satisfied by the previous page's
    // title.
    loadBlank();
    canvas.loadURL(url + "rejected");
    waitFor("the event", new Callable<Boolean>() {
      public Boolean call() {
        return events.size() == 1;
      }
    });
    X509Certificate cert = events.get(0).getCertificate();
    assertEquals("CN=localhost", cert.getSubjectX500Principal().getName());
    assertEquals(BadCertificateEvent.ERROR_UNTRUSTED, events.get(0).getReason());
    assertEquals(url + "rejected", events.get(0).getTargetURL());
    loadBlank();
    // no answer: the dialog, whose certificate can be viewed; accepted permanently, the load passes
    answer[0] = BadCertificateEvent.SHOW_DEFAULT_DIALOG;
    canvas.loadURL(url + "dialog");
    press("Examine Certificate...");
    javax.swing.JTextPane viewer = component(javax.swing.JTextPane.class, null);
    assertTrue(viewer.getText().contains("CN=localhost"));
    // Closing the viewer returns to the certificate dialog for the next presses.
    SwingUtilities.getWindowAncestor(viewer).dispose();
    press("Accept this certificate permanently");
    press("OK");
    waitForTitle("Secure dialog");
    canvas.loadURL(url + "again");
    waitForTitle("Secure again");
    // Only two events come in, because the load of "again" raised none once the certificate was
    // accepted permanently.
    assertEquals(2, events.size());
    assertTrue(canvas.getCertificateTrust(cert));
    // Trust is removed so the load with the dialog disabled raises an event again, making the
    // third.
    canvas.deleteCertificate(cert);
    // with the dialog disabled the certificate is accepted
    answer[0] = 1;
    canvas.disableHTTPSDialog(true);
    canvas.loadURL(url + "disabled");
    waitForTitle("Secure disabled");
    assertEquals(3, events.size());
  }

  @Test(timeout = 60000)
  public void theSignedAppletPromptAcceptsOrRejectsAndShowsDetails() throws Exception {
    KeyStore ks = KeyStore.getInstance("PKCS12");
    ks.load(DialogJobsTest.class.getResourceAsStream("loopback.p12"), "loopback".toCharArray());
    X509Certificate cert = (X509Certificate) ks.getCertificate("loopback");
    // The decider sets are static, so they are cleared to keep earlier decisions from answering
    // the prompt.
    CertificateDecider.ACCEPTED_CERTS.clear();
    CertificateDecider.REJECTED_CERTS.clear();
    java.security.CodeSource source = new java.security.CodeSource(new java.net.URL("http://127.0.0.1/a.jar"),
        (java.security.cert.Certificate[]) null);
    CertificateDecider first = new CertificateDecider((MozillaBrowserCanvas) canvas, source, cert, null, "Applet");
    Thread asking = new Thread(first);
    asking.start();
    press("More Information...");
    press("Close");
    press("Run");
    asking.join();
    assertTrue(first.isAccepted());
    CertificateDecider again = new CertificateDecider((MozillaBrowserCanvas) canvas, source, cert, null, "Applet");
    // This runs on the test thread with no button pressed; the earlier acceptance is remembered,
    // so it must not ask.
    again.run();
    assertTrue(again.isAccepted());
    // Clearing the accepted set makes the third decider ask again.
    CertificateDecider.ACCEPTED_CERTS.clear();
    CertificateDecider rejected = new CertificateDecider((MozillaBrowserCanvas) canvas, source, cert, null, "Applet");
    asking = new Thread(rejected);
    asking.start();
    press("Cancel");
    asking.join();
    assertFalse(rejected.isAccepted());
  }

  @Test(timeout = 60000)
  public void theBusySplashShowsItsStatusAndCloses() throws Exception {
    AboutDialog.show(true, canvas.getComponent());
    press("Close");
    waitFor("the splash closed", new Callable<Boolean>() {
      public Boolean call() {
        return !AboutDialog.dialog.isShowing();
      }
    });
    assertEquals("Loading, please wait...", AboutDialog.statusLabel.getText());
  }

  /** setProxyAuthentication answers the engine's auth prompt for two attempts; then the login dialog asks. */
  @Test(timeout = 60000)
  public void theSetCredentialsAnswerTwoAttemptsThenTheDialogAsks() throws Exception {
    final MozillaBrowserCanvas c = (MozillaBrowserCanvas) canvas;
    c.setProxyAuthentication("ann", "secret");
    for (int i = 0; i < 2; i++) {
      // The stored credentials answer the first two attempts; the third returns null and goes to
      // the listener.
      assertEquals("ann", NativeMozillaCallbacks.showAuthPrompt(c, 0, 2, "proxy", "", "realm", null, null).getUsername());
    }
    final List<String> asked = new ArrayList<String>();
    c.addPromptListener(new PromptListener() {
      public void onPrompt(PromptEvent e) {
        asked.add("login " + e.getDialogType() + " " + e.getDialogText());
        e.blockPromptDialog();
      }
    });
    assertNull(NativeMozillaCallbacks.showAuthPrompt(c, 0, 2, "<b>proxy</b> & co", "", "realm", null, null));
    // The dialog text arrives HTML-escaped.
    assertEquals("[login 6 &lt;b&gt;proxy&lt;/b&gt; &amp; co]", asked.toString());
    // New credentials are answered again on the next attempt.
    c.setProxyAuthentication("bob", "pw");
    assertEquals("pw", NativeMozillaCallbacks.showAuthPrompt(c, 0, 2, "proxy", "", "realm", null, null).getPassword());
  }

  /** Saving over a file asks first; a Windows device name is refused (on Windows, with an alert). */
  @Test(timeout = 60000)
  public void theSaveChooserConfirmsOverwritesAndRefusesDeviceNames() throws Exception {
    final List<String> approved = new ArrayList<String>();
    final ConfirmingFileChooser chooser = new ConfirmingFileChooser(System.getProperty("java.io.tmpdir"));
    chooser.setDialogType(JFileChooser.SAVE_DIALOG);
    chooser.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        approved.add(chooser.getSelectedFile().getName());
      }
    });
    File existing = File.createTempFile("existing", ".txt");
    existing.deleteOnExit();
    // Type 0 is treated as Windows in this test.
    boolean windows = com.melralix.server.BrowserFactory.getBrowserType() == 0;
    // An existing name confirmed with OK is approved, the same name cancelled is not, and CON.txt
    // is refused on Windows with an alert answered by OK. Elsewhere CON.txt is approved without a
    // prompt.
    String[] names = {existing.getName(), existing.getName(), "CON.txt"};
    String[] answers = {"OK", "Cancel", windows ? "OK" : null};
    for (int i = 0; i < names.length; i++) {
      final File f = new File(existing.getParentFile(), names[i]);
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          chooser.setSelectedFile(f);
          chooser.approveSelection();
        }
      });
      if (answers[i] != null) {
        press(answers[i]);
      }
      // The selection is queued with invokeLater, so this pause lets each round finish before the
      // next one starts.
      Thread.sleep(300);
    }
    assertEquals("[" + existing.getName() + (windows ? "" : ", CON.txt") + "]", approved.toString());
    java.lang.reflect.Method blocked = ConfirmingFileChooser.class.getDeclaredMethod("isBlockedFileName", String.class);
    blocked.setAccessible(true);
    // Device names match regardless of case and extension, including a multi-part extension like
    // nul.tar.gz. COM and LPT only count with a digit 1 to 9, so com10 and lpt pass.
    for (String name : new String[] {"CON.txt", "lpt1", "com9.log", "prn", "AUX", "Clock$", "nul.tar.gz"}) {
      assertEquals(name, Boolean.TRUE, blocked.invoke(chooser, name));
    }
    for (String name : new String[] {"console.txt", "com10", "lpt", "xnul", "report.con"}) {
      assertEquals(name, Boolean.FALSE, blocked.invoke(chooser, name));
    }
  }
}
