package com.evneza.undelete.reveal.social.media.messages.services;

import android.app.Notification;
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
import java.util.List;

/**
 * Captures the messages of the 12 supported messengers from their notifications. Each message is
 * stored through the posting app's own DatabaseHandler in the order its readers need (user_values_
 * entry, per-sender table, last_message_with_time row), counted on the app's unread badge and
 * handed to the open screens. The app's notification and chat head settings then decide whether
 * this app posts its own notification and shows the TempService overlay.
 */
public class NotificationService1 extends NotificationListenerService {

    private static final String TAG = "NotificationService1";

    public NotificationService1() {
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
        final String packageName = sbn.getPackageName();
        final String sender = title.toString();
        final String text = content.toString();

        final Bitmap icon = getLargeIcon(notification);
        long fullTime = System.currentTimeMillis();
        // The bubble shows the short time as it is; the lists parse the full one with
        // "dd:MM:yyyy HH:mm:ss".
        final String shortTime = new SimpleDateFormat("HH:mm").format(new Date(fullTime));
        String time = Utils.retrieveTimeDateSpecialFormat(fullTime);

        // One branch per app, on the posting package; any other package, this app's own included,
        // is not stored. The readers find a sender's table only through user_values_, so the
        // sender is registered before anything is stored. DeleteEverything empties that table, so
        // this is checked for every message. The key is also the table name: see getUniqueKey.
        final String appId;
        String counterKey;
        String settingsName;
        List<String> blockedUsers = new ArrayList<>();
        if (packageName.equals(AppUtils.PACKAGE_WHATSAPP)) {
            appId = AppUtils.WHATSAPP;
            counterKey = AppUtils.KY_WHATSAPP_COUNTER;
            settingsName = "WHATSAPP";
            DatabaseHandlerWhatsApp db = new DatabaseHandlerWhatsApp(this);
            for (BlockUsersObjectWhatsApp user : new DatabaseHandlerBlockUsersWhatsApp(this).getAllBlockUsersObjects()) {
                blockedUsers.add(user.getUserName());
            }
            if (!isWanted(appId, blockedUsers, sender)) {
                return;
            }
            String uniqueKey = db.getUserDataDetailsWhatsApp().get(sender);
            if (uniqueKey == null) {
                db.InsertUserTableDataWhatsApp(sender, getUniqueKey(sender));
            } else if (isRepeated(text, db.getLastMessageWhatsApp(uniqueKey), sender)) {
                return;
            }
            db.createTableIfNotExistAndInsertDataWhatsApp(this, sender, text, shortTime, getIconBytes(icon), fullTime);
            if (db.getMainDataStringWhatsApp().contains(sender)) {
                db.UpdateLastMessageWhatsApp(sender, text, time);
            } else {
                db.INSERT_LAST_MESSAGE_AND_TIMEWhatsApp(sender, text, time);
            }
        } else if (packageName.equals(AppUtils.PACKAGE_FACEBOOK_MESSENGER)) {
            appId = AppUtils.MESSENGER;
            counterKey = AppUtils.KY_MESSENGER_COUNTER;
            settingsName = "MESSENGER";
            DatabaseHandlerMessenger db = new DatabaseHandlerMessenger(this);
            for (BlockUsersObjectMessenger user : new DatabaseHandlerBlockUsersMessenger(this).getAllBlockUsersObjects()) {
                blockedUsers.add(user.getUserName());
            }
            if (!isWanted(appId, blockedUsers, sender)) {
                return;
            }
            String uniqueKey = db.getUserDataDetailsMessenger().get(sender);
            if (uniqueKey == null) {
                db.InsertUserTableDataMessenger(sender, getUniqueKey(sender));
            } else if (isRepeated(text, db.getLastMessageMessenger(uniqueKey), sender)) {
                return;
            }
            db.createTableIfNotExistAndInsertDataMessenger(this, sender, text, shortTime, getIconBytes(icon), fullTime);
            if (db.getMainDataStringMessenger().contains(sender)) {
                db.UpdateLastMessageMessenger(sender, text, time);
            } else {
                db.INSERT_LAST_MESSAGE_AND_TIMEMessenger(sender, text, time);
            }
        } else if (packageName.equals(AppUtils.PACKAGE_VIBER)) {
            appId = AppUtils.VIBER;
            counterKey = AppUtils.KY_VIBER_COUNTER;
            settingsName = "VIBER";
            DatabaseHandlerViber db = new DatabaseHandlerViber(this);
            for (BlockUsersObjectViber user : new DatabaseHandlerBlockUsersViber(this).getAllBlockUsersObjects()) {
                blockedUsers.add(user.getUserName());
            }
            if (!isWanted(appId, blockedUsers, sender)) {
                return;
            }
            String uniqueKey = db.getUserDataDetailsViber().get(sender);
            if (uniqueKey == null) {
                db.InsertUserTableDataViber(sender, getUniqueKey(sender));
            } else if (isRepeated(text, db.getLastMessageViber(uniqueKey), sender)) {
                return;
            }
            db.createTableIfNotExistAndInsertDataViber(this, sender, text, shortTime, getIconBytes(icon), fullTime);
            if (db.getMainDataStringViber().contains(sender)) {
                db.UpdateLastMessageViber(sender, text, time);
            } else {
                db.INSERT_LAST_MESSAGE_AND_TIMEViber(sender, text, time);
            }
        } else if (packageName.equals(AppUtils.PACKAGE_TELEGRAM)) {
            appId = AppUtils.TELEGRAM;
            counterKey = AppUtils.KY_TELEGRAM_COUNTER;
            settingsName = "TELEGRAM";
            DatabaseHandlerTelegram db = new DatabaseHandlerTelegram(this);
            for (BlockUsersObjectTelegram user : new DatabaseHandlerBlockUsersTelegram(this).getAllBlockUsersObjects()) {
                blockedUsers.add(user.getUserName());
            }
            if (!isWanted(appId, blockedUsers, sender)) {
                return;
            }
            String uniqueKey = db.getUserDataDetailsTelegram().get(sender);
            if (uniqueKey == null) {
                db.InsertUserTableDataTelegram(sender, getUniqueKey(sender));
            } else if (isRepeated(text, db.getLastMessageTelegram(uniqueKey), sender)) {
                return;
            }
            db.createTableIfNotExistAndInsertDataTelegram(this, sender, text, shortTime, getIconBytes(icon), fullTime);
            if (db.getMainDataStringTelegram().contains(sender)) {
                db.UpdateLastMessageTelegram(sender, text, time);
            } else {
                db.INSERT_LAST_MESSAGE_AND_TIMETelegram(sender, text, time);
            }
        } else if (packageName.equals(AppUtils.PACKAGE_INSTAGRAM)) {
            appId = AppUtils.INSTAGRAM;
            counterKey = AppUtils.KY_INSTAGRAM_COUNTER;
            settingsName = "INSTAGRAM";
            DatabaseHandlerInstagram db = new DatabaseHandlerInstagram(this);
            for (BlockUsersObjectInstagram user : new DatabaseHandlerBlockUsersInstagram(this).getAllBlockUsersObjects()) {
                blockedUsers.add(user.getUserName());
            }
            if (!isWanted(appId, blockedUsers, sender)) {
                return;
            }
            String uniqueKey = db.getUserDataDetailsInstagram().get(sender);
            if (uniqueKey == null) {
                db.InsertUserTableDataInstagram(sender, getUniqueKey(sender));
            } else if (isRepeated(text, db.getLastMessageInstagram(uniqueKey), sender)) {
                return;
            }
            db.createTableIfNotExistAndInsertDataInstagram(this, sender, text, shortTime, getIconBytes(icon), fullTime);
            if (db.getMainDataStringInstagram().contains(sender)) {
                db.UpdateLastMessageInstagram(sender, text, time);
            } else {
                db.INSERT_LAST_MESSAGE_AND_TIMEInstagram(sender, text, time);
            }
        } else if (packageName.equals(AppUtils.PACKAGE_WECHAT)) {
            appId = AppUtils.WECHAT;
            counterKey = AppUtils.KY_WECHAT_COUNTER;
            settingsName = "WECHAT";
            DatabaseHandlerWeChat db = new DatabaseHandlerWeChat(this);
            for (BlockUsersObjectWeChat user : new DatabaseHandlerBlockUsersWeChat(this).getAllBlockUsersObjects()) {
                blockedUsers.add(user.getUserName());
            }
            if (!isWanted(appId, blockedUsers, sender)) {
                return;
            }
            String uniqueKey = db.getUserDataDetailsWeChat().get(sender);
            if (uniqueKey == null) {
                db.InsertUserTableDataWeChat(sender, getUniqueKey(sender));
            } else if (isRepeated(text, db.getLastMessageWeChat(uniqueKey), sender)) {
                return;
            }
            db.createTableIfNotExistAndInsertDataWeChat(this, sender, text, shortTime, getIconBytes(icon), fullTime);
            if (db.getMainDataStringWeChat().contains(sender)) {
                db.UpdateLastMessageWeChat(sender, text, time);
            } else {
                db.INSERT_LAST_MESSAGE_AND_TIMEWeChat(sender, text, time);
            }
        } else if (packageName.equals(AppUtils.PACKAGE_KAKAO_TALK)) {
            appId = AppUtils.KAKAO_TALK;
            counterKey = AppUtils.KY_KAKAO_TALK_COUNTER;
            settingsName = "KAKAO_TALK";
            DatabaseHandlerKakaoTalk db = new DatabaseHandlerKakaoTalk(this);
            for (BlockUsersObjectKakaoTalk user : new DatabaseHandlerBlockUsersKakaoTalk(this).getAllBlockUsersObjects()) {
                blockedUsers.add(user.getUserName());
            }
            if (!isWanted(appId, blockedUsers, sender)) {
                return;
            }
            String uniqueKey = db.getUserDataDetailsKakaoTalk().get(sender);
            if (uniqueKey == null) {
                db.InsertUserTableDataKakaoTalk(sender, getUniqueKey(sender));
            } else if (isRepeated(text, db.getLastMessageKakaoTalk(uniqueKey), sender)) {
                return;
            }
            db.createTableIfNotExistAndInsertDataKakaoTalk(this, sender, text, shortTime, getIconBytes(icon), fullTime);
            if (db.getMainDataStringKakaoTalk().contains(sender)) {
                db.UpdateLastMessageKakaoTalk(sender, text, time);
            } else {
                db.INSERT_LAST_MESSAGE_AND_TIMEKakaoTalk(sender, text, time);
            }
        } else if (packageName.equals(AppUtils.PACKAGE_LINE)) {
            appId = AppUtils.LINE;
            counterKey = AppUtils.KY_LINE_COUNTER;
            settingsName = "LINE";
            DatabaseHandlerLine db = new DatabaseHandlerLine(this);
            for (BlockUsersObjectLine user : new DatabaseHandlerBlockUsersLine(this).getAllBlockUsersObjects()) {
                blockedUsers.add(user.getUserName());
            }
            if (!isWanted(appId, blockedUsers, sender)) {
                return;
            }
            String uniqueKey = db.getUserDataDetailsLine().get(sender);
            if (uniqueKey == null) {
                db.InsertUserTableDataLine(sender, getUniqueKey(sender));
            } else if (isRepeated(text, db.getLastMessageLine(uniqueKey), sender)) {
                return;
            }
            db.createTableIfNotExistAndInsertDataLine(this, sender, text, shortTime, getIconBytes(icon), fullTime);
            if (db.getMainDataStringLine().contains(sender)) {
                db.UpdateLastMessageLine(sender, text, time);
            } else {
                db.INSERT_LAST_MESSAGE_AND_TIMELine(sender, text, time);
            }
        } else if (packageName.equals(AppUtils.PACKAGE_HIKE)) {
            appId = AppUtils.HIKE;
            counterKey = AppUtils.KY_HIKE_COUNTER;
            settingsName = "HIKE";
            DatabaseHandlerHike db = new DatabaseHandlerHike(this);
            for (BlockUsersObjectHike user : new DatabaseHandlerBlockUsersHike(this).getAllBlockUsersObjects()) {
                blockedUsers.add(user.getUserName());
            }
            if (!isWanted(appId, blockedUsers, sender)) {
                return;
            }
            String uniqueKey = db.getUserDataDetailsHike().get(sender);
            if (uniqueKey == null) {
                db.InsertUserTableDataHike(sender, getUniqueKey(sender));
            } else if (isRepeated(text, db.getLastMessageHike(uniqueKey), sender)) {
                return;
            }
            db.createTableIfNotExistAndInsertDataHike(this, sender, text, shortTime, getIconBytes(icon), fullTime);
            if (db.getMainDataStringHike().contains(sender)) {
                db.UpdateLastMessageHike(sender, text, time);
            } else {
                db.INSERT_LAST_MESSAGE_AND_TIMEHike(sender, text, time);
            }
        } else if (packageName.equals(AppUtils.PACKAGE_VK)) {
            appId = AppUtils.VK;
            counterKey = AppUtils.KY_VK_COUNTER;
            settingsName = "VK";
            DatabaseHandlerVk db = new DatabaseHandlerVk(this);
            for (BlockUsersObjectVk user : new DatabaseHandlerBlockUsersVk(this).getAllBlockUsersObjects()) {
                blockedUsers.add(user.getUserName());
            }
            if (!isWanted(appId, blockedUsers, sender)) {
                return;
            }
            String uniqueKey = db.getUserDataDetailsVk().get(sender);
            if (uniqueKey == null) {
                db.InsertUserTableDataVk(sender, getUniqueKey(sender));
            } else if (isRepeated(text, db.getLastMessageVk(uniqueKey), sender)) {
                return;
            }
            db.createTableIfNotExistAndInsertDataVk(this, sender, text, shortTime, getIconBytes(icon), fullTime);
            if (db.getMainDataStringVk().contains(sender)) {
                db.UpdateLastMessageVk(sender, text, time);
            } else {
                db.INSERT_LAST_MESSAGE_AND_TIMEVk(sender, text, time);
            }
        } else if (packageName.equals(AppUtils.PACKAGE_IMO)) {
            appId = AppUtils.IMO;
            counterKey = AppUtils.KY_IMO_COUNTER;
            settingsName = "IMO";
            DatabaseHandlerImo db = new DatabaseHandlerImo(this);
            for (BlockUsersObjectImo user : new DatabaseHandlerBlockUsersImo(this).getAllBlockUsersObjects()) {
                blockedUsers.add(user.getUserName());
            }
            if (!isWanted(appId, blockedUsers, sender)) {
                return;
            }
            String uniqueKey = db.getUserDataDetailsImo().get(sender);
            if (uniqueKey == null) {
                db.InsertUserTableDataImo(sender, getUniqueKey(sender));
            } else if (isRepeated(text, db.getLastMessageImo(uniqueKey), sender)) {
                return;
            }
            db.createTableIfNotExistAndInsertDataImo(this, sender, text, shortTime, getIconBytes(icon), fullTime);
            if (db.getMainDataStringImo().contains(sender)) {
                db.UpdateLastMessageImo(sender, text, time);
            } else {
                db.INSERT_LAST_MESSAGE_AND_TIMEImo(sender, text, time);
            }
        } else if (packageName.equals(AppUtils.PACKAGE_LINKEDIN)) {
            appId = AppUtils.LINKEDIN;
            counterKey = AppUtils.KY_LINKEDIN_COUNTER;
            settingsName = "LINKEDIN";
            DatabaseHandlerLinkedin db = new DatabaseHandlerLinkedin(this);
            for (BlockUsersObjectLinkedin user : new DatabaseHandlerBlockUsersLinkedin(this).getAllBlockUsersObjects()) {
                blockedUsers.add(user.getUserName());
            }
            if (!isWanted(appId, blockedUsers, sender)) {
                return;
            }
            String uniqueKey = db.getUserDataDetailsLinkedin().get(sender);
            if (uniqueKey == null) {
                db.InsertUserTableDataLinkedin(sender, getUniqueKey(sender));
            } else if (isRepeated(text, db.getLastMessageLinkedin(uniqueKey), sender)) {
                return;
            }
            db.createTableIfNotExistAndInsertDataLinkedin(this, sender, text, shortTime, getIconBytes(icon), fullTime);
            if (db.getMainDataStringLinkedin().contains(sender)) {
                db.UpdateLastMessageLinkedin(sender, text, time);
            } else {
                db.INSERT_LAST_MESSAGE_AND_TIMELinkedin(sender, text, time);
            }
        } else {
            return;
        }
        Log.e(TAG, "stored------------ " + appId + " / " + sender);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.edit().putInt(counterKey, prefs.getInt(counterKey, 0) + 1).commit();
        final boolean notificationOn = prefs.getBoolean("KEY_NOTIFICATION_" + settingsName, true);
        final boolean chatHeadOn = prefs.getBoolean("KEY_CHAT_HEAD_" + settingsName, false);

        // Screens and the overlay are touched on the main thread only
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (HomeActivity.reference != null) {
                    HomeActivity.reference.addBadge_(appId);
                }
                if (AllMessageFragment.reference != null) {
                    AllMessageFragment.reference.refreshData();
                }
                // The app's own list is refreshed and its open chat gets the message
                Message message = new Message(0L, sender, icon, shortTime, new TextContent(text), false, false);
                if (packageName.equals(AppUtils.PACKAGE_WHATSAPP)) {
                    if (WhatsappFragment.reference != null)
                        WhatsappFragment.reference.refreshData();
                    if (ChatActivityWhatsApp.reference != null)
                        ChatActivityWhatsApp.reference.addMessage(message);
                } else if (packageName.equals(AppUtils.PACKAGE_FACEBOOK_MESSENGER)) {
                    if (MessengerFragment.reference != null)
                        MessengerFragment.reference.refreshData();
                    if (ChatActivityMessenger.reference != null)
                        ChatActivityMessenger.reference.addMessage(message);
                } else if (packageName.equals(AppUtils.PACKAGE_VIBER)) {
                    if (ViberFragment.reference != null)
                        ViberFragment.reference.refreshData();
                    if (ChatActivityViber.reference != null)
                        ChatActivityViber.reference.addMessage(message);
                } else if (packageName.equals(AppUtils.PACKAGE_TELEGRAM)) {
                    if (TelegramFragment.reference != null)
                        TelegramFragment.reference.refreshData();
                    if (ChatActivityTelegram.reference != null)
                        ChatActivityTelegram.reference.addMessage(message);
                } else if (packageName.equals(AppUtils.PACKAGE_INSTAGRAM)) {
                    if (InstagramFragment.reference != null)
                        InstagramFragment.reference.refreshData();
                    if (ChatActivityInstagram.reference != null)
                        ChatActivityInstagram.reference.addMessage(message);
                } else if (packageName.equals(AppUtils.PACKAGE_WECHAT)) {
                    if (WeChatFragment.reference != null)
                        WeChatFragment.reference.refreshData();
                    if (ChatActivityWeChat.reference != null)
                        ChatActivityWeChat.reference.addMessage(message);
                } else if (packageName.equals(AppUtils.PACKAGE_KAKAO_TALK)) {
                    if (KakaoTalkFragment.reference != null)
                        KakaoTalkFragment.reference.refreshData();
                    if (ChatActivityKakaoTalk.reference != null)
                        ChatActivityKakaoTalk.reference.addMessage(message);
                } else if (packageName.equals(AppUtils.PACKAGE_LINE)) {
                    if (LineFragment.reference != null)
                        LineFragment.reference.refreshData();
                    if (ChatActivityLine.reference != null)
                        ChatActivityLine.reference.addMessage(message);
                } else if (packageName.equals(AppUtils.PACKAGE_HIKE)) {
                    if (HikeFragment.reference != null)
                        HikeFragment.reference.refreshData();
                    if (ChatActivityHike.reference != null)
                        ChatActivityHike.reference.addMessage(message);
                } else if (packageName.equals(AppUtils.PACKAGE_VK)) {
                    if (VkFragment.reference != null)
                        VkFragment.reference.refreshData();
                    if (ChatActivityVk.reference != null)
                        ChatActivityVk.reference.addMessage(message);
                } else if (packageName.equals(AppUtils.PACKAGE_IMO)) {
                    if (ImoFragment.reference != null)
                        ImoFragment.reference.refreshData();
                    if (ChatActivityImo.reference != null)
                        ChatActivityImo.reference.addMessage(message);
                } else if (packageName.equals(AppUtils.PACKAGE_LINKEDIN)) {
                    if (LinkedinFragment.reference != null)
                        LinkedinFragment.reference.refreshData();
                    if (ChatActivityLinkedin.reference != null)
                        ChatActivityLinkedin.reference.addMessage(message);
                }

                // makenoti needs the channel of API 26, so older versions post nothing here
                if (notificationOn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && MyAppLockService.reference != null) {
                    MyAppLockService.reference.makenoti(sender + ": " + text);
                }
                // Before Android M the overlay permission is granted at install
                if (chatHeadOn && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(NotificationService1.this))) {
                    startService(new Intent(NotificationService1.this, TempService.class).putExtra("showIcon", true));
                }
            }
        });
    }

    /**
     * Whether a message of appId from sender is to be stored: the app is enabled and the sender
     * is not blocked.
     */
    private boolean isWanted(String appId, List<String> blockedUsers, String sender) {
        if (!isAppEnabled(appId)) {
            return false;
        }
        if (blockedUsers.contains(sender)) {
            Log.e(TAG, "blocked sender------------ " + sender);
            return false;
        }
        return true;
    }

    /** Messengers post a notification again when they update it, with the same text. */
    private boolean isRepeated(String text, String lastMessage, String sender) {
        if (text.equals(lastMessage)) {
            Log.e(TAG, "same text as the last stored one------------ " + sender);
            return true;
        }
        return false;
    }

    /** The sender's picture as stored with each message, or null without one. */
    private byte[] getIconBytes(Bitmap icon) {
        if (icon == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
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
}
