package com.evneza.undelete.reveal.social.media.messages.model;

/**
 * One saved image or sticker, by its absolute file path.
 */
public class Image {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
