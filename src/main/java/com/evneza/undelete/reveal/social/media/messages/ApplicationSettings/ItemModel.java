package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings;

/**
 * One row of the manage-apps list: the app's name, its drawable resource id and whether it is
 * switched on.
 */
public class ItemModel
{

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    String name;
    int icon;
    boolean status;

    public ItemModel(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
