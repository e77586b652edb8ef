package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evneza.undelete.reveal.social.media.messages.UserDataHandler.UserBlockHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7 for each of the 12 apps: opened from the block lists home, the app's block list shows
 * each blocked sender with the time of the block, unblocks one on UNBLOCK only, shows the no-data
 * view once empty, and going back shows the senders unblocked on the app's tab.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BlockListTest extends MessageListsTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> apps() {
        List<Object[]> apps = new ArrayList<>();
        for (ChatApp chatApp : ChatApp.values()) {
            apps.add(new Object[]{chatApp});
        }
        return apps;
    }

    private final ChatApp chatApp;

    public BlockListTest(ChatApp chatApp) {
        this.chatApp = chatApp;
    }

    @Test
    public void listsBlockedSendersWithTimeAndUnblocksThem() throws Exception {
        enableApps(chatApp.id);
        grantNotificationAccess();
        startHome();
        postLater(chatApp, "Anna", "Hello");
        postLater(chatApp, "Ben", "Hi");
        RecyclerView conversations = listOf(chatApp);
        String annaBlocked = nextMinute();
        block(rows(conversations).get(1));
        String benBlocked = nextMinute();
        block(rows(conversations).get(0));

        Activity blockList = openBlockList();
        List<View> rows = rows((RecyclerView) blockList.findViewById(R.id.recycler_view));
        assertEquals(Arrays.asList("Anna", "Ben"), blockedNames(blockList));
        assertEquals(Arrays.asList(annaBlocked, benBlocked), Arrays.asList(text(rows.get(0), R.id.year), text(rows.get(1), R.id.year)));

        assertEquals("CANCEL", answer(rows.get(0), DialogInterface.BUTTON_NEGATIVE));
        assertEquals(Arrays.asList("Anna", "Ben"), blockedNames(blockList));
        assertEquals("UNBLOCK", answer(rows.get(0), DialogInterface.BUTTON_POSITIVE));
        assertEquals(Collections.singletonList("Ben"), blockedNames(blockList));
        answer(rows((RecyclerView) blockList.findViewById(R.id.recycler_view)).get(0), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.emptyList(), blockedNames(blockList));
        assertEquals(View.VISIBLE, blockList.findViewById(R.id.noDataLayout).getVisibility());

        blockList.onBackPressed();
        idle();
        assertFalse(showsBlocked(rows(conversations).get(0)));
        assertFalse(showsBlocked(rows(conversations).get(1)));
        assertEquals(View.VISIBLE, openBlockList().findViewById(R.id.noDataLayout).getVisibility());
    }

    /** Settings' "block users" screen, then the app's row on it, as a user taps them. */
    private Activity openBlockList() {
        Activity blockHome = Robolectric.buildActivity(UserBlockHomeActivity.class).setup().get();
        blockHome.findViewById(app.getResources().getIdentifier(chatApp.name(), "id", app.getPackageName())).performClick();
        Intent open = shadowOf(blockHome).getNextStartedActivity();
        Activity blockList = Robolectric.buildActivity(chatApp.blockList, open).setup().get();
        idle();
        return blockList;
    }
}
