// Stand-in for the Flurry analytics SDK class of this name: nothing is sent or logged.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

    public static void init(Context context, String apiKey) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setLogLevel(int logLevel) {
    }

    public static void setLogEvents(boolean logEvents) {
    }

    public static void logEvent(String eventId) {
    }
}
