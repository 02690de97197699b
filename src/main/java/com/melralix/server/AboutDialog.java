package com.melralix.server;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class AboutDialog extends DialogFactory
{
    protected AboutDialog(final Component component) {
        AboutDialog.dialog = this.createDialog(component);
        AboutDialog.dialog.setContentPane(this.createContentPane());
        AboutDialog.dialog.setTitle(decrypt("F\025\t_m"));
        AboutDialog.dialog.setSize(this.size);
        AboutDialog.dialog.setResizable(false);
        AboutDialog.dialog.setVisible(false);
    }

    protected JPanel createContentPane() {
        final JPanel panel = new JPanel(new BorderLayout());
        final SplashPanel panel2 = new SplashPanel(this, new BorderLayout(), null);
        panel2.setSize(this.size);
        final JLayeredPane layeredPane = new JLayeredPane();
        layeredPane.setOpaque(true);
        layeredPane.add(panel2, new Integer(0), 0);
        layeredPane.add(this.createInfoPanel(), new Integer(1), 0);
        panel.add(decrypt("D\022\b^|u"), layeredPane);
        panel.setBackground(Color.WHITE);
        return panel;
    }

    protected JPanel createInfoPanel() {
        final int n = 270;
        final int n2 = 240;
        final JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.setMinimumSize(new Dimension(n, n2));
        panel.setBounds(160, 90, n, n2);
        final JPanel panel2 = new JPanel(new FlowLayout(1));
        final JLabel label = new JLabel(decrypt("") + com.melralix.swing.BrowserFactory.getMelraLixVersion() + decrypt(""));
        label.setOpaque(false);
        panel2.setOpaque(false);
        panel2.add(label);
        final JPanel panel3 = new JPanel(new FlowLayout(1));
        panel3.setOpaque(false);
        panel3.add(new JLabel(decrypt("") + ResourceStrings.lastString + decrypt("")));
        final JPanel panel4 = new JPanel(new FlowLayout(1));
        panel4.add(new JLabel(decrypt("")));
        panel4.setOpaque(false);
        final JPanel panel5 = new JPanel(new FlowLayout(1));
        panel5.setOpaque(false);
        panel5.setPreferredSize(new Dimension(40, 20));
        final JPanel panel6 = new JPanel(new FlowLayout(1));
        panel6.setOpaque(false);
        AboutDialog.statusLabel = new JLabel();
        panel6.add(AboutDialog.statusLabel);
        final JPanel panel7 = new JPanel(new BorderLayout());
        panel7.setOpaque(false);
        panel7.add(decrypt("I\030\024^q"), panel2);
        panel7.add(decrypt("D\022\b^|u"), panel3);
        panel7.add(decrypt("T\030\023^q"), panel4);
        final JPanel panel8 = new JPanel(new BorderLayout());
        panel8.setOpaque(false);
        panel8.add(decrypt("I\030\024^q"), panel5);
        panel8.add(decrypt("D\022\b^|u"), panel6);
        final JPanel panel9 = new JPanel(new BorderLayout());
        panel9.setOpaque(false);
        panel9.add(decrypt("D\022\b^|u"), this.createButtonPanel());
        panel.add(decrypt("I\030\024^q"), panel7);
        panel.add(decrypt("D\022\b^|u"), panel8);
        panel.add(decrypt("T\030\023^q"), panel9);
        return panel;
    }

    private JPanel createButtonPanel() {
        final JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.setPreferredSize(new Dimension(150, 40));
        final JPanel panel2 = new JPanel(new FlowLayout(1));
        panel2.setOpaque(false);
        final JButton button = new JButton(decrypt("D\033\tY|"));
        panel2.add(button);
        button.setFont(new Font(decrypt(""), 0, 11));
        button.setPreferredSize(new Dimension(100, 25));
        button.addActionListener(new CloseAction(this));
        panel.add(decrypt("D\022\b^|u"), panel2);
        return panel;
    }

    private static String decrypt(final String s) {
        final char[] array = s.toCharArray();
        for (int i = 0, length = array.length;
             i < length;
             array[i] ^= ((i % 5 == 0) ? '\007' : ((i % 5 == 1) ? 'w' :
             ((i % 5 == 2) ? 'f' : ((i % 5 == 3) ? '*' : '\031')))), ++i) {
        }
        return new String(array);
    }

    protected static JLabel statusLabel;
    protected static AboutDialog instance;
    protected static JDialog dialog;
    private final Dimension size = new Dimension(435, 360);
    static Thread waiter;

    static {
        AboutDialog.instance = null;
        AboutDialog.dialog = null;
        AboutDialog.waiter = new Thread(new WaitLoopTask());
    }

    static void waitForDialog() {
        if (AboutDialog.waiter != null) {
            if (AboutDialog.dialog != null && AboutDialog.dialog.isVisible()) {
                try {
                    synchronized (AboutDialog.waiter) {
                        AboutDialog.waiter.wait(1000L);
                    }
                    return;
                }
                catch (InterruptedException ex) {
                    if (NativeMozillaLibrary.stateFlag == 0) {
                        return;
                    }
                }
            }
            try {
                synchronized (AboutDialog.waiter) {
                    AboutDialog.waiter.wait();
                }
                synchronized (AboutDialog.waiter) {
                    AboutDialog.waiter.wait(100L);
                }
            }
            catch (InterruptedException ex2) {}
        }
    }

    public static void show(final boolean b, final Component component) {
        SwingUtilities.invokeLater(new BusyDialogTask(component, b));
    }
}
