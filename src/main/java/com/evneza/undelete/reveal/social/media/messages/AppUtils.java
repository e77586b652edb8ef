/*
 * Holds per-messaging-app string constants and static helpers that map app identifiers to
 * preference keys, package names, display names and icon resources. Each app gets a lowercase id,
 * a capitalized label, a KEY_ value, an Android package name and three KY_ preference key names,
 * and getAppKey translates the lowercase id into its KEY_ value. The notification and chat-head
 * helpers read per-app booleans from the default SharedPreferences. Those maps are keyed by
 * display names that match getListAppsStrings exactly, so a caller can walk that list and look
 * each name up in either map. currentFragmentName is process-wide static state shared by anything
 * that sets or reads it.
 */
package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All constants here are public static but not final, so any code can reassign them, and getAppKey
 * compares against whatever values they hold at the moment it is called.
 */
public class AppUtils {
    /**
     * Each app group follows the same pattern: a lowercase id that getAppKey matches, its KEY_
     * counterpart, a capitalized form, the Android package name, and three KY_ preference key
     * names.
     */
    public static String TELEGRAM = "telegram";
    public static String KEY_TELEGRAM = "KEY_telegram";
    public static String TELEGRAM1 = "Telegram";
    /**
     * Android application id of the messaging app; getAppByPosition returns this one for position
     * 4.
     */
    public static String PACKAGE_TELEGRAM = "org.telegram.messenger";
    public static String KY_TELEGRAM_TIME_CLICKED = "KY_TELEGRAM_TIME_CLICKED";
    public static String KY_TELEGRAM_FLAG_CLICK = "KY_TELEGRAM_FLAG_CLICK";
    public static String KY_TELEGRAM_COUNTER = "KY_TELEGRAM_COUNTER";

    public static String HIKE = "hike";
    public static String HIKE1 = "Hike";
    public static String KEY_HIKE = "KEY_hike";
    public static String PACKAGE_HIKE = "com.bsb.hike";
    public static String KY_HIKE_TIME_CLICKED = "KY_HIKE_TIME_CLICKED";
    public static String KY_HIKE_FLAG_CLICK = "KY_HIKE_FLAG_CLICK";
    public static String KY_HIKE_COUNTER = "KY_HIKE_COUNTER";

    public static String MESSENGER = "messenger";
    public static String MESSENGER1 = "Messenger";
    public static String KEY_MESSENGER = "KEY_messenger";
    public static String PACKAGE_FACEBOOK_MESSENGER = "com.facebook.orca";
    public static String KY_MESSENGER_TIME_CLICKED = "KY_MESSENGER_TIME_CLICKED";
    public static String KY_MESSENGER_FLAG_CLICK = "KY_MESSENGER_FLAG_CLICK";
    public static String KY_MESSENGER_COUNTER = "KY_MESSENGER_COUNTER";

    public static String WHATSAPP = "whatsapp";
    public static String WHATSAPP1 = "Whatsapp";
    public static String KEY_WHATSAPP = "KEY_whatsapp";
    public static String PACKAGE_WHATSAPP = "com.whatsapp";
    public static String KY_WHATSAPP_TIME_CLICKED = "KY_WHATSAPP_TIME_CLICKED";
    public static String KY_WHATSAPP_FLAG_CLICK = "KY_WHATSAPP_FLAG_CLICK";
    public static String KY_WHATSAPP_COUNTER = "KY_WHATSAPP_COUNTER";

    public static String WECHAT = "wechat";
    public static String WECHAT1 = "Wechat";
    public static String KEY_WECHAT = "KEY_wechat";
    public static String PACKAGE_WECHAT = "com.tencent.mm";
    public static String KY_WECHAT_TIME_CLICKED = "KY_WECHAT_TIME_CLICKED";
    public static String KY_WECHAT_FLAG_CLICK = "KY_WECHAT_FLAG_CLICK";
    public static String KY_WECHAT_COUNTER = "KY_WECHAT_COUNTER";

    public static String KAKAO_TALK = "kakaotalk";
    public static String KAKAO_TALK1 = "Kakaotalk";
    public static String KEY_KAKAO_TALK = "KEY_kakaotalk";
    public static String PACKAGE_KAKAO_TALK = "com.kakao.talk";
    public static String KY_KAKAO_TALK_TIME_CLICKED = "KY_KAKAO_TALK_TIME_CLICKED";
    public static String KY_KAKAO_TALK_FLAG_CLICK = "KY_KAKAO_TALK_FLAG_CLICK";
    public static String KY_KAKAO_TALK_COUNTER = "KY_KAKAO_TALK_COUNTER";

