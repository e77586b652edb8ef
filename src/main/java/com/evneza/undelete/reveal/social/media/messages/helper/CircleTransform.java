package com.evneza.undelete.reveal.social.media.messages.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation for round profile pictures: the picture is centre-cropped to a square and
 * then cut to a circle. It replaces an earlier centerCrop() in the same request, so it does both.
 */
public class CircleTransform extends BitmapTransformation {

    private static final String ID = "com.evneza.undelete.reveal.social.media.messages.helper.CircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    // BitmapTransformation needs no Context; the constructor keeps the callers' signature.
    public CircleTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    // All instances transform alike, so they are equal and share one disk cache key.
    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
