package com.evneza.undelete.reveal.social.media.messages.services;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Activity.ChatActivityHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.BlockUsersObjectHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.DatabaseHandlerBlockUsersHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Database.DatabaseHandlerHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Activity.ChatActivityImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.BlockUsersObjectImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.DatabaseHandlerBlockUsersImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Database.DatabaseHandlerImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Activity.ChatActivityInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.BlockUsersObjectInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.DatabaseHandlerBlockUsersInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Database.DatabaseHandlerInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Activity.ChatActivityKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.BlockUsersObjectKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.DatabaseHandlerBlockUsersKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Database.DatabaseHandlerKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Activity.ChatActivityLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.BlockUsersObjectLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.DatabaseHandlerBlockUsersLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Database.DatabaseHandlerLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Activity.ChatActivityLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.BlockUsersObjectLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.DatabaseHandlerBlockUsersLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Database.DatabaseHandlerLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Activity.ChatActivityMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.BlockUsersObjectMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.DatabaseHandlerBlockUsersMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Database.DatabaseHandlerMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Activity.ChatActivityTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.BlockUsersObjectTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.DatabaseHandlerBlockUsersTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Database.DatabaseHandlerTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Activity.ChatActivityViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.BlockUsersObjectViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.DatabaseHandlerBlockUsersViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Database.DatabaseHandlerViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Activity.ChatActivityVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.BlockUsersObjectVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.DatabaseHandlerBlockUsersVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Database.DatabaseHandlerVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Activity.ChatActivityWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.BlockUsersObjectWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.DatabaseHandlerBlockUsersWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Database.DatabaseHandlerWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Activity.ChatActivityWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.BlockUsersObjectWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.DatabaseHandlerBlockUsersWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Database.DatabaseHandlerWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.AppUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.ApplicationModel;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.DatabaseHandlerApplications;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.HikeFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ImoFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.InstagramFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.KakaoTalkFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LineFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LinkedinFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.MessengerFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.TelegramFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ViberFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.VkFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WeChatFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WhatsappFragment;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Captures the messages of the 12 supported messengers from their notifications. Each message is
 * stored through that app's DatabaseHandler in the order its readers need (user_values_ entry,
 * per-sender table, last_message_with_time row), counted on the app's unread badge and handed to
 * the open screens. The app's notification and chat head settings then decide whether this app
 * posts its own notification and shows the TempService overlay.
 */
public class NotificationService1 extends NotificationListenerService {

    private static final String TAG = "NotificationService1";

    public NotificationService1() {
    }

    // Shapes of the per-app calls that bind() ties to one app's own classes.
    interface Query<T> {
        T get();
    }

    interface Lookup {
        String get(String key);
    }

    interface Pair {
        void put(String sender, String uniqueKey);
    }

    interface Row {
        void put(String sender, String text, String time);
    }

    interface Store {
        void put(Context context, String sender, String text, String shortTime, byte[] icon, long fullTime);
    }

    interface Show {
        void show(Message message);
    }

    /**
     * Everything that differs between the 12 apps. The DatabaseHandler calls keep the names of the
     * handler methods they are bound to, without the app suffix.
     */
    static class AppCalls {
        // Lower-case id, as stored in the applications database and passed to addBadge_
        String appId;
        // AppUtils.KY_<APP>_COUNTER
        String counterKey;
        // The <APP> of the KEY_NOTIFICATION_<APP> and KEY_CHAT_HEAD_<APP> preferences
        String settingsName;
        Query<HashMap<String, String>> getUserDataDetails;
        Pair InsertUserTableData;
        Lookup getLastMessage;
        Store createTableIfNotExistAndInsertData;
        Query<List<String>> getMainDataString;
        Row UpdateLastMessage;
        Row INSERT_LAST_MESSAGE_AND_TIME;
        List<String> blockedUsers = new ArrayList<>();
        // Refreshes the app's fragment and gives the message to its chat screen
        Show show;

