// Stand-in for the Facebook Audience Network SDK class of this name: no ad ever loads.
package com.facebook.ads;

import android.view.View;

public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag {
        ALL
    }

    // Never calls the listener back.
    public void setAdListener(NativeAdListener listener) {
    }

    public void loadAd(MediaCacheFlag flag) {
    }

    public void destroy() {
    }

    public void unregisterView() {
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }
}
