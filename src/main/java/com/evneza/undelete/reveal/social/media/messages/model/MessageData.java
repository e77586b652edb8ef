package com.evneza.undelete.reveal.social.media.messages.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Holds one posted notification's title, ticker, text, posting package and icon, with no checks on
 * any field.
 */
public class MessageData implements Serializable {
    String Title;
    String Ticker, Text, PackageName;
    Bitmap icon;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTicker() {
        return Ticker;
    }

    public void setTicker(String ticker) {
        Ticker = ticker;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
