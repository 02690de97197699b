package com.melralix.swing;

public interface IOptionsService
{
    public String getSaveDialogDirectory();

    public void setSaveDialogDirectory(String saveDialogDirectory);

    public boolean isSuppressSecondClickEvent();

    public void setSuppressSecondClickEvent(boolean suppressSecondClickEvent);

    public boolean isSuppressTooltips();

    public void setSuppressTooltips(boolean suppressTooltips);

    public boolean isLoadInterceptEventsEnabled();

    public void setLoadInterceptEventsEnabled(boolean loadInterceptEventsEnabled);

    public boolean isSaveDialogsEnabled();

    public void setSaveDialogsEnabled(boolean saveDialogsEnabled);
}
