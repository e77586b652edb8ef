package com.evneza.undelete.reveal.social.media.messages;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Activity.ChatActivityWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Database.DatabaseHandlerWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.activity.UserDataActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.UserImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * WhatsApp's chat: its gallery menu and its media bubbles open the media screens, and only once
 * reading storage is allowed; until then they ask for it.
 */
public class ChatRulesTest extends AppTest {

    private static final String[] READ_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void galleryMenuAsksForStorageThenOpensMediaScreen() {
        Activity chat = openWhatsAppChat("Alice", "Hello");

        shadowOf(chat).clickMenuItem(R.id.gallery);
        assertAsksForStorageOnly(chat);

        shadowOf(app).grantPermissions(READ_STORAGE);
        shadowOf(chat).clickMenuItem(R.id.gallery);
        Intent media = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserDataActivity.class.getName(), media.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(UserDataActivity.class, media).setup().get().isFinishing());
    }

    @Test
    public void photoBubbleOpensImageScreenOtherTextTheMediaScreenOnceStorageIsAllowed() {
        Activity chat = openWhatsAppChat("Alice", "\ud83d\udcf7 Photo", "Hello");
        RecyclerView messages = (RecyclerView) ((ViewGroup) chat.findViewById(R.id.chatview)).getChildAt(0);

        // Rows: the date header, then the two messages.
        messages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.msg_bg).performClick();
        assertAsksForStorageOnly(chat);

        shadowOf(app).grantPermissions(READ_STORAGE);
        messages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.msg_bg).performClick();
        assertEquals(UserImageActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        messages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.msg_bg).performClick();
        assertEquals(UserDataActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    /** The only screen started is Android's permission request, for reading storage. */
    private static void assertAsksForStorageOnly(Activity chat) {
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(chat).getNextStartedActivity().getAction());
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertArrayEquals(READ_STORAGE, shadowOf(chat).getLastRequestedPermission().requestedPermissions);
    }

    /** Posts the messages and starts the chat with the intent the WhatsApp list's row sends. */
    private Activity openWhatsAppChat(String sender, String... texts) {
        enableApps(ChatApp.WHATSAPP.id);
        grantNotificationAccess();
        for (String text : texts) {
            post(ChatApp.WHATSAPP.packageName, sender, text);
        }
        Intent open = new Intent(app, ChatActivityWhatsApp.class)
                .putExtra("table", new DatabaseHandlerWhatsApp(app).getUserDataDetailsWhatsApp().get(sender))
                .putExtra("user", sender);
        Activity chat = Robolectric.buildActivity(ChatActivityWhatsApp.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }
}
