package com.melralix.server;

import com.melralix.swing.IOptionsService;

/**
 * Accesses miscellaneous options on MozillaBrowserCanvas.
 */
class OptionsService implements IOptionsService
{
    private volatile boolean saveDialogsEnabled;
    private final MozillaBrowserCanvas canvas;
    
    /**
     * Constructs a new OptionsService.
     * @param canvas the MozillaBrowserCanvas to access options on
     */
    OptionsService(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;
        this.saveDialogsEnabled = true;   
    }

    /**
     * Returns the save dialog directory.
     */    
    public String getSaveDialogDirectory()
    {
        return canvas.getSaveDialogDirectory();
    }

    /**
     * Sets the save dialog directory.
     */    
    public void setSaveDialogDirectory(String saveDialogDirectory)
    {
        canvas.setSaveDialogDirectory(saveDialogDirectory);
    }

    /**
     * Suppressing the second click event is not supported.
     * @return always false
     */    
    public boolean isSuppressSecondClickEvent()
    {
        return false;
    }

    /**
     * Suppressing the second click event is not supported; this has no effect.
     * @param suppressSecondClickEvent ignored
     */    
    public void setSuppressSecondClickEvent(boolean suppressSecondClickEvent)
    {
    }

    /**
     * Whether tooltip text is currently being suppressed.
     */    
    public boolean isSuppressTooltips()
    {
        return MozillaBrowserCanvas.areTipsSuppressed(canvas);
    }

    /**
     * Whether tooltip text should be suppressed.
     */    
    public void setSuppressTooltips(boolean suppressTooltips)
    {
        MozillaBrowserCanvas.setTipsSuppressed(canvas, suppressTooltips);
    }

    /**
     * Whether the offscreen browser is capable of firing load-intercept
     * events when a page load is being initiated.
     */    
    public boolean isLoadInterceptEventsEnabled()
    {
        return MozillaBrowserCanvas.getDialogFlag(canvas);
    }

    /**
     * Whether the offscreen browser is capable of firing load-intercept
     * events when a page load is being initiated.
     */    
    public void setLoadInterceptEventsEnabled(boolean loadInterceptEventsEnabled)
    {
        MozillaBrowserCanvas.setDialogFlag(canvas, loadInterceptEventsEnabled);
    }

    /**
     * Whether save dialogs are enabled.
     * Defaults to true.
     */    
    public boolean isSaveDialogsEnabled()
    {
        return saveDialogsEnabled;
    }

    /**
     * Whether save dialogs are enabled.
     * Defaults to true.
     */    
    public void setSaveDialogsEnabled(boolean saveDialogsEnabled)
    {
        this.saveDialogsEnabled = saveDialogsEnabled;
    }

}
