package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * ActionListener for handling request to close custom dialog boxes shown on
 * MozillaBrowserCanvasses.
 */
class CloseDialogAction implements ActionListener
{
    private final MozillaBrowserCanvas canvas;
    private final JDialog dialog;

    /**
     * Constructs a new CloseDialogAction.
     * @param canvas the MozillaBrowserCanvas to close the dialog of
     * @param dialog the JDialog to close
     */
    CloseDialogAction(MozillaBrowserCanvas canvas, JDialog dialog)
    {
        this.canvas = canvas;
        this.dialog = dialog;
    }

    /**
     * Handles ActionEvents by closing the dialog.
     */
    public void actionPerformed(ActionEvent ev)
    {
        dialog.dispose();
    }
}
