package com.evneza.undelete.reveal.social.media.messages.model;

import android.graphics.Bitmap;

/**
 * One saved video: its absolute path, its thumbnail (null when none could be made) and its time as
 * "dd:MM:yyyy HH:mm:ss".
 */
public class Video {
    private String path;
    private Bitmap thumb;
    private String timestampSpecial;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public String getTimestampSpecial() {
        return timestampSpecial;
    }

    public void setTimestampSpecial(String timestampSpecial) {
        this.timestampSpecial = timestampSpecial;
    }
}
