package com.evneza.undelete.reveal.social.media.messages;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check used to decide whether ad areas are set up.
 */
public class NetworkUtil {

    /**
     * True when the active network is connected. False for a null context, e.g. a fragment asking
     * before HomeActivity.reference is set.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
