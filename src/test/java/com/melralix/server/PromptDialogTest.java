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
    // handlePrompt returns only once the dialog is closed, so it runs off the test thread while
    // the user acts on the event thread.
    Thread shower = new Thread() {
      public void run() {
        new PromptDialog().handlePrompt(event);
      }
    };
    shower.start();
    // Waits up to 200 × 50 ms = 10 s for a dialog to show.
    for (int i = 0; i < 200 && showing() == null; i++) {
      Thread.sleep(50);
    }
    SwingUtilities.invokeAndWait(user);
    // Bounded at 10 s so a dialog that does not close leaves the result asserts to fail rather
    // than hanging.
    shower.join(10000);
  }

  static JDialog showing() {
    // Returns the first showing JDialog in Window.getWindows order, or null if none is showing.
    Window[] windows = Window.getWindows();
    for (int i = 0; i < windows.length; i++) {
      if (windows[i] instanceof JDialog && windows[i].isShowing()) {
        return (JDialog) windows[i];
      }
    }
    return null;
  }

  static Component find(Container c, Class type, String text) {
    Component[] children = c.getComponents();
    for (int i = 0; i < children.length; i++) {
      Component child = children[i];
      // An exact class match, so a JPasswordField is not taken for a JTextField. The text is read
      // only when it is given, so type need not be a button otherwise.
      if (child.getClass() == type && (text == null || text.equals(((AbstractButton) child).getText()))) {
        return child;
      }
      // Depth first. A hit is searched for a second time to return it.
      if (child instanceof Container && find((Container) child, type, text) != null) {
        return find((Container) child, type, text);
      }
    }
    return null;
  }

  @Test(timeout = 30000)
  public void theLoginDialogAnswersWithTheNameAndPasswordTyped() throws Exception {
    // Type 6 shows a name field and a password field.
    PromptEvent event = new PromptEvent(new JPanel(), 6, "Login", "Who?", null, null, null, null, null);
    answer(event, new Runnable() {
      public void run() {
        JDialog d = showing();
        ((JTextField) find(d.getContentPane(), JTextField.class, null)).setText("user");
        ((JPasswordField) find(d.getContentPane(), JPasswordField.class, null)).setText("secret");
        ((AbstractButton) find(d.getContentPane(), javax.swing.JButton.class, "OK")).doClick();
      }
    });
    // OK answers with button result 1.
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
    // Preset to 1, so the 0 after Cancel can only come from the dialog.
    no.setButtonResult(1);
    answer(no, new Runnable() {
      public void run() {
        ((AbstractButton) find(showing().getContentPane(), javax.swing.JButton.class, "Cancel")).doClick();
      }
    });
    assertEquals(0, no.getButtonResult());
  }

  @Test(timeout = 30000)
  public void theCheckBoxThreeButtonAndNameFormsAnswerWithWhatWasChosen() throws Exception {
    PromptEvent check = new PromptEvent(new JPanel(), 3, "Confirm", "Sure?", "Remember", null, null, null, null);
    answer(check, new Runnable() {
      public void run() {
        ((AbstractButton) find(showing().getContentPane(), javax.swing.JCheckBox.class, "Remember")).doClick();
        ((AbstractButton) find(showing().getContentPane(), javax.swing.JButton.class, "OK")).doClick();
      }
    });
    assertEquals(1, check.getButtonResult());
    assertEquals(true, check.getCheckValue());
    // The '&' marks a mnemonic and is gone from the shown text, so the button is found as "Don't
    // Save". It is the second button and answers 1.
    PromptEvent three = new PromptEvent(new JPanel(), 4, "Save", "Save changes?", null, "&Save", "Do&n't Save", "Cancel", null);
    answer(three, new Runnable() {
      public void run() {
        ((AbstractButton) find(showing().getContentPane(), javax.swing.JButton.class, "Don't Save")).doClick();
      }
    });
    assertEquals(1, three.getButtonResult());
    PromptEvent name = new PromptEvent(new JPanel(), 7, "Prompt", "Name?", null, null, null, null, null);
    // A preset name that typing replaces. Type 7 has no password field.
    name.setUserName("Ann");
    answer(name, new Runnable() {
      public void run() {
        assertEquals(null, find(showing().getContentPane(), JPasswordField.class, null));
        JTextField field = (JTextField) find(showing().getContentPane(), JTextField.class, null);
        field.setText("Zoe");
        // Enter in the field accepts the dialog as OK does.
        field.postActionEvent();
      }
    });
    assertEquals(1, name.getButtonResult());
    assertEquals("Zoe", new com.melralix.server.prompt.PromptResult(name).getStringValue());
  }
}
