package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Activity.ChatActivityWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.Utility;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: the home screen's tabs, unread badges, tab choice and delete-all menu (its Settings entry is
 * where SettingsTest starts).
 */
public class HomeTest extends AppTest {

    @Test
    public void enabledAppsGetTabsWithUnreadBadges() throws Exception {
        enableApps("whatsapp", "viber");
        grantNotificationAccess();
        post(ChatApp.WHATSAPP.packageName, "Anna", "Hello"); // before the app is opened
        HomeActivity home = startHome(new ArrayList<>(Arrays.asList("whatsapp", "viber")), null).get();
        assertEquals(Arrays.asList("ALL MESSAGES", "WHATSAPP", "VIBER"), tabTitles(home));
        assertEquals("1", badge(home, 1).getText().toString());

        post(ChatApp.WHATSAPP.packageName, "Anna", "Are you there?");
        assertEquals("2", badge(home, 1).getText().toString());
        assertEquals(View.VISIBLE, badge(home, 1).getVisibility());
        assertEquals(View.GONE, badge(home, 2).getVisibility());

        // A tap on the conversation in the WhatsApp tab reads it
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        RecyclerView list = ChatApp.WHATSAPP.fragmentReference().getView().findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.messageContainer).performClick();
        idle();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt(AppUtils.KY_WHATSAPP_COUNTER, -1));
        assertEquals(View.GONE, badge(home, 1).getVisibility());
        assertEquals(ChatActivityWhatsApp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** "from" names a tab in the spellings the senders use; an app without a tab changes nothing. */
    @Test
    public void fromPicksTheTab() {
        enableApps("whatsapp", "kakaotalk");
        ActivityController<HomeActivity> controller = startHome(new ArrayList<>(Arrays.asList("whatsapp", "kakaotalk")), "KAKAO TALK");
        assertEquals(2, currentTab(controller.get()));

        String[][] fromAndTab = {{"ALL_MESSAGES", "0"}, {"WHATSAPP", "1"}, {"LINE", "1"}, {"ALL MESSAGES", "0"}};
        for (String[] fromTab : fromAndTab) {
            controller.newIntent(new Intent(app, HomeActivity.class).putExtra("from", fromTab[0]));
            assertEquals(fromTab[0], Integer.parseInt(fromTab[1]), currentTab(controller.get()));
        }
    }

    /**
     * Started without "list" (a returning launch, manage apps, a chat, a notification): the saved
     * order without the apps switched off since, then the enabled apps it does not name yet.
     */
    @Test
    public void withoutAListTabsFollowTheSavedOrderOfEnabledApps() {
        enableApps("line", "telegram", "whatsapp");
        // The order saved when viber was still on
        Utility.saveSequenceOfApplication(Robolectric.buildActivity(Activity.class).get(), new ArrayList<>(Arrays.asList("whatsapp", "viber", "line")), Utility.KEY_APPLICATIIONS_SEQUENCE);

        HomeActivity home = startHome(null, "ALL MESSAGES").get();
        assertEquals(Arrays.asList("ALL MESSAGES", "WHATSAPP", "LINE", "TELEGRAM"), tabTitles(home));
        HashMap<String, Integer> tabOfApp = new HashMap<>();
        tabOfApp.put("whatsapp", 1);
        tabOfApp.put("line", 2);
        tabOfApp.put("telegram", 3);
        assertEquals(tabOfApp, home.fragmentsPositionMain);
    }

    /** The first start keeps the install time for the media copiers. */
    @Test
    public void installTimeIsStoredOnce() {
        enableApps("whatsapp");
        startHome(null, null);
        long installTime = PreferenceManager.getDefaultSharedPreferences(app).getLong(Utils.APP_INSTALL_TIME, -1);
        assertTrue(installTime > 0);

        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        startHome(null, null);
        assertEquals(installTime, PreferenceManager.getDefaultSharedPreferences(app).getLong(Utils.APP_INSTALL_TIME, -1));
    }

    private ActivityController<HomeActivity> startHome(ArrayList<String> list, String from) {
        Intent intent = new Intent(app, HomeActivity.class);
        if (list != null) {
            intent.putStringArrayListExtra("list", list);
        }
        if (from != null) {
            intent.putExtra("from", from);
        }
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** The titles shown on the home tabs, left to right. */
    static List<String> tabTitles(HomeActivity home) {
        idle();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvTabTitle)).getText().toString());
        }
        return titles;
    }

    private static TextView badge(HomeActivity home, int tab) {
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        return tabs.getTabAt(tab).getCustomView().findViewById(R.id.tvTabBadge);
    }

    private static int currentTab(HomeActivity home) {
        return ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
