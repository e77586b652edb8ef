package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5 for each of the 12 apps: the app's home tab lists its conversations newest first, blocks
 * and unblocks a sender from the row, and deletes all of the app's conversations on DELETE only.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ConversationListTest extends MessageListsTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> apps() {
        List<Object[]> apps = new ArrayList<>();
        for (ChatApp chatApp : ChatApp.values()) {
            apps.add(new Object[]{chatApp});
        }
        return apps;
    }

    private final ChatApp chatApp;

    public ConversationListTest(ChatApp chatApp) {
        this.chatApp = chatApp;
    }

    @Test
    public void listsNewestFirstBlocksUnblocksAndDeletesAll() throws Exception {
        // Another app with a conversation, on the tab after this app's
        ChatApp other = chatApp == ChatApp.WHATSAPP ? ChatApp.VIBER : ChatApp.WHATSAPP;
        enableApps(chatApp.id, other.id);
        grantNotificationAccess();
        HomeActivity home = startHome();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        postLater(other, "Carl", "Hey");
        postLater(chatApp, "Anna", "Hello");
        postLater(chatApp, "Ben", "Hi");
        String annasLast = postLater(chatApp, "Anna", "Are you there?");

        // Anna's newer message moves her conversation up, showing that message and its time
        RecyclerView list = listOf(chatApp);
        List<View> rows = rows(list);
        assertEquals(2, rows.size());
        assertEquals(Arrays.asList("Anna", "Are you there?", annasLast.substring(0, 16)),
                Arrays.asList(text(rows.get(0), R.id.from), text(rows.get(0), R.id.txt_secondary), text(rows.get(0), R.id.timestamp)));
        assertEquals(Arrays.asList("Ben", "Hi"), Arrays.asList(text(rows.get(1), R.id.from), text(rows.get(1), R.id.txt_secondary)));

        assertEquals("BLOCK", block(rows.get(1)));
        assertTrue(showsBlocked(rows(list).get(1)));
        assertFalse(showsBlocked(rows(list).get(0)));
        assertEquals(Collections.singletonList("Ben"), blockedNames(Robolectric.buildActivity(chatApp.blockList).setup().get()));

        assertEquals("UNBLOCK", block(rows(list).get(1)));
        assertFalse(showsBlocked(rows(list).get(1)));
        assertEquals(Collections.emptyList(), blockedNames(Robolectric.buildActivity(chatApp.blockList).setup().get()));

        deleteAll(home, R.id.CANCEL);
        assertEquals(2, rows(list).size());
        deleteAll(home, R.id.DELETE);
        assertEquals(0, rows(list).size());
        assertEquals(View.VISIBLE, chatApp.fragmentReference().getView().findViewById(R.id.tvNoMessages).getVisibility());
        // The other app's conversations are kept
        rows = rows((RecyclerView) AllMessageFragment.reference.getView().findViewById(R.id.recycler_view));
        assertEquals(1, rows.size());
        assertEquals("Carl", text(rows.get(0), R.id.from));

        // The app goes on storing after everything was deleted
        postLater(chatApp, "Ben", "Back again");
        rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("Back again", text(rows.get(0), R.id.txt_secondary));
    }

    @Test
    public void listsSenderNamedOneSpaceInItsTabAndAllTab() throws Exception {
        enableApps(chatApp.id);
        grantNotificationAccess();
        startHome();
        postLater(chatApp, " ", "Hello");

        // The row binds, with no letter on its icon
        for (RecyclerView list : Arrays.asList(listOf(chatApp),
                (RecyclerView) AllMessageFragment.reference.getView().findViewById(R.id.recycler_view))) {
            List<View> rows = rows(list);
            assertEquals(1, rows.size());
            assertEquals(Arrays.asList(" ", "Hello"), Arrays.asList(text(rows.get(0), R.id.from), text(rows.get(0), R.id.txt_secondary)));
            assertEquals("", text(rows.get(0), R.id.icon_text).trim());
        }
    }

    private static void deleteAll(Activity home, int button) {
        shadowOf(home).clickMenuItem(R.id.deleteAll);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
