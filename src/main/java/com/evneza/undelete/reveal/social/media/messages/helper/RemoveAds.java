package com.evneza.undelete.reveal.social.media.messages.helper;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evneza.undelete.reveal.social.media.messages.CloudUtil;

/**
 * The remove-ads purchase check. The flag is the CloudUtil.KEY_PURCHASE_NO_ADS_STATUS boolean in
 * default preferences; nothing in the app writes it, so the answer stays "not purchased" and ads
 * keep showing.
 */
public class RemoveAds {

    // The application context, kept by the first instance so the static check can read prefs from
    // any screen, including the fragments that never create an instance.
    private static Context appContext;

    public RemoveAds(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * True only when the purchase flag is stored as true. False when it is absent, when no
     * instance has been created yet, and on any error.
     */
    public static boolean isStatusInAppPurchase() {
        try {
            if (appContext == null) {
                return false;
            }
            return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(CloudUtil.KEY_PURCHASE_NO_ADS_STATUS, false);
        } catch (Exception e) {
            return false;
        }
    }
}
