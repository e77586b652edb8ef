package com.evneza.undelete.reveal.social.media.messages.ChatHeadSettings;

/**
 * One row of the chat-head settings list: the app's name, its icon resource id and whether the
 * setting is on.
 */
public class ChatHeadModel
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

    public ChatHeadModel()
    {

    }
}
