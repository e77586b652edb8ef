package com.evneza.undelete.reveal.social.media.messages.NotificationSettings;

/**
 * One row of the notification settings list: the app's name, its icon resource id and whether the
 * setting is on.
 */
public class NotificationModel
{

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    String appName;
    int icon;
    boolean status;

    public NotificationModel()
    {

    }
}
