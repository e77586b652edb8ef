package com.evneza.undelete.reveal.social.media.messages;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 2 for each of the 12 apps: a notification of the app's package lands, through that app's own
 * DatabaseHandler, in its list, in the All list with the app's name, and on its unread badge.
 * The helpers here read the screens as a user sees them; MessageCaptureRulesTest uses them too.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MessageCaptureTest extends AppTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> apps() {
        List<Object[]> apps = new ArrayList<>();
        for (ChatApp chatApp : ChatApp.values()) {
            apps.add(new Object[]{chatApp});
        }
        return apps;
    }

    private final ChatApp chatApp;

    public MessageCaptureTest(ChatApp chatApp) {
        this.chatApp = chatApp;
    }

    @Test
    public void messageLandsInTheAppsListTheAllListAndTheBadge() throws Exception {
        enableApps(chatApp.id);
        grantNotificationAccess();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        post(chatApp.packageName, "Alice", "See you at 8");

        List<String> appRows = rows(chatApp.fragmentReference());
        assertEquals(1, appRows.size());
        assertTrue(appRows.get(0), appRows.get(0).contains("| Alice | See you at 8 |"));
        // The All list names the app after the message
        List<String> allRows = rows(AllMessageFragment.reference);
        assertEquals(1, allRows.size());
        assertTrue(allRows.get(0), allRows.get(0).toUpperCase().endsWith("| ALICE | SEE YOU AT 8 | " + chatApp.title + " |"));
        assertEquals("1", badge(home, chatApp.id));
    }

    /**
     * The rows of the fragment's list, each as its texts joined by " | ", bound by the list's own
     * adapter. An empty or hidden list gives no rows.
     */
    static List<String> rows(Fragment fragment) {
        return rows((RecyclerView) fragment.getView().findViewById(R.id.recycler_view));
    }

    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        if (list.getVisibility() != View.VISIBLE || adapter == null) {
            return rows;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.add(texts(row(list, i)));
        }
        return rows;
    }

    /** Row position of the list, bound by the list's adapter as the list would bind it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The badge on the app's home tab: its count, or "" when hidden. */
    static String badge(HomeActivity home, String appId) {
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        TextView badge = tabs.getTabAt(home.fragmentsPositionMain.get(appId)).getCustomView().findViewById(R.id.tvTabBadge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    static String texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return "| " + String.join(" | ", texts) + " |";
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
