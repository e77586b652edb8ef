package com.evneza.undelete.reveal.social.media.messages.chatView.message.bean;

import android.graphics.Bitmap;

/**
 * One row of a ChatView: who sent it, the avatar and short time shown next to it, and its payload.
 * isSelf selects the right-hand builder, isAds marks the row that shows an ad instead of the text.
 */
public class Message {

    private long id;
    private String from;
    private Bitmap profile;
    private String timeStamp;
    private Content content;
    private boolean isSelf;
    private boolean isAds;

    public Message(long id, String from, Bitmap profile, String timeStamp, Content content, boolean isSelf, boolean isAds) {
        this.id = id;
        this.from = from;
        this.profile = profile;
        this.timeStamp = timeStamp;
        this.content = content;
        this.isSelf = isSelf;
        this.isAds = isAds;
    }

    public String getFrom() {
        return from;
    }

    public Bitmap getProfile() {
        return profile;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public Content getContent() {
        return content;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isAds() {
        return isAds;
    }
}