        AppCalls(String appId, String counterKey, String settingsName,
                 Query<HashMap<String, String>> getUserDataDetails, Pair InsertUserTableData, Lookup getLastMessage,
                 Store createTableIfNotExistAndInsertData, Query<List<String>> getMainDataString,
                 Row UpdateLastMessage, Row INSERT_LAST_MESSAGE_AND_TIME) {
            this.appId = appId;
            this.counterKey = counterKey;
            this.settingsName = settingsName;
            this.getUserDataDetails = getUserDataDetails;
            this.InsertUserTableData = InsertUserTableData;
            this.getLastMessage = getLastMessage;
            this.createTableIfNotExistAndInsertData = createTableIfNotExistAndInsertData;
            this.getMainDataString = getMainDataString;
            this.UpdateLastMessage = UpdateLastMessage;
            this.INSERT_LAST_MESSAGE_AND_TIME = INSERT_LAST_MESSAGE_AND_TIME;
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // A group summary only repeats its children, and ongoing notifications (calls, uploads)
        // carry no message.
        if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0 || sbn.isOngoing()) {
            return;
        }
        Bundle extras = notification.extras;
        // In a group conversation the conversation title names the chat; otherwise the title is
        // the sender.
        CharSequence title = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE);
        if (title == null) {
            title = extras.getCharSequence(Notification.EXTRA_TITLE);
        }
        CharSequence content = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (title == null || content == null) {
            return;
        }

        final AppCalls app = bind(sbn.getPackageName());
        if (app == null || !isAppEnabled(app.appId)) {
            return;
        }
        final String sender = title.toString();
        final String text = content.toString();
        if (app.blockedUsers.contains(sender)) {
            Log.e(TAG, "blocked sender------------ " + sender);
            return;
        }

        // The readers find a sender's table only through user_values_, so the sender is
        // registered before anything is stored. DeleteEverything empties that table, so this is
        // checked for every message. The key is also the table name: see getUniqueKey.
        String uniqueKey = app.getUserDataDetails.get().get(sender);
        if (uniqueKey == null) {
            app.InsertUserTableData.put(sender, getUniqueKey(sender));
        } else if (text.equals(app.getLastMessage.get(uniqueKey))) {
            // Messengers post a notification again when they update it, with the same text
            Log.e(TAG, "same text as the last stored one------------ " + sender);
            return;
        }

        final Bitmap icon = getLargeIcon(notification);
        byte[] iconBytes = null;
        if (icon != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
            iconBytes = stream.toByteArray();
        }
        long fullTime = System.currentTimeMillis();
        // The bubble shows the short time as it is; the lists parse the full one with
        // "dd:MM:yyyy HH:mm:ss".
        final String shortTime = new SimpleDateFormat("HH:mm").format(new Date(fullTime));
        String time = Utils.retrieveTimeDateSpecialFormat(fullTime);
        app.createTableIfNotExistAndInsertData.put(this, sender, text, shortTime, iconBytes, fullTime);
        if (app.getMainDataString.get().contains(sender)) {
            app.UpdateLastMessage.put(sender, text, time);
        } else {
            app.INSERT_LAST_MESSAGE_AND_TIME.put(sender, text, time);
        }
        Log.e(TAG, "stored------------ " + app.appId + " / " + sender);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.edit().putInt(app.counterKey, prefs.getInt(app.counterKey, 0) + 1).commit();
        final boolean notificationOn = prefs.getBoolean("KEY_NOTIFICATION_" + app.settingsName, true);
        final boolean chatHeadOn = prefs.getBoolean("KEY_CHAT_HEAD_" + app.settingsName, false);