    public static String LINE = "line";
    public static String LINE1 = "Line";
    public static String KEY_LINE = "KEY_line";
    public static String PACKAGE_LINE = "jp.naver.line.android";
    public static String KY_LINE_TIME_CLICKED = "KY_LINE_TIME_CLICKED";
    public static String KY_LINE_FLAG_CLICK = "KY_LINE_FLAG_CLICK";
    public static String KY_LINE_COUNTER = "KY_LINE_COUNTER";

    public static String VIBER = "viber";
    public static String VIBER1 = "Viber";
    public static String KEY_VIBER = "KEY_viber";
    /**
     * KEY_DEFAULT sits in the Viber group but is the shared fallback that getAppKey returns for
     * any id it does not recognise.
     */
    public static String KEY_DEFAULT = "KEY_DEFAULT";
    public static String PACKAGE_VIBER = "com.viber.voip";
    public static String KY_VIBER_TIME_CLICKED = "KY_VIBER_TIME_CLICKED";
    public static String KY_VIBER_FLAG_CLICK = "KY_VIBER_FLAG_CLICK";
    public static String KY_VIBER_COUNTER = "KY_VIBER_COUNTER";

    public static String IMO = "imo";
    public static String IMO1 = "Imo";
    public static String KEY_IMO = "KEY_imo";
    public static String PACKAGE_IMO = "com.imo.android.imoim";
    public static String KY_IMO_TIME_CLICKED = "KY_IMO_TIME_CLICKED";
    public static String KY_IMO_FLAG_CLICK = "KY_IMO_FLAG_CLICK";
    public static String KY_IMO_COUNTER = "KY_IMO_COUNTER";

    public static String INSTAGRAM = "instagram";
    public static String INSTAGRAM1 = "Instagram";
    public static String KEY_INSTAGRAM = "KEY_instagram";
    public static String PACKAGE_INSTAGRAM = "com.instagram.android";
    public static String KY_INSTAGRAM_TIME_CLICKED = "KY_INSTAGRAM_TIME_CLICKED";
    public static String KY_INSTAGRAM_FLAG_CLICK = "KY_INSTAGRAM_FLAG_CLICK";
    public static String KY_INSTAGRAM_COUNTER = "KY_INSTAGRAM_COUNTER";

    public static String LINKEDIN = "linkedin";
    public static String LINKEDIN1 = "Linkedin";
    public static String KEY_LINKEDIN = "KEY_linkedin";
    public static String PACKAGE_LINKEDIN = "com.linkedin.android";
    public static String KY_LINKEDIN_TIME_CLICKED = "KY_LINKEDIN_TIME_CLICKED";
    public static String KY_LINKEDIN_FLAG_CLICK = "KY_LINKEDIN_FLAG_CLICK";
    public static String KY_LINKEDIN_COUNTER = "KY_LINKEDIN_COUNTER";

    public static String VK = "vk";
    public static String VK1 = "Vk";
    public static String KEY_VK = "KEY_vk";
    public static String PACKAGE_VK = "com.vkontakte.android";
    public static String KY_VK_COUNTER = "KY_VK_COUNTER";
    public static String KY_VK_FLAG_CLICK = "KY_VK_FLAG_CLICK";
    public static String KY_VK_TIME_CLICKED = "KY_VK_TIME_CLICKED";


    /**
     * A process-wide static, so every fragment or activity sees the last value set; it stays null
     * until setCurrentFragmentName is first called and does not survive the process being killed.
     */
    public static String currentFragmentName;

    public static String getCurrentFragmentName() {
        return currentFragmentName;
    }

    public static void setCurrentFragmentName(String currentFragmentName) {
        AppUtils.currentFragmentName = currentFragmentName;
    }

    /**
     * Compares with case-sensitive equals in a fixed chain. For example, "whatsapp" gives
     * "KEY_whatsapp", while "WhatsApp" or an unknown id falls through to KEY_DEFAULT. A null app
     * throws NullPointerException because equals is called on it.
     */
    public static String getAppKey(String app) {
        if (app.equals(AppUtils.WHATSAPP)) {
            return AppUtils.KEY_WHATSAPP;
        } else if (app.equals(AppUtils.MESSENGER)) {
            return AppUtils.KEY_MESSENGER;
        } else if (app.equals(AppUtils.VIBER)) {
            return AppUtils.KEY_VIBER;
        } else if (app.equals(AppUtils.TELEGRAM)) {
            return AppUtils.KEY_TELEGRAM;
        } else if (app.equals(AppUtils.KAKAO_TALK)) {
            return AppUtils.KEY_KAKAO_TALK;
        } else if (app.equals(AppUtils.WECHAT)) {
            return AppUtils.KEY_WECHAT;
        } else if (app.equals(AppUtils.LINE)) {
            return AppUtils.KEY_LINE;
        } else if (app.equals(AppUtils.HIKE)) {
            return AppUtils.KEY_HIKE;
        } else if (app.equals(AppUtils.INSTAGRAM)) {
            return AppUtils.KEY_INSTAGRAM;
        } else if (app.equals(AppUtils.VK)) {
            return AppUtils.KEY_VK;
        } else if (app.equals(AppUtils.IMO)) {
            return AppUtils.KEY_IMO;
        } else if (app.equals(AppUtils.LINKEDIN)) {
            return AppUtils.KEY_LINKEDIN;
        } else {
            return AppUtils.KEY_DEFAULT;
        }
    }

