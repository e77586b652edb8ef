package com.evneza.undelete.reveal.social.media.messages.model;

/**
 * One saved audio file: its path, its file name and its size in megabytes as text, e.g. "3.0".
 */
public class AudioModel {
    private String path;
    private String name;
    private String sizeInMb;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSizeInMb() {
        return sizeInMb;
    }

    public void setSizeInMb(String sizeInMb) {
        this.sizeInMb = sizeInMb;
    }
}
