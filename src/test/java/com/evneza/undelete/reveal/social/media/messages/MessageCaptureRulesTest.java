package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Activity.ChatActivityWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WhatsappFragment;
import com.evneza.undelete.reveal.social.media.messages.ChatHeadSettings.ChatHeadSetupActivity;
import com.evneza.undelete.reveal.social.media.messages.NotificationSettings.NotificationSetupActivity;
import com.evneza.undelete.reveal.social.media.messages.services.MyAppLockService;
import com.evneza.undelete.reveal.social.media.messages.services.TempService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import static com.evneza.undelete.reveal.social.media.messages.MessageCaptureTest.badge;
import static com.evneza.undelete.reveal.social.media.messages.MessageCaptureTest.row;
import static com.evneza.undelete.reveal.social.media.messages.MessageCaptureTest.rows;
import static com.evneza.undelete.reveal.social.media.messages.MessageCaptureTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2's rules, once, with WhatsApp enabled and the home screen open: the open chat of the
 * sender, re-posts, what is not stored, and the notification and chat head settings.
 */
public class MessageCaptureRulesTest extends AppTest {

    private HomeActivity home;

    @Before
    public void openHome() {
        enableApps(ChatApp.WHATSAPP.id);
        grantNotificationAccess();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void openChatOfTheSenderGetsItsNewMessagesOnly() {
        post("com.whatsapp", "Alice", "Are you there?");
        Activity chat = openChat(0);

        post("com.whatsapp", "Alice", "Call me");
        post("com.whatsapp", "Bob", "Lunch?");

        String shown = String.join("\n", chatRows(chat));
        assertTrue(shown, shown.contains("| Are you there? |") && shown.contains("| Call me |"));
        assertFalse(shown, shown.contains("Lunch?"));
    }

    @Test
    public void repostedNotificationAddsNothing() {
        post("com.whatsapp", "Alice", "Are you there?");
        post("com.whatsapp", "Alice", "Are you there?");

        assertEquals(1, rows(WhatsappFragment.reference).size());
        assertEquals("1", badge(home, "whatsapp"));
        List<String> chatRows = chatRows(openChat(0));
        assertEquals(chatRows.toString(), 1, chatRows.stream().filter(r -> r.contains("| Are you there? |")).count());
    }

    @Test
    public void otherPackagesDisabledAppsAndBlockedSendersStoreNothing() {
        post("com.example.chat", "Alice", "Not a messenger");
        post("com.viber.voip", "Alice", "Viber is not enabled");
        assertEquals(0, rows(AllMessageFragment.reference).size());
        assertEquals("", badge(home, "whatsapp"));

        post("com.whatsapp", "Alice", "Are you there?");
        RecyclerView list = WhatsappFragment.reference.getView().findViewById(R.id.recycler_view);
        row(list, 0).findViewById(R.id.blockLayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        post("com.whatsapp", "Alice", "Blocked now");

        List<String> allRows = rows(AllMessageFragment.reference);
        assertEquals(1, allRows.size());
        assertTrue(allRows.get(0), allRows.get(0).contains("| Are you there? |"));
        assertEquals("1", badge(home, "whatsapp"));
    }

    @Test
    public void notificationSettingDecidesTheAppsOwnNotification() {
        startLockServiceStartedByHome();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        post("com.whatsapp", "Alice", "Are you there?");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("Alice: Are you there?", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Notification.BADGE_ICON_SMALL, shadowOf(notifications).getAllNotifications().get(0).getBadgeIconType());

        tapSettingsRow(Robolectric.buildActivity(NotificationSetupActivity.class).setup().get(), "WhatsApp");
        post("com.whatsapp", "Alice", "Call me");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("2", badge(home, "whatsapp"));
    }

    @Test
    public void chatHeadSettingWithOverlayPermissionShowsTheOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).clearStartedServices();
        post("com.whatsapp", "Alice", "Are you there?");
        assertNull(shadowOf(app).getNextStartedService());

        tapSettingsRow(Robolectric.buildActivity(ChatHeadSetupActivity.class).setup().get(), "WhatsApp");
        ShadowSettings.setCanDrawOverlays(false);
        post("com.whatsapp", "Alice", "Call me");
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        post("com.whatsapp", "Alice", "Call me now");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TempService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("showIcon", false));

        ServiceController<TempService> overlay = Robolectric.buildService(TempService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        View overlayView = overlay.get().mNavBarView;
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(TempService.mWindowManager)).getViews().contains(overlayView));
        Drawable shown = ((ImageView) overlayView.findViewById(R.id.imageView1)).getDrawable();
        assertEquals(R.drawable.ic_launcher, shadowOf(shown).getCreatedFromResId());
        // The strip leaves focus and the touches around it to the app below
        int passThrough = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        assertEquals(passThrough, ((WindowManager.LayoutParams) overlayView.getLayoutParams()).flags & passThrough);
        // A sticky restart brings no intent and shows the scroll hint
        overlay.get().onStartCommand(null, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        shown = ((ImageView) overlayView.findViewById(R.id.imageView1)).getDrawable();
        assertEquals(R.drawable.scroll_find, shadowOf(shown).getCreatedFromResId());
        // Removes the overlay, so its five-second stop finds no window to post to
        overlay.destroy();
    }

    /** Taps the WhatsApp list's row at position and starts the chat it asks for. */
    private Activity openChat(int position) {
        RecyclerView list = WhatsappFragment.reference.getView().findViewById(R.id.recycler_view);
        row(list, position).findViewById(R.id.messageContainer).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivityWhatsApp.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChatActivityWhatsApp.class, intent).setup().get();
    }

    private static List<String> chatRows(Activity chat) {
        ViewGroup chatView = chat.findViewById(R.id.chatview);
        return rows((RecyclerView) chatView.getChildAt(0));
    }

    /** Taps the row of a settings screen's list whose title is appName. */
    private static void tapSettingsRow(Activity screen, String appName) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains("| " + appName + " |")) {
                row.findViewById(R.id.mainLayout).performClick();
                return;
            }
        }
        throw new AssertionError(appName + " has no row");
    }

    /** Starts MyAppLockService from the intent home started it with. */
    private void startLockServiceStartedByHome() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(MyAppLockService.class.getName())) {
                Robolectric.buildService(MyAppLockService.class, intent).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("home did not start MyAppLockService");
    }
}
