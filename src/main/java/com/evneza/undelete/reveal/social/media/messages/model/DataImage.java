package com.evneza.undelete.reveal.social.media.messages.model;

/**
 * One stored image row: its id as text, its name (the key that keeps rows unique), its url and
 * its bytes.
 */
public class DataImage {
    private String id;
    private String name;
    private String url;
    private byte[] imageBytes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }
}
