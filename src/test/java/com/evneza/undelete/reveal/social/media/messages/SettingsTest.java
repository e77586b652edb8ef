package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.ManageAppActivity;
import com.evneza.undelete.reveal.social.media.messages.ChatHeadSettings.ChatHeadSetupActivity;
import com.evneza.undelete.reveal.social.media.messages.NotificationSettings.NotificationSetupActivity;
import com.evneza.undelete.reveal.social.media.messages.UserDataHandler.UserBlockHomeActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: the settings screen opened from the home menu, and where each of its entries leads.
 */
public class SettingsTest extends AppTest {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.evneza.undelete.reveal.social.media.messages";

    @Test
    public void eachEntryOpensItsScreenOrIntent() {
        HomeActivity home = openHome();
        SettingsActivity settings = openSettings(home);
        // Access withdrawn since onboarding
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");

        assertEquals(NotificationSetupActivity.class.getName(), follow(settings, R.id.notificationOptionFrame).getClass().getName());
        assertEquals(UserBlockHomeActivity.class.getName(), follow(settings, R.id.blockUserOption).getClass().getName());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, tap(settings, R.id.bubbleChatHeadFrame).getAction());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, tap(settings, R.id.openAccessibilitySettings).getAction());
        assertEquals("market://search?q=pub:" + app.getString(R.string.producer_account), tap(settings, R.id.moreApps).getDataString());
        Intent rate = tap(settings, R.id.rateUs);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getDataString());

        Intent mail = tap(settings, R.id.mailSuggestions).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{app.getString(R.string.contact_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Intent share = tap(settings, R.id.shareApp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));

        // Manage apps replaces the home screen, which it reopens itself
        assertEquals(ManageAppActivity.class.getName(), follow(settings, R.id.appManageOption).getClass().getName());
        assertTrue(home.isFinishing());
    }

    /** Chat-head settings open only once drawing over other apps is allowed. */
    @Test
    public void chatHeadSettingsAskForTheOverlayPermissionFirst() {
        SettingsActivity settings = openSettings(openHome());
        Intent request = tap(settings, R.id.bubbleChatHeadFrame);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertEquals("package:" + app.getPackageName(), request.getDataString());

        shadowOf(settings).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.draw_other_app_permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(ChatHeadSetupActivity.class.getName(), follow(settings, R.id.bubbleChatHeadFrame).getClass().getName());
    }

    @Test
    public void notificationAccessEntryOnlyTellsWhenAlreadyGranted() {
        SettingsActivity settings = openSettings(openHome());
        settings.findViewById(R.id.openAccessibilitySettings).performClick();
        assertEquals("Notification access already enabled ! ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** Without a store app, more apps opens the store's web search instead. */
    @Test
    public void moreAppsFallsBackToTheWebStore() {
        SettingsActivity settings = openSettings(openHome());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app).checkActivities(true);

        assertEquals("http://play.google.com/store/search?q=pub:" + app.getString(R.string.producer_account), tap(settings, R.id.moreApps).getDataString());
    }

    /** Onboarding finished with WhatsApp, up to the home screen. */
    private HomeActivity openHome() {
        enableApps("whatsapp");
        grantNotificationAccess();
        return Robolectric.buildActivity(HomeActivity.class, OnboardingTest.skipToHome()).setup().get();
    }

    private static SettingsActivity openSettings(HomeActivity home) {
        shadowOf(home).clickMenuItem(R.id.settings);
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Taps an entry and returns the intent it started. */
    private static Intent tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps an entry and starts the screen it names, as Android would. */
    private static Activity follow(Activity activity, int viewId) {
        Intent intent = tap(activity, viewId);
        assertNotNull(intent.getComponent());
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
