// Stand-in for the IronSource SDK class of this name: no interstitial is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    public enum AD_UNIT {
        OFFERWALL, INTERSTITIAL, REWARDED_VIDEO, BANNER
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    // Never calls the listener back.
    public static void setInterstitialListener(InterstitialListener listener) {
    }

    public static void setUserId(String userId) {
    }

    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void loadInterstitial() {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
