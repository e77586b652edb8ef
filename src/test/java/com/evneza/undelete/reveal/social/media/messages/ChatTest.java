package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6 for each of the 12 apps: a conversation opened from the app's home tab shows the sender's
 * messages under a date header; the menu's delete drops it only on YES; the panel's button opens
 * the messenger or its store page.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChatTest extends AppTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> apps() {
        List<Object[]> apps = new ArrayList<>();
        for (ChatApp chatApp : ChatApp.values()) {
            apps.add(new Object[]{chatApp});
        }
        return apps;
    }

    private final ChatApp chatApp;
    private ActivityController<HomeActivity> home;

    public ChatTest(ChatApp chatApp) {
        this.chatApp = chatApp;
    }

    @Test
    public void rowOpensChatUnderDateHeaderAndDeleteDropsItOnYesOnly() throws Exception {
        String day = Utils.retrieveTimeDate(System.currentTimeMillis());
        Activity chat = openChatFromHome("Alice", "See you at noon", "Bring the keys");

        // The message list is the chat view's first child; the panel under it is not read here.
        View messages = ((ViewGroup) chat.findViewById(R.id.chatview)).getChildAt(0);
        assertEquals(Arrays.asList(day, "Alice", "See you at noon", "HH:mm", "Alice", "Bring the keys", "HH:mm"),
                shownTexts(messages));

        clickDialogButton(chat, R.id.delete, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(chat.isFinishing());
        assertNull(shadowOf(chat).getNextStartedActivity());
        refreshHome(new Intent(app, HomeActivity.class).putExtra("needRefresh", true));
        assertEquals(1, homeList().getAdapter().getItemCount());

        clickDialogButton(chat, R.id.delete, DialogInterface.BUTTON_POSITIVE);
        assertTrue(chat.isFinishing());
        Intent back = shadowOf(chat).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        refreshHome(back);
        assertEquals(0, homeList().getAdapter().getItemCount());
    }

    @Test
    public void panelOpensStorePageOrInstalledMessengerAfterWarning() throws Exception {
        Activity chat = openChatFromHome("Alice", "Hello");
        int buttonId = app.getResources().getIdentifier("moveTo" + chatApp.chat.getSimpleName().substring("ChatActivity".length()),
                "id", app.getPackageName());
        View button = chat.findViewById(buttonId);

        button.performClick();
        Intent store = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + chatApp.packageName, store.getDataString());

        ComponentName launcher = installWithLauncher(chatApp.packageName);
        button.performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(launcher, shadowOf(chat).getNextStartedActivity().getComponent());
    }

    @Test
    public void warningOkStartsNothingWhenTheMessengerHasNoLauncherScreen() throws Exception {
        Activity chat = openChatFromHome("Alice", "Hello");
        install(chatApp.packageName);
        chat.findViewById(app.getResources().getIdentifier("moveTo" + chatApp.chat.getSimpleName().substring("ChatActivity".length()),
                "id", app.getPackageName())).performClick();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(warning.isShowing());
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** Posts the messages, starts home on the app's tab and taps the conversation's row. */
    private Activity openChatFromHome(String sender, String... texts) throws Exception {
        enableApps(chatApp.id);
        grantNotificationAccess();
        for (String text : texts) {
            post(chatApp.packageName, sender, text);
        }
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("from", chatApp.title)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = homeList();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainView).performClick();
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(chatApp.chat.getName(), open.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(chatApp.chat, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** Home is singleTask, so Android hands a new intent to the running instance. */
    private void refreshHome(Intent intent) {
        home.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView homeList() throws Exception {
        return (RecyclerView) chatApp.fragmentReference().getView().findViewById(R.id.recycler_view);
    }

    private static void clickDialogButton(Activity activity, int menuItemId, int button) {
        shadowOf(activity).clickMenuItem(menuItemId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private ComponentName installWithLauncher(String packageName) {
        install(packageName);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    /** The non-empty texts a user sees in the view, top to bottom, with times of day as "HH:mm". */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectShownTexts(view, texts);
        return texts;
    }

    private static void collectShownTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replaceAll("^\\d\\d:\\d\\d$", "HH:mm"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