    /**
     * This is an instance method, unlike the others, so it needs an AppUtils object. Positions 1
     * to 4 pick the WhatsApp, Messenger, Viber and Telegram packages, and any other value, such as
     * 0, 5 or a negative number, also returns the WhatsApp package.
     */
    public String getAppByPosition(int position) {
        if (position == 1) {
            return AppUtils.PACKAGE_WHATSAPP;
        } else if (position == 2) {
            return AppUtils.PACKAGE_FACEBOOK_MESSENGER;
        } else if (position == 3) {
            return AppUtils.PACKAGE_VIBER;
        } else if (position == 4) {
            return AppUtils.PACKAGE_TELEGRAM;
        } else {
            return AppUtils.PACKAGE_WHATSAPP;
        }
    }

    /**
     * Builds a fresh map on each call from the default SharedPreferences. An app whose
     * KEY_NOTIFICATION_ entry was never written counts as enabled because the default is true.
     * HashMap iteration order is unspecified, so display order has to come from
     * getListAppsStrings.
     */
    public static HashMap<String, Boolean> getListAppsWithStatusNotifications(Activity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        HashMap<String, Boolean> appsCategory = new HashMap<>();
        appsCategory.put("WhatsApp", sharedPreferences.getBoolean("KEY_NOTIFICATION_WHATSAPP", true));
        appsCategory.put("Messenger", sharedPreferences.getBoolean("KEY_NOTIFICATION_MESSENGER", true));
        appsCategory.put("Telegram", sharedPreferences.getBoolean("KEY_NOTIFICATION_TELEGRAM", true));
        appsCategory.put("Instagram", sharedPreferences.getBoolean("KEY_NOTIFICATION_INSTAGRAM", true));

        appsCategory.put("Viber", sharedPreferences.getBoolean("KEY_NOTIFICATION_VIBER", true));
        appsCategory.put("Hike", sharedPreferences.getBoolean("KEY_NOTIFICATION_HIKE", true));
        appsCategory.put("WeChat", sharedPreferences.getBoolean("KEY_NOTIFICATION_WECHAT", true));
        appsCategory.put("Kakao Talk", sharedPreferences.getBoolean("KEY_NOTIFICATION_KAKAO_TALK", true));
        appsCategory.put("Line", sharedPreferences.getBoolean("KEY_NOTIFICATION_LINE", true));

        appsCategory.put("VK", sharedPreferences.getBoolean("KEY_NOTIFICATION_VK", true));
        appsCategory.put("Imo", sharedPreferences.getBoolean("KEY_NOTIFICATION_IMO", true));
        appsCategory.put("Linkedin", sharedPreferences.getBoolean("KEY_NOTIFICATION_LINKEDIN", true));
        return appsCategory;
    }

    /**
     * Same shape as the notification map, but a missing KEY_CHAT_HEAD_ entry reads as false, so
     * chat heads start off for every app until a value is stored.
     */
    public static HashMap<String, Boolean> getListAppsWithStatusChatHead(Activity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        HashMap<String, Boolean> appsCategory = new HashMap<>();
        appsCategory.put("WhatsApp", sharedPreferences.getBoolean("KEY_CHAT_HEAD_WHATSAPP", false));
        appsCategory.put("Messenger", sharedPreferences.getBoolean("KEY_CHAT_HEAD_MESSENGER", false));
        appsCategory.put("Telegram", sharedPreferences.getBoolean("KEY_CHAT_HEAD_TELEGRAM", false));
        appsCategory.put("Instagram", sharedPreferences.getBoolean("KEY_CHAT_HEAD_INSTAGRAM", false));

        appsCategory.put("Viber", sharedPreferences.getBoolean("KEY_CHAT_HEAD_VIBER", false));
        appsCategory.put("Hike", sharedPreferences.getBoolean("KEY_CHAT_HEAD_HIKE", false));
        appsCategory.put("WeChat", sharedPreferences.getBoolean("KEY_CHAT_HEAD_WECHAT", false));

        appsCategory.put("Kakao Talk", sharedPreferences.getBoolean("KEY_CHAT_HEAD_KAKAO_TALK", false));
        appsCategory.put("Line", sharedPreferences.getBoolean("KEY_CHAT_HEAD_LINE", false));
        appsCategory.put("VK", sharedPreferences.getBoolean("KEY_CHAT_HEAD_VK", false));
        appsCategory.put("Imo", sharedPreferences.getBoolean("KEY_CHAT_HEAD_IMO", false));
        appsCategory.put("Linkedin", sharedPreferences.getBoolean("KEY_CHAT_HEAD_LINKEDIN", false));
        return appsCategory;
    }

