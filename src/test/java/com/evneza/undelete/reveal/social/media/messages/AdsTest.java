package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evneza.undelete.reveal.social.media.messages.activity.PictureViewActivity;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: every screen runs with the ad stand-ins, which never load an ad, and the remove-ads
 * check keeps the ad areas (online, as Robolectric reports) until a purchase is recorded.
 */
public class AdsTest extends AppTest {

    @Test
    public void everyScreenRunsUnpaidWithItsAdAreasKept() throws Exception {
        // As in a fresh process, where no screen has given RemoveAds a context yet.
        Field kept = RemoveAds.class.getDeclaredField("appContext");
        kept.setAccessible(true);
        kept.set(null, null);
        assertFalse(RemoveAds.isStatusInAppPurchase());

        Map<Activity, List<View>> adAreas = startEveryScreen();

        assertFalse(RemoveAds.isStatusInAppPurchase());
        for (Map.Entry<Activity, List<View>> screen : adAreas.entrySet()) {
            assertTrue(screen.getKey().toString(), shownCount(screen.getValue()) > 0);
        }
    }

    @Test
    public void aRecordedPurchaseHidesEveryAdArea() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(CloudUtil.KEY_PURCHASE_NO_ADS_STATUS, true).commit();

        Map<Activity, List<View>> adAreas = startEveryScreen();

        assertTrue(RemoveAds.isStatusInAppPurchase());
        for (Map.Entry<Activity, List<View>> screen : adAreas.entrySet()) {
            assertEquals(screen.getKey().toString(), 0, shownCount(screen.getValue()));
        }
    }

    /**
     * A user with every app chosen and notification access finishes onboarding (Skip, OK on the
     * notice), gets a message from each app, taps each app's conversation on home, and then opens
     * each activity the manifest declares; chats as the tapped rows open them, the picture pager
     * with one picture.
     * Returns the ad areas of each started screen that has any.
     */
    private Map<Activity, List<View>> startEveryScreen() throws Exception {
        String[] appIds = new String[ChatApp.values().length];
        for (int i = 0; i < appIds.length; i++) {
            appIds[i] = ChatApp.values()[i].id;
        }
        enableApps(appIds);
        grantNotificationAccess();
        for (ChatApp chatApp : ChatApp.values()) {
            post(chatApp.packageName, "Ann", "hello");
        }
        Activity welcome = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        welcome.findViewById(R.id.btn_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity home = start(shadowOf(welcome).getNextStartedActivity());
        Map<String, Intent> chatIntents = new HashMap<>();
        for (ChatApp chatApp : ChatApp.values()) {
            RecyclerView list = chatApp.fragmentReference().getView().findViewById(R.id.recycler_view);
            list.getChildAt(0).findViewById(R.id.mainView).performClick();
            chatIntents.put(chatApp.chat.getName(), shadowOf(home).getNextStartedActivity());
        }

        Map<Activity, List<View>> adAreas = new LinkedHashMap<>();
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Intent intent = chatIntents.containsKey(info.name) ? chatIntents.get(info.name)
                    : new Intent().setComponent(new ComponentName(app, info.name));
            if (info.name.equals(PictureViewActivity.class.getName())) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(new File(app.getFilesDir(), "picture.jpg").getPath());
                intent.putStringArrayListExtra("dataList", paths).putExtra("currentPosition", 0);
            }
            Activity activity = start(intent);
            List<View> screenAdAreas = new ArrayList<>();
            collectAdAreas(activity.getWindow().getDecorView(), screenAdAreas);
            if (!screenAdAreas.isEmpty()) {
                adAreas.put(activity, screenAdAreas);
            }
        }
        assertFalse(adAreas.isEmpty());
        return adAreas;
    }

    private static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static int shownCount(List<View> adAreas) {
        int shown = 0;
        for (View adArea : adAreas) {
            if (adArea.isShown()) {
                shown++;
            }
        }
        return shown;
    }

    private static void collectAdAreas(View view, List<View> out) {
        if (view.getId() == R.id.parentAdsContainer) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAdAreas(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
