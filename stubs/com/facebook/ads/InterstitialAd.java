// Stand-in for the Facebook Audience Network SDK class of this name: no ad ever loads.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    // Never calls the listener back.
    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public void loadAd(EnumSet<CacheFlag> flags) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
