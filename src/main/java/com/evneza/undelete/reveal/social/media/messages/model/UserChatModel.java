package com.evneza.undelete.reveal.social.media.messages.model;

import android.graphics.Bitmap;

/**
 * One stored message of a sender: its text, its display time, the sender's picture (may be null)
 * and the full time in epoch milliseconds.
 */
public class UserChatModel {
    private String text;
    private String timestamp;
    private Bitmap icon;
    private long fullTimeStamp;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public long getFullTimeStamp() {
        return fullTimeStamp;
    }

    public void setFullTimeStamp(long fullTimeStamp) {
        this.fullTimeStamp = fullTimeStamp;
    }
}
