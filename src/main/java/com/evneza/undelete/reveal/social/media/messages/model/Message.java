package com.evneza.undelete.reveal.social.media.messages.model;

/**
 * One inbox row: the sender, the last message text and its time as stored ("dd:MM:yyyy HH:mm:ss").
 * Nothing sets the picture or the read flag, so they stay null and false: rows show the letter
 * avatar and a bold sender.
 */
public class Message {
    private int id;
    private String from;
    private String message;
    private String timestamp;
    private String fullTimeStamp;
    private String picture;
    private String appType;
    private boolean isRead;
    private boolean isBlock;
    private int color;

    public Message() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getFullTimeStamp() {
        return fullTimeStamp;
    }

    public void setFullTimeStamp(String fullTimeStamp) {
        this.fullTimeStamp = fullTimeStamp;
    }

    public String getPicture() {
        return picture;
    }

    // The app the row came from, e.g. "WHATSAPP"; only the all-messages list sets it.
    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
