package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.UserDataHandler.UserBlockHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: the block lists home shows how many senders each of the 12 apps blocks and opens that
 * app's own block list from its row.
 */
public class BlockListsHomeTest extends MessageListsTest {

    @Test
    public void countsBlockedSendersPerAppAndOpensEachAppsList() throws Exception {
        List<String> ids = new ArrayList<>();
        for (ChatApp chatApp : ChatApp.values()) {
            ids.add(chatApp.id);
        }
        enableApps(ids.toArray(new String[0]));
        grantNotificationAccess();
        startHome();
        // Neighbouring apps block different numbers of senders: 0, 1, 2, 0, 1, 2, ...
        for (ChatApp chatApp : ChatApp.values()) {
            for (int i = 0; i < chatApp.ordinal() % 3; i++) {
                postLater(chatApp, "Sender " + i, "Hello");
            }
        }
        RecyclerView all = AllMessageFragment.reference.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 12; i++) {
            block(rows(all).get(i));
        }

        ActivityController<UserBlockHomeActivity> controller = Robolectric.buildActivity(UserBlockHomeActivity.class).setup();
        Activity blockHome = controller.get();
        for (ChatApp chatApp : ChatApp.values()) {
            assertEquals(chatApp.name(), String.valueOf(chatApp.ordinal() % 3), text(blockHome.getWindow().getDecorView(), id("tv" + chatApp.name())));
            blockHome.findViewById(id(chatApp.name())).performClick();
            Intent open = shadowOf(blockHome).getNextStartedActivity();
            assertEquals(chatApp.name(), chatApp.blockList.getName(), open.getComponent().getClassName());
        }

        // Back from a list where one sender was unblocked, the count follows
        blockHome.findViewById(R.id.WECHAT).performClick();
        Activity blockList = Robolectric.buildActivity(ChatApp.WECHAT.blockList, shadowOf(blockHome).getNextStartedActivity()).setup().get();
        controller.pause();
        answer(rows((RecyclerView) blockList.findViewById(R.id.recycler_view)).get(0), DialogInterface.BUTTON_POSITIVE);
        controller.resume();
        assertEquals("1", text(blockHome.getWindow().getDecorView(), R.id.tvWECHAT));
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
