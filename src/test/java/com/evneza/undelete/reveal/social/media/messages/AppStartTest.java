package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evneza.undelete.reveal.social.media.messages.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app as Android does: the manifest's MAIN/LAUNCHER activity, resolved through the
 * package manager, and prints what its first screen shows. The README's start command runs it.
 */
public class AppStartTest extends AppTest {

    @Test
    public void launcherOpensTheWelcomePager() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        StringBuilder shown = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), shown);
        System.out.println("Started " + launch.getComponent().getClassName() + ", showing:" + shown);

        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(shown.toString().contains("NEXT") || shown.toString().contains("Next"));
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
