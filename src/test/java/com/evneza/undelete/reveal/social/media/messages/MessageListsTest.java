package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the home lists and block lists share. The listener and Utils read the clock
 * through System.currentTimeMillis, so their packages are instrumented: each post and each block
 * then happens at a time the test chose, a minute after the one before.
 */
@Config(instrumentedPackages = {
        "com.evneza.undelete.reveal.social.media.messages.services",
        "com.evneza.undelete.reveal.social.media.messages.helper"})
public abstract class MessageListsTest extends AppTest {

    private long now = 1700000000000L;

    /** Moves the clock a minute on and returns the time as the lists store it. */
    protected String nextMinute() {
        now += 60000;
        SystemClock.setCurrentTimeMillis(now);
        return Utils.retrieveTimeDateSpecialFormat(now);
    }

    /** A notification of the app, a minute after the previous event; returns its stored time. */
    protected String postLater(ChatApp chatApp, String sender, String text) {
        String time = nextMinute();
        post(chatApp.packageName, sender, text);
        return time;
    }

    protected static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    protected static RecyclerView listOf(ChatApp chatApp) throws Exception {
        return chatApp.fragmentReference().getView().findViewById(R.id.recycler_view);
    }

    /** The rows a list shows, top to bottom; none while the list is hidden. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        if (list.getVisibility() == View.VISIBLE && list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                rows.add(list.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        return rows;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether a conversation row shows its sender as blocked. */
    protected static boolean showsBlocked(View row) {
        ImageView status = row.findViewById(R.id.ivStatus);
        return shadowOf(status.getBackground()).getCreatedFromResId() == R.drawable.block;
    }

    /** Taps the view, then the button of the block / unblock dialog it opens; returns its text. */
    protected static String answer(View view, int button) {
        view.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = dialog.getButton(button).getText().toString();
        dialog.getButton(button).performClick();
        idle();
        return text;
    }

    protected static String block(View row) {
        return answer(row.findViewById(R.id.blockLayout), DialogInterface.BUTTON_POSITIVE);
    }

    /** The names a block-list screen shows, top to bottom. */
    protected static List<String> blockedNames(Activity blockList) {
        List<String> names = new ArrayList<>();
        for (View row : rows((RecyclerView) blockList.findViewById(R.id.recycler_view))) {
            names.add(text(row, R.id.title));
        }
        return names;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
