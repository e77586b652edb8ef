// Stand-in for the Google Mobile Ads SDK class of this name: no ad ever loads.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public static abstract class Image {

        public abstract Drawable getDrawable();
    }
}
