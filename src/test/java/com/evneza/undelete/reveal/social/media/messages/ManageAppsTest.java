package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.ManageAppActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.SettingsActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: manage apps, opened from home's settings after the onboarding. Rows are
 * switched on and off by a tap and reordered by dragging their handle; back reopens home, whose
 * tabs follow.
 */
public class ManageAppsTest extends AppTest {

    @Test
    public void switchedAndDraggedAppsAreTheHomeTabsAfterBack() {
        ManageAppActivity manage = onboardAndOpenManageApps(R.id.TELEGRAM, R.id.VIBER, R.id.INSTAGRAM);
        RecyclerView rows = manage.findViewById(R.id.mRecyclerView);
        assertEquals(Arrays.asList("whatsapp", "telegram", "viber", "instagram", "messenger"), rowNames(rows).subList(0, 5));

        drag(rows, 3, 1);
        assertEquals(Arrays.asList("whatsapp", "instagram", "telegram", "viber", "messenger"), rowNames(rows).subList(0, 5));
        // Telegram's row has moved down: its switch must still be Telegram's. Then Messenger on
        tapRow(rows, 2);
        tapRow(rows, 4);

        manage.onBackPressed();
        Intent home = shadowOf(manage).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Arrays.asList("ALL MESSAGES", "WHATSAPP", "INSTAGRAM", "VIBER", "MESSENGER"),
                tabTitles(Robolectric.buildActivity(HomeActivity.class, home).setup().get()));
    }

    /**
     * The first launch: onboarding with WhatsApp (preselected) and the tapped apps, Start, then
     * home's Settings and its manage-apps entry.
     */
    private ManageAppActivity onboardAndOpenManageApps(int... appBoxes) {
        grantNotificationAccess();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            tap(welcome, R.id.btn_next);
        }
        for (int appBox : appBoxes) {
            tap(welcome, appBox);
        }
        tap(welcome, R.id.btn_next);
        tap(welcome, R.id.btn_next);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        shadowOf(home).clickMenuItem(R.id.settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tap(settings, R.id.appManageOption);
        return Robolectric.buildActivity(ManageAppActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rowNames(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static void tapRow(RecyclerView rows, int position) {
        rows.getChildAt(position).findViewById(R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags the row at position from by its handle, as a finger does, until it passes the top of
     * the row at position to (upwards only, and not to the first row: the list would scroll
     * there for as long as the finger stays), then lifts.
     */
    private static void drag(RecyclerView rows, int from, int to) {
        View row = rows.getChildAt(from);
        View handle = row.findViewById(R.id.image_menu);
        Rect bounds = new Rect();
        handle.getDrawingRect(bounds);
        rows.offsetDescendantRectToMyCoords(handle, bounds);
        float x = bounds.centerX();
        float y = bounds.centerY();
        float dy = rows.getChildAt(to).getTop() - row.getTop() - 1;
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        // The first move hands the gesture to the drag, the second one moves the row
        touch(rows, MotionEvent.ACTION_MOVE, x, y + dy);
        touch(rows, MotionEvent.ACTION_MOVE, x, y + dy);
        touch(rows, MotionEvent.ACTION_UP, x, y + dy);
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
    }

    private static void touch(RecyclerView rows, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        rows.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> tabTitles(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvTabTitle)).getText().toString());
        }
        return titles;
    }
}