    /**
     * Returns the twelve notification preference names in a fixed order that differs from
     * getListAppsStrings: the third entry here is Viber, but there it is Telegram. An index into
     * one list therefore does not address the same app in the other.
     */
    public static ArrayList<String> getNotificationKeysList(Activity activity) {
        ArrayList<String> notificationList = new ArrayList<>();
        notificationList.add("KEY_NOTIFICATION_WHATSAPP");
        notificationList.add("KEY_NOTIFICATION_MESSENGER");
        notificationList.add("KEY_NOTIFICATION_VIBER");
        notificationList.add("KEY_NOTIFICATION_WECHAT");
        notificationList.add("KEY_NOTIFICATION_KAKAO_TALK");

        notificationList.add("KEY_NOTIFICATION_LINE");
        notificationList.add("KEY_NOTIFICATION_HIKE");
        notificationList.add("KEY_NOTIFICATION_TELEGRAM");
        notificationList.add("KEY_NOTIFICATION_INSTAGRAM");
        notificationList.add("KEY_NOTIFICATION_VK");

        notificationList.add("KEY_NOTIFICATION_IMO");
        notificationList.add("KEY_NOTIFICATION_LINKEDIN");
        return notificationList;
    }

    /**
     * Chat-head counterpart of getNotificationKeysList with the same app order, so index i in both
     * lists names the same app.
     */
    public static ArrayList<String> getChatHeadKeysList(Activity activity) {
        ArrayList<String> chatHeadList = new ArrayList<>();

        chatHeadList.add("KEY_CHAT_HEAD_WHATSAPP");
        chatHeadList.add("KEY_CHAT_HEAD_MESSENGER");
        chatHeadList.add("KEY_CHAT_HEAD_VIBER");

        chatHeadList.add("KEY_CHAT_HEAD_WECHAT");
        chatHeadList.add("KEY_CHAT_HEAD_KAKAO_TALK");
        chatHeadList.add("KEY_CHAT_HEAD_LINE");

        chatHeadList.add("KEY_CHAT_HEAD_HIKE");
        chatHeadList.add("KEY_CHAT_HEAD_TELEGRAM");
        chatHeadList.add("KEY_CHAT_HEAD_INSTAGRAM");

        chatHeadList.add("KEY_CHAT_HEAD_VK");
        chatHeadList.add("KEY_CHAT_HEAD_IMO");
        chatHeadList.add("KEY_CHAT_HEAD_LINKEDIN");
        return chatHeadList;
    }

    /**
     * Each display name is exactly a key of both status maps, spacing and case included; for
     * example, "Kakao Talk" has a space.
     */
    public static ArrayList<String> getListAppsStrings(Activity activity) {
        ArrayList<String> appNames = new ArrayList<>();
        appNames.add("WhatsApp");
        appNames.add("Messenger");
        appNames.add("Telegram");
        appNames.add("Instagram");

        appNames.add("Viber");
        appNames.add("Hike");
        appNames.add("WeChat");
        appNames.add("Kakao Talk");
        appNames.add("Line");

        appNames.add("VK");
        appNames.add("Imo");
        appNames.add("Linkedin");
        return appNames;
    }

    /**
     * Twelve drawable resource ids, the same count as getListAppsStrings, so both lists can be
     * read with one index.
     */
    public static ArrayList<Integer> getListAppsIcons(Activity activity) {
        ArrayList<Integer> listImages = new ArrayList<>();
        listImages.add(R.drawable.whatsapp);
        listImages.add(R.drawable.messenger);
        listImages.add(R.drawable.twitter);
        listImages.add(R.drawable.instagram);

        listImages.add(R.drawable.viber);
        listImages.add(R.drawable.hike);
        listImages.add(R.drawable.wechat);
        listImages.add(R.drawable.kakao_talk);
        listImages.add(R.drawable.line);

        listImages.add(R.drawable.vk);
        listImages.add(R.drawable.imo);
        listImages.add(R.drawable.linkedin);
        return listImages;
    }
}
