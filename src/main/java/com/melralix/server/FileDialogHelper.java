package com.melralix.server;

import com.melralix.swing.event.PromptEvent;

import java.awt.Container;
import java.io.File;

/**
 * Responsible for creating and displaying the file dialog
 * to let the user choose a file.
 */
public class FileDialogHelper {

    protected int result = -1;

    protected String selectedPath = "";

    // construct object
    public FileDialogHelper() {
    }

    /**
     * Returns the result returned from showing the file dialog.
     *
     * @return the file chooser result, or -1 if no dialog was shown
     */
    public int getResult() {
        return result;
    }

    /**
     * Returns the path selected in the dialog or an empty string.
     *
     * @return an empty string or the chosen path
     */
    public String getSelectedPath() {
        return selectedPath;
    }

    /**
     * Shows the file dialog using the given prompt event.  After returning,
     * the selected path and the approval result can be obtained.
     * @param event a non null prompt event
     */
    public void showSaveDialog(PromptEvent event) {
        showDialog(event, null);
    }

    /**
     * Shows the file dialog using the given prompt event.  After returning,
     * the selected path and the approval result can be obtained.
     * @param event a non null prompt event
     * @param approveButtonText if not null, use this string as the approve button text rather than showing a save dialog.
     */
    public void showDialog(PromptEvent event, String approveButtonText) {

        // create the file chooser
        String lastDirectory = ((MozillaBrowserCanvas)event.getSource()).getSaveDialogDirectory();
        ConfirmingFileChooser fc =
            new ConfirmingFileChooser(lastDirectory);

        // set an extension-based filter if applicable
        ExtensionFileFilter extFilter = new ExtensionFileFilter();
        extFilter.setExtension(event.getFileName());
        if (extFilter.hasExtension()) {
            fc.setFileFilter(extFilter);
        }

        // set the currently selected file
        try {
            fc.setSelectedFile(new File(event.getFileName()));
        } catch (NullPointerException excp) {
        }

        // show the dialog
        if (approveButtonText != null) {
            result =
                fc.showDialog((Container)event.getSource(), approveButtonText);
            if (NativeMozillaLibrary.modeFlag != 0) {
                result =
                    fc.showSaveDialog((Container)event.getSource());
            }
        } else {
            result =
                fc.showSaveDialog((Container)event.getSource());
        }

        // if accepted, keep the selected path and pass the current directory to the canvas
        if (result == ConfirmingFileChooser.APPROVE_OPTION) {
            selectedPath = fc.getSelectedFile().getPath();
            String lastPath = fc.getCurrentDirectory().getPath();
            ((MozillaBrowserCanvas)event.getSource()).setSaveDialogDirectory(lastPath);
        }
    }
}