        // Screens and the overlay are touched on the main thread only
        new Handler(Looper.getMainLooper()).post(() -> {
            if (HomeActivity.reference != null) {
                HomeActivity.reference.addBadge_(app.appId);
            }
            if (AllMessageFragment.reference != null) {
                AllMessageFragment.reference.refreshData();
            }
            app.show.show(new Message(0L, sender, icon, shortTime, new TextContent(text), false, false));

            // makenoti needs the channel of API 26, so older versions post nothing here
            if (notificationOn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && MyAppLockService.reference != null) {
                MyAppLockService.reference.makenoti(sender + ": " + text);
            }
            // Before Android M the overlay permission is granted at install
            if (chatHeadOn && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this))) {
                startService(new Intent(this, TempService.class).putExtra("showIcon", true));
            }
        });
    }

    /**
     * The sender's key in user_values_, which the handlers also use as the sender's table name.
     * It is a bare SQLite identifier (DatabaseHandlerImo does not quote table names) of fixed
     * length that contains no fixed table name, because the handlers test a table's existence
     * with a substring match against every table name.
     */
    private String getUniqueKey(String sender) {
        return String.format("user_%08x", sender.hashCode());
    }

    /**
     * Apps are enabled in the applications database under their lower-case name; "kakao talk"
     * may still carry its space.
     */
    private boolean isAppEnabled(String appId) {
        for (ApplicationModel model : new DatabaseHandlerApplications(this).getAllAppObjects()) {
            if (model.getAppName().replaceAll(" ", "").equals(appId)) {
                return true;
            }
        }
        return false;
    }

    private Bitmap getLargeIcon(Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (notification.getLargeIcon() == null) {
                return null;
            }
            Drawable drawable = notification.getLargeIcon().loadDrawable(this);
            return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        }
        return notification.largeIcon;
    }

    /**
     * Binds the calls of the app that posts from packageName. Any other package, this app's own
     * included, gives null.
     */
    private AppCalls bind(String packageName) {
        AppCalls app;
        if (packageName.equals(AppUtils.PACKAGE_WHATSAPP)) {
            DatabaseHandlerWhatsApp db = new DatabaseHandlerWhatsApp(this);
            app = new AppCalls(AppUtils.WHATSAPP, AppUtils.KY_WHATSAPP_COUNTER, "WHATSAPP",
                    db::getUserDataDetailsWhatsApp, db::InsertUserTableDataWhatsApp, db::getLastMessageWhatsApp,
                    db::createTableIfNotExistAndInsertDataWhatsApp, db::getMainDataStringWhatsApp,
                    db::UpdateLastMessageWhatsApp, db::INSERT_LAST_MESSAGE_AND_TIMEWhatsApp);
            for (BlockUsersObjectWhatsApp user : new DatabaseHandlerBlockUsersWhatsApp(this).getAllBlockUsersObjects()) {
                app.blockedUsers.add(user.getUserName());
            }
            app.show = message -> {
                if (WhatsappFragment.reference != null) WhatsappFragment.reference.refreshData();
                if (ChatActivityWhatsApp.reference != null) ChatActivityWhatsApp.reference.addMessage(message);
            };
        } else if (packageName.equals(AppUtils.PACKAGE_FACEBOOK_MESSENGER)) {
            DatabaseHandlerMessenger db = new DatabaseHandlerMessenger(this);
            app = new AppCalls(AppUtils.MESSENGER, AppUtils.KY_MESSENGER_COUNTER, "MESSENGER",
                    db::getUserDataDetailsMessenger, db::InsertUserTableDataMessenger, db::getLastMessageMessenger,
                    db::createTableIfNotExistAndInsertDataMessenger, db::getMainDataStringMessenger,
                    db::UpdateLastMessageMessenger, db::INSERT_LAST_MESSAGE_AND_TIMEMessenger);
            for (BlockUsersObjectMessenger user : new DatabaseHandlerBlockUsersMessenger(this).getAllBlockUsersObjects()) {
                app.blockedUsers.add(user.getUserName());
            }
            app.show = message -> {
                if (MessengerFragment.reference != null) MessengerFragment.reference.refreshData();
                if (ChatActivityMessenger.reference != null) ChatActivityMessenger.reference.addMessage(message);
            };
        } else if (packageName.equals(AppUtils.PACKAGE_VIBER)) {
            DatabaseHandlerViber db = new DatabaseHandlerViber(this);
            app = new AppCalls(AppUtils.VIBER, AppUtils.KY_VIBER_COUNTER, "VIBER",
                    db::getUserDataDetailsViber, db::InsertUserTableDataViber, db::getLastMessageViber,
                    db::createTableIfNotExistAndInsertDataViber, db::getMainDataStringViber,
                    db::UpdateLastMessageViber, db::INSERT_LAST_MESSAGE_AND_TIMEViber);
            for (BlockUsersObjectViber user : new DatabaseHandlerBlockUsersViber(this).getAllBlockUsersObjects()) {
                app.blockedUsers.add(user.getUserName());
            }
            app.show = message -> {
                if (ViberFragment.reference != null) ViberFragment.reference.refreshData();
                if (ChatActivityViber.reference != null) ChatActivityViber.reference.addMessage(message);
            };
        } else if (packageName.equals(AppUtils.PACKAGE_TELEGRAM)) {
            DatabaseHandlerTelegram db = new DatabaseHandlerTelegram(this);
            app = new AppCalls(AppUtils.TELEGRAM, AppUtils.KY_TELEGRAM_COUNTER, "TELEGRAM",
                    db::getUserDataDetailsTelegram, db::InsertUserTableDataTelegram, db::getLastMessageTelegram,
                    db::createTableIfNotExistAndInsertDataTelegram, db::getMainDataStringTelegram,
                    db::UpdateLastMessageTelegram, db::INSERT_LAST_MESSAGE_AND_TIMETelegram);
            for (BlockUsersObjectTelegram user : new DatabaseHandlerBlockUsersTelegram(this).getAllBlockUsersObjects()) {
                app.blockedUsers.add(user.getUserName());
            }
            app.show = message -> {
                if (TelegramFragment.reference != null) TelegramFragment.reference.refreshData();
                if (ChatActivityTelegram.reference != null) ChatActivityTelegram.reference.addMessage(message);
            };
        } else if (packageName.equals(AppUtils.PACKAGE_INSTAGRAM)) {
            DatabaseHandlerInstagram db = new DatabaseHandlerInstagram(this);
            app = new AppCalls(AppUtils.INSTAGRAM, AppUtils.KY_INSTAGRAM_COUNTER, "INSTAGRAM",
                    db::getUserDataDetailsInstagram, db::InsertUserTableDataInstagram, db::getLastMessageInstagram,
                    db::createTableIfNotExistAndInsertDataInstagram, db::getMainDataStringInstagram,
                    db::UpdateLastMessageInstagram, db::INSERT_LAST_MESSAGE_AND_TIMEInstagram);
            for (BlockUsersObjectInstagram user : new DatabaseHandlerBlockUsersInstagram(this).getAllBlockUsersObjects()) {
                app.blockedUsers.add(user.getUserName());
            }
            app.show = message -> {
                if (InstagramFragment.reference != null) InstagramFragment.reference.refreshData();
                if (ChatActivityInstagram.reference != null) ChatActivityInstagram.reference.addMessage(message);
            };
        } else if (packageName.equals(AppUtils.PACKAGE_WECHAT)) {
            DatabaseHandlerWeChat db = new DatabaseHandlerWeChat(this);
            app = new AppCalls(AppUtils.WECHAT, AppUtils.KY_WECHAT_COUNTER, "WECHAT",
                    db::getUserDataDetailsWeChat, db::InsertUserTableDataWeChat, db::getLastMessageWeChat,
                    db::createTableIfNotExistAndInsertDataWeChat, db::getMainDataStringWeChat,
                    db::UpdateLastMessageWeChat, db::INSERT_LAST_MESSAGE_AND_TIMEWeChat);
            for (BlockUsersObjectWeChat user : new DatabaseHandlerBlockUsersWeChat(this).getAllBlockUsersObjects()) {
                app.blockedUsers.add(user.getUserName());
            }
            app.show = message -> {
                if (WeChatFragment.reference != null) WeChatFragment.reference.refreshData();
                if (ChatActivityWeChat.reference != null) ChatActivityWeChat.reference.addMessage(message);
            };
        } else if (packageName.equals(AppUtils.PACKAGE_KAKAO_TALK)) {
            DatabaseHandlerKakaoTalk db = new DatabaseHandlerKakaoTalk(this);
            app = new AppCalls(AppUtils.KAKAO_TALK, AppUtils.KY_KAKAO_TALK_COUNTER, "KAKAO_TALK",
                    db::getUserDataDetailsKakaoTalk, db::InsertUserTableDataKakaoTalk, db::getLastMessageKakaoTalk,
                    db::createTableIfNotExistAndInsertDataKakaoTalk, db::getMainDataStringKakaoTalk,
                    db::UpdateLastMessageKakaoTalk, db::INSERT_LAST_MESSAGE_AND_TIMEKakaoTalk);
            for (BlockUsersObjectKakaoTalk user : new DatabaseHandlerBlockUsersKakaoTalk(this).getAllBlockUsersObjects()) {
                app.blockedUsers.add(user.getUserName());
            }
            app.show = message -> {
                if (KakaoTalkFragment.reference != null) KakaoTalkFragment.reference.refreshData();
                if (ChatActivityKakaoTalk.reference != null) ChatActivityKakaoTalk.reference.addMessage(message);
            };
        } else if (packageName.equals(AppUtils.PACKAGE_LINE)) {
            DatabaseHandlerLine db = new DatabaseHandlerLine(this);
            app = new AppCalls(AppUtils.LINE, AppUtils.KY_LINE_COUNTER, "LINE",
                    db::getUserDataDetailsLine, db::InsertUserTableDataLine, db::getLastMessageLine,
                    db::createTableIfNotExistAndInsertDataLine, db::getMainDataStringLine,
                    db::UpdateLastMessageLine, db::INSERT_LAST_MESSAGE_AND_TIMELine);
            for (BlockUsersObjectLine user : new DatabaseHandlerBlockUsersLine(this).getAllBlockUsersObjects()) {
                app.blockedUsers.add(user.getUserName());
            }
            app.show = message -> {
                if (LineFragment.reference != null) LineFragment.reference.refreshData();
                if (ChatActivityLine.reference != null) ChatActivityLine.reference.addMessage(message);
            };
        } else if (packageName.equals(AppUtils.PACKAGE_HIKE)) {
            DatabaseHandlerHike db = new DatabaseHandlerHike(this);
            app = new AppCalls(AppUtils.HIKE, AppUtils.KY_HIKE_COUNTER, "HIKE",
                    db::getUserDataDetailsHike, db::InsertUserTableDataHike, db::getLastMessageHike,
                    db::createTableIfNotExistAndInsertDataHike, db::getMainDataStringHike,
                    db::UpdateLastMessageHike, db::INSERT_LAST_MESSAGE_AND_TIMEHike);
            for (BlockUsersObjectHike user : new DatabaseHandlerBlockUsersHike(this).getAllBlockUsersObjects()) {
                app.blockedUsers.add(user.getUserName());
            }
            app.show = message -> {
                if (HikeFragment.reference != null) HikeFragment.reference.refreshData();
                if (ChatActivityHike.reference != null) ChatActivityHike.reference.addMessage(message);
            };
        } else if (packageName.equals(AppUtils.PACKAGE_VK)) {
            DatabaseHandlerVk db = new DatabaseHandlerVk(this);
            app = new AppCalls(AppUtils.VK, AppUtils.KY_VK_COUNTER, "VK",
                    db::getUserDataDetailsVk, db::InsertUserTableDataVk, db::getLastMessageVk,
                    db::createTableIfNotExistAndInsertDataVk, db::getMainDataStringVk,
                    db::UpdateLastMessageVk, db::INSERT_LAST_MESSAGE_AND_TIMEVk);
            for (BlockUsersObjectVk user : new DatabaseHandlerBlockUsersVk(this).getAllBlockUsersObjects()) {
                app.blockedUsers.add(user.getUserName());
            }
            app.show = message -> {
                if (VkFragment.reference != null) VkFragment.reference.refreshData();
                if (ChatActivityVk.reference != null) ChatActivityVk.reference.addMessage(message);
            };
        } else if (packageName.equals(AppUtils.PACKAGE_IMO)) {
            DatabaseHandlerImo db = new DatabaseHandlerImo(this);
            app = new AppCalls(AppUtils.IMO, AppUtils.KY_IMO_COUNTER, "IMO",
                    db::getUserDataDetailsImo, db::InsertUserTableDataImo, db::getLastMessageImo,
                    db::createTableIfNotExistAndInsertDataImo, db::getMainDataStringImo,
                    db::UpdateLastMessageImo, db::INSERT_LAST_MESSAGE_AND_TIMEImo);
            for (BlockUsersObjectImo user : new DatabaseHandlerBlockUsersImo(this).getAllBlockUsersObjects()) {
                app.blockedUsers.add(user.getUserName());
            }
            app.show = message -> {
                if (ImoFragment.reference != null) ImoFragment.reference.refreshData();
                if (ChatActivityImo.reference != null) ChatActivityImo.reference.addMessage(message);
            };
        } else if (packageName.equals(AppUtils.PACKAGE_LINKEDIN)) {
            DatabaseHandlerLinkedin db = new DatabaseHandlerLinkedin(this);
            app = new AppCalls(AppUtils.LINKEDIN, AppUtils.KY_LINKEDIN_COUNTER, "LINKEDIN",
                    db::getUserDataDetailsLinkedin, db::InsertUserTableDataLinkedin, db::getLastMessageLinkedin,
                    db::createTableIfNotExistAndInsertDataLinkedin, db::getMainDataStringLinkedin,
                    db::UpdateLastMessageLinkedin, db::INSERT_LAST_MESSAGE_AND_TIMELinkedin);
            for (BlockUsersObjectLinkedin user : new DatabaseHandlerBlockUsersLinkedin(this).getAllBlockUsersObjects()) {
                app.blockedUsers.add(user.getUserName());
            }
            app.show = message -> {
                if (LinkedinFragment.reference != null) LinkedinFragment.reference.refreshData();
                if (ChatActivityLinkedin.reference != null) ChatActivityLinkedin.reference.addMessage(message);
            };
        } else {
            return null;
        }
        return app;
    }
}
