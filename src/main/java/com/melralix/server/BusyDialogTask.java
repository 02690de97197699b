package com.melralix.server;

import java.awt.Component;
import java.awt.Container;

final class BusyDialogTask implements Runnable {

    private final Component component;

    private final boolean showProgress;

    /**
     * Initialise the task with the supplied component reference and progress flag.
     */
    BusyDialogTask(Component component, boolean showProgress) {
        this.component = component;
        this.showProgress = showProgress;
    }

    /**
     * Create the dialog and set the desired label text.
     */
    public void run() {

        // create the dialog if we don't have one
        if (AboutDialog.instance == null) {
            AboutDialog.instance = new AboutDialog(component);
            if (AboutDialog.waiter != null && !AboutDialog.waiter.isAlive()) {
                AboutDialog.waiter.start();
            }
        }

        // update the dialog with the correct text
        String text;
        if (showProgress) {
            text = decode("}.l!\030_&!e\001]$l6\024\0216l,\005\037o#");
            if (NativeMozillaLibrary.modeFlag != 0) {
                text = decode("");
            }
        } else {
            text = decode("");
        }
        AboutDialog.statusLabel.setText(text);

        // wake the waiter thread, then center and show the dialog
        synchronized (AboutDialog.waiter) {
            AboutDialog.waiter.notify();
        }
        AboutDialog.instance.centerDialog((Container)component, AboutDialog.dialog);
        AboutDialog.dialog.setVisible(true);
    }

    private static String decode(String s) {
        char[] ca = s.toCharArray();
        for (int i = 0, n = ca.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 49; break;
                case 1:  key = 65; break;
                case 2:  key = 13; break;
                case 3:  key = 69; break;
                default: key = 113; break;
            }
            ca[i] ^= key;
        }
        return new String(ca);
    }
}
