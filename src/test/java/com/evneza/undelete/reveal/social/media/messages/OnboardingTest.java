package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.ApplicationModel;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.DatabaseHandlerApplications;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.ItemAdapter;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.ManageAppActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the onboarding pager the launcher opens, from the app-choice page to the home screen.
 */
public class OnboardingTest extends AppTest {

    @Test
    public void pickedAppsOpenHomeAndAReturningUserGoesStraightThere() {
        grantNotificationAccess();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        next(welcome, 3);
        assertTrue(((CheckBox) welcome.findViewById(R.id.cbWHATSAPP)).isChecked());
        assertEquals(Arrays.asList("whatsapp"), enabledApps());

        tap(welcome, R.id.VIBER);
        tap(welcome, R.id.WHATSAPP);
        assertEquals(Arrays.asList("viber"), enabledApps());
        assertFalse(((CheckBox) welcome.findViewById(R.id.cbWHATSAPP)).isChecked());
        // Back to the first page and forward again: WhatsApp is not preselected a second time
        ((ViewPager) welcome.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        next(welcome, 3);
        assertEquals(Arrays.asList("viber"), enabledApps());

        next(welcome, 1);
        assertEquals("START", ((Button) welcome.findViewById(R.id.btn_next)).getText().toString());
        next(welcome, 1);
        confirmNotice();
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Arrays.asList("viber"), home.getStringArrayListExtra("list"));
        assertTrue(welcome.isFinishing());
        assertEquals(Arrays.asList("ALL MESSAGES", "VIBER"), HomeTest.tabTitles(Robolectric.buildActivity(HomeActivity.class, home).setup().get()));

        // Next launch: no pager, home at once with the same apps, and nothing else started
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent homeAgain = shadowOf(again).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), homeAgain.getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(Arrays.asList("ALL MESSAGES", "VIBER"), HomeTest.tabTitles(Robolectric.buildActivity(HomeActivity.class, homeAgain).setup().get()));
    }

    /** Without access, or with access but no app chosen, Start/Skip keeps the user on the pager. */
    @Test
    public void startWithoutAccessOrWithoutAppsShowsAToastAndStays() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "com.other.app/com.other.app.Listener");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(welcome, R.id.btn_skip);
        assertEquals("Please Enable Notification access permission", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Skip on the first page: the app-choice page has not preselected WhatsApp yet
        grantNotificationAccess();
        tap(welcome, R.id.btn_skip);
        confirmNotice();
        assertEquals("Select your favourite apps", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());

        // Still a first launch: the pager shows again
        assertFalse(Robolectric.buildActivity(WelcomeActivity.class).setup().get().isFinishing());
    }

    @Test
    public void permissionPageOpensNotificationAccessUntilGranted() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        next(welcome, 4);
        tap(welcome, R.id.permission);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(welcome).getNextStartedActivity().getAction());

        grantNotificationAccess();
        tap(welcome, R.id.permission);
        assertEquals("Notification access enabled", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** Leaving onboarding half-way keeps the choices, and WhatsApp is preselected only once. */
    @Test
    public void appChoicesSurviveARestartOfTheOnboarding() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        next(welcome, 3);
        tap(welcome, R.id.KAKAOTALK);
        tap(welcome, R.id.WHATSAPP);
        welcome.finish();

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        next(again, 3);
        assertTrue(((CheckBox) again.findViewById(R.id.cbKAKAOTALK)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cbWHATSAPP)).isChecked());
        assertEquals(Arrays.asList("kakaotalk"), enabledApps());
    }

    /** The order set in manage apps is the order of the home tabs after the next launch too. */
    @Test
    public void aReturningUserKeepsTheTabOrderOfManageApps() {
        enableApps("whatsapp", "viber");
        grantNotificationAccess();
        skipToHome();

        ManageAppActivity manage = Robolectric.buildActivity(ManageAppActivity.class).setup().get();
        RecyclerView apps = manage.findViewById(R.id.mRecyclerView);
        // Viber dragged above WhatsApp
        ((ItemAdapter) apps.getAdapter()).onItemMove(1, 0);
        manage.onBackPressed();

        WelcomeActivity launch = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(Arrays.asList("ALL MESSAGES", "VIBER", "WHATSAPP"), HomeTest.tabTitles(
                Robolectric.buildActivity(HomeActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get()));
    }

    /**
     * Finishes onboarding with the apps already stored and access granted: Skip, then OK on the
     * notice. Returns the intent that starts the home screen.
     */
    static Intent skipToHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(welcome, R.id.btn_skip);
        confirmNotice();
        return shadowOf(welcome).getNextStartedActivity();
    }

    private static void next(Activity welcome, int times) {
        for (int i = 0; i < times; i++) {
            tap(welcome, R.id.btn_next);
        }
    }

    private static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "Important" notice that Start and Skip show once access is granted: its OK button. */
    private static void confirmNotice() {
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> enabledApps() {
        List<String> names = new ArrayList<>();
        for (ApplicationModel model : new DatabaseHandlerApplications(app).getAllAppObjects()) {
            names.add(model.getAppName());
        }
        return names;
    }
}
