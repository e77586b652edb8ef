package com.evneza.undelete.reveal.social.media.messages.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the onboarding pages have been shown, in a preferences file of its own.
 */
public class PrefManager {

    private static final String PREF_NAME = "welcome_pref";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    // True until setFirstTimeLaunch(false) has been called.
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
