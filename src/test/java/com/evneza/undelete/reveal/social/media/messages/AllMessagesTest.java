package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the home screen's first tab lists the conversations of every app newest first, each
 * named after its app, opens the app's own chat and deletes everything on DELETE only.
 */
public class AllMessagesTest extends MessageListsTest {

    @Test
    public void listsEveryAppNewestFirstAndOpensItsChat() throws Exception {
        enableAll();
        HomeActivity home = startHome();
        for (ChatApp chatApp : ChatApp.values()) {
            postLater(chatApp, "Friend on " + chatApp.id, "Hello from " + chatApp.id);
        }

        List<View> rows = rows(allList());
        assertEquals(12, rows.size());
        for (int i = 0; i < 12; i++) {
            ChatApp chatApp = ChatApp.values()[11 - i];
            View row = rows.get(i);
            assertEquals("Friend on " + chatApp.id, text(row, R.id.from));
            assertEquals(chatApp.title.replace(" ", ""), text(row, R.id.MESSAGE_ORIGIN).replace(" ", "").toUpperCase());

            row.findViewById(R.id.messageContainer).performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(chatApp.chat.getName(), open.getComponent().getClassName());
            assertEquals("all_messages", open.getStringExtra("backTo"));
            Activity chat = Robolectric.buildActivity(chatApp.chat, open).setup().get();
            idle();
            assertTrue(chatApp.name(), shownTexts(chat.findViewById(R.id.chatview)).contains("Hello from " + chatApp.id));
        }
    }

    @Test
    public void deleteAllWipesEveryAppAndItsUnreadCountOnDeleteOnly() throws Exception {
        enableAll();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ChatApp[] apps = {ChatApp.WHATSAPP, ChatApp.VK, ChatApp.LINKEDIN};
        for (ChatApp chatApp : apps) {
            postLater(chatApp, "Anna", "Hello");
        }

        shadowOf(home).clickMenuItem(R.id.deleteAll);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.CANCEL).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(3, rows(allList()).size());

        // The deletion is an AsyncTask on a worker thread; it runs here when the test says so
        PausedExecutorService worker = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(worker);
        shadowOf(home).clickMenuItem(R.id.deleteAll);
        ShadowDialog.getLatestDialog().findViewById(R.id.DELETE).performClick();
        worker.runAll();
        worker.shutdown();
        controller.pause().resume();
        idle();
        assertEquals(0, rows(allList()).size());
        for (ChatApp chatApp : apps) {
            assertEquals(chatApp.name(), 0, rows(listOf(chatApp)).size());
            TabLayout tabs = home.findViewById(R.id.tabLayout);
            View badge = tabs.getTabAt(home.fragmentsPositionMain.get(chatApp.id)).getCustomView().findViewById(R.id.tvTabBadge);
            assertEquals(chatApp.name(), View.GONE, badge.getVisibility());
        }
    }

    /** A block belongs to one app: the same name elsewhere stays unblocked. VK included. */
    @Test
    public void blockingARowBlocksTheSenderInItsOwnAppOnly() throws Exception {
        enableAll();
        startHome();
        postLater(ChatApp.VK, "Anna", "Hello on VK");
        postLater(ChatApp.WHATSAPP, "Anna", "Hello on WhatsApp");

        List<View> rows = rows(allList());
        assertEquals("Hello on VK", text(rows.get(1), R.id.txt_secondary));
        assertEquals("BLOCK", block(rows.get(1)));

        rows = rows(allList());
        assertTrue(showsBlocked(rows.get(1)));
        assertFalse(showsBlocked(rows.get(0)));
        assertTrue(showsBlocked(rows(listOf(ChatApp.VK)).get(0)));
        assertFalse(showsBlocked(rows(listOf(ChatApp.WHATSAPP)).get(0)));
        assertEquals(Collections.singletonList("Anna"), blockedNames(Robolectric.buildActivity(ChatApp.VK.blockList).setup().get()));
        assertEquals(Collections.emptyList(), blockedNames(Robolectric.buildActivity(ChatApp.WHATSAPP.blockList).setup().get()));

        assertEquals("UNBLOCK", block(rows.get(1)));
        assertFalse(showsBlocked(rows(allList()).get(1)));
    }

    private void enableAll() {
        List<String> ids = new ArrayList<>();
        for (ChatApp chatApp : ChatApp.values()) {
            ids.add(chatApp.id);
        }
        enableApps(ids.toArray(new String[0]));
        grantNotificationAccess();
    }

    private static RecyclerView allList() {
        return AllMessageFragment.reference.getView().findViewById(R.id.recycler_view);
    }

    /** The non-empty texts shown in the view, top to bottom. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
