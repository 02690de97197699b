package com.melralix.server;

import static org.junit.Assert.assertEquals;

import com.melralix.swing.event.PromptEvent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The prompt dialogs the canvas opens when no listener answers a prompt. */
public class PromptDialogTest {

  /** Shows the dialog of the event in another thread, lets the user act, returns when it is closed. */
  private static void answer(final PromptEvent event, final Runnable user) throws Exception {
    Thread shower = new Thread() {
      public void run() {
        new PromptDialog().handlePrompt(event);
      }
    };
    shower.start();
    for (int i = 0; i < 200 && showing() == null; i++) {
      Thread.sleep(50);
    }
    SwingUtilities.invokeAndWait(user);
    shower.join(10000);
  }

  private static JDialog showing() {
    Window[] windows = Window.getWindows();
    for (int i = 0; i < windows.length; i++) {
      if (windows[i] instanceof JDialog && windows[i].isShowing()) {
        return (JDialog) windows[i];
      }
    }
    return null;
  }

  private static Component find(Container c, Class type, String text) {
    Component[] children = c.getComponents();
    for (int i = 0; i < children.length; i++) {
      Component child = children[i];
      if (child.getClass() == type && (text == null || text.equals(((AbstractButton) child).getText()))) {
        return child;
      }
      if (child instanceof Container && find((Container) child, type, text) != null) {
        return find((Container) child, type, text);
      }
    }
    return null;
  }

  @Test(timeout = 30000)
  public void theLoginDialogAnswersWithTheNameAndPasswordTyped() throws Exception {
    PromptEvent event = new PromptEvent(new JPanel(), 6, "Login", "Who?", null, null, null, null, null);
    answer(event, new Runnable() {
      public void run() {
        JDialog d = showing();
        ((JTextField) find(d.getContentPane(), JTextField.class, null)).setText("user");
        ((JPasswordField) find(d.getContentPane(), JPasswordField.class, null)).setText("secret");
        ((AbstractButton) find(d.getContentPane(), javax.swing.JButton.class, "OK")).doClick();
      }
    });
    assertEquals(1, event.getButtonResult());
    assertEquals("user", event.getUserName());
    assertEquals("secret", event.getPassword());
  }

  @Test(timeout = 30000)
  public void theConfirmDialogAnswersWithTheButtonPressed() throws Exception {
    PromptEvent yes = new PromptEvent(new JPanel(), 2, "Confirm", "Sure?", null, null, null, null, null);
    answer(yes, new Runnable() {
      public void run() {
        ((AbstractButton) find(showing().getContentPane(), javax.swing.JButton.class, "OK")).doClick();
      }
    });
    assertEquals(1, yes.getButtonResult());
    PromptEvent no = new PromptEvent(new JPanel(), 2, "Confirm", "Sure?", null, null, null, null, null);
    no.setButtonResult(1);
    answer(no, new Runnable() {
      public void run() {
        ((AbstractButton) find(showing().getContentPane(), javax.swing.JButton.class, "Cancel")).doClick();
      }
    });
    assertEquals(0, no.getButtonResult());
  }
}
