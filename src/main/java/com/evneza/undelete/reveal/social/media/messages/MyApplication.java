/*
 * Runs once at process start: keeps the application instance in a static field, sets the view tag
 * id that Glide uses, and starts Flurry analytics with verbose logging.
 */
package com.evneza.undelete.reveal.social.media.messages;

import android.app.Application;
import android.util.Log;

import com.bumptech.glide.request.target.ViewTarget;
import com.flurry.android.FlurryAgent;

public class MyApplication extends Application {

    private static MyApplication mInstance;
    private static final String FLURRY_APIKEY = "YOUR_FLURRY_API_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        // Glide then stores its request under this id instead of the plain view tag.
        ViewTarget.setTagId(R.id.glide_tag);
        mInstance = this;
        // Any Flurry setup failure is caught and ignored, so app startup continues.
        try {
            FlurryAgent.setLogEnabled(true);
            FlurryAgent.init(this, FLURRY_APIKEY);
            FlurryAgent.setLogLevel(Log.VERBOSE);
            FlurryAgent.setLogEvents(true);
        } catch (Exception e) {
        }
    }
}
