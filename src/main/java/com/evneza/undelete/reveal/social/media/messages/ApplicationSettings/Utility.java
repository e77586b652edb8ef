/*
 * Supplies the list of supported messaging apps with their icons, maps app names and package ids
 * to icons and lowercase names, and saves an ordered list of app names. Two parallel arrays, names
 * and icons, drive both getListApps and the position-based checks in getIconByAppName. The
 * sequence methods store a string list as JSON in the default shared preferences. A list saved
 * under a key is read back by getSequenceOfApplication given that same key. getOnlyAppsNames reads
 * its names from a DatabaseHandlerApplications instance.
 */
package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evneza.undelete.reveal.social.media.messages.AppUtils;
import com.evneza.undelete.reveal.social.media.messages.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Utility {

    public static String KEY_APPLICATIIONS_SEQUENCE = "KEY_APPLICATIIONS_SEQUENCE";

           /**
            * Parallel to icons: entry i is paired with icons[i] in getListApps. getIconByAppName
            * tests these entries by index, so reordering this array changes which icon a name maps
            * to.
            */
           static String[] names = {
            "WhatsApp",
            "Messenger",
            "Viber",
            "Telegram",
            "Instagram",
            "WeChat",
            "Kakao Talk",
            "Line",
            "Hike",
            "Vk",
            "Imo",
            "LinkedIn"
    };

    /**
     * Must have at least as many entries as names, because getListApps reads icons[i] for every
     * index of names.
     */
    static int[] icons = {
            R.drawable.whatsapp,
            R.drawable.messenger,
            R.drawable.viber,
            R.drawable.twitter,
            R.drawable.instagram,
            R.drawable.wechat,
            R.drawable.kakao_talk,
            R.drawable.line,
            R.drawable.hike,
            R.drawable.vk,
            R.drawable.imo,
            R.drawable.linkedin

    };

    public static String WHATSAPP="whatsapp";
    public static String MESSENGER="messenger";
    public static String VIBER="viber";
    public static String TELEGRAM="telegram";

    public static String INSTAGRAM="instagram";
    public static String WECHAT="wechat";
    /**
     * Holds no space because getIconByAppName strips spaces from the input before comparing
     * against it.
     */
    public static String KAKAO_TALK="kakaotalk";
    public static String LINE="line";

    public static String HIKE="hike";
    public static String VK="Vk";
    public static String IMO="Imo";


    /**
     * Builds a fresh list on each call, one ItemModel per name in array order, so callers can
     * change the result without touching the arrays.
     */
    public static ArrayList<ItemModel> getListApps() {
        ArrayList<ItemModel> listItemModel = new ArrayList<>();
        listItemModel.clear();
        for (int i = 0; i < names.length; i++) {
            ItemModel itemModel = new ItemModel(names[i], icons[i]);
            listItemModel.add(itemModel);
        }
        return listItemModel;
    }

    /**
     * Matches only the lowercased form of a name, so "whatsapp" and "kakao talk" (with or without
     * the space) match, but "WhatsApp" does not. A null appName throws.
     */
    public static int getIconByAppName(String appName) {
        // Each branch lowercases names[i], so matching follows array positions. For example,
        // "linkedin" fails every earlier test and matches names[11].
        if (appName.equals(Utility.names[0].toLowerCase())) {
            return R.drawable.whatsapp;
        } else if (appName.equals(Utility.names[1].toLowerCase())) {
            return R.drawable.messenger;
        } else if (appName.equals(Utility.names[2].toLowerCase())) {
            return R.drawable.viber;
        } else if (appName.equals(Utility.names[3].toLowerCase())) {
            return R.drawable.twitter;
        } else if (appName.equals(Utility.names[4].toLowerCase())) {
            return R.drawable.instagram;
        } else if (appName.equals(Utility.names[5].toLowerCase())) {
            return R.drawable.wechat;
        } else if (appName.replaceAll(" ", "").equals(Utility.KAKAO_TALK)) {
            return R.drawable.kakao_talk;
        } else if (appName.equals(Utility.names[7].toLowerCase())) {
            return R.drawable.line;
        }
        else if (appName.equals(Utility.names[8].toLowerCase())) {
            return R.drawable.hike;
        }
        else if (appName.equals(Utility.names[9].toLowerCase())) {
            return R.drawable.vk;
        }
        else if (appName.equals(Utility.names[10].toLowerCase())) {
            return R.drawable.imo;
        }
        else if (appName.equals(Utility.names[11].toLowerCase())) {
            return R.drawable.linkedin;
        }

        // Any name not matched above falls back to the WhatsApp icon rather than a sentinel value.
        return R.drawable.whatsapp;


    }

    public static void saveSequenceOfApplication(Activity act, ArrayList<String> listSequence, String KEY_NAME) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(act);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(listSequence);
        prefsEditor.putString(KEY_NAME, json);
        // commit writes synchronously before returning, so a getSequenceOfApplication call made
        // right after sees the new list. Its boolean result is ignored.
        prefsEditor.commit();
    }

    public static ArrayList<String> getSequenceOfApplication(Activity act, String KEY_NAME) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(act);
        Gson gson = new Gson();
        // A missing key yields null here, and Gson returns null for a null string, so callers get
        // null rather than an empty list when nothing was saved.
        String json = appSharedPrefs.getString(KEY_NAME, null);
        // The anonymous TypeToken subclass keeps the generic ArrayList<String> type, so Gson
        // builds a list of strings.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }
    /**
     * Same as the Activity overload, for callers that hold only a Context.
     */
    public static ArrayList<String> getSequenceOfApplication(Context act, String KEY_NAME) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(act);
        Gson gson = new Gson();
        String json = appSharedPrefs.getString(KEY_NAME, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static ArrayList<String> getOnlyAppsNames(DatabaseHandlerApplications dbApplicationDetails){
        ArrayList<String> appNames = new ArrayList<>();
        // The cast requires getAllAppObjects to return an ArrayList at runtime; any other List
        // type would throw ClassCastException.
        ArrayList<ApplicationModel> appModels = (ArrayList<ApplicationModel>) dbApplicationDetails.getAllAppObjects();
        appNames.clear();
        if (appModels.size() > 0) {
            for (ApplicationModel appModel : appModels) {
                appNames.add(appModel.getAppName());
            }
        }
        // Names keep the order the database returned them in, and an empty table gives an empty
        // list.
        return appNames;
    }
    /**
     * Unlike the rest of the class this is an instance method, so it needs a Utility object. It
     * maps a package id to the lowercased AppUtils name, an unrecognized id returns the WhatsApp
     * name, and a null packageKey throws.
     */
    public String getAppNameFromPackage(String packageKey){
        String appName="";
        if(packageKey.equals("com.whatsapp")){
            appName= AppUtils.WHATSAPP.toLowerCase();
        }
        else if(packageKey.equals("com.facebook.orca")){
            appName= AppUtils.MESSENGER.toLowerCase();
        }
        else if(packageKey.equals("com.viber.voip")){
            appName= AppUtils.VIBER.toLowerCase();
        }
        else if(packageKey.equals("org.telegram.messenger")){
            appName= AppUtils.TELEGRAM.toLowerCase();
        }
        else if(packageKey.equals("com.kakao.talk")){
            appName= AppUtils.KAKAO_TALK.toLowerCase();
        }
        else if(packageKey.equals("com.kakao.talk")){
            appName= AppUtils.KAKAO_TALK.replaceAll(" ","").toLowerCase();
        }
        else if(packageKey.equals("com.instagram.android")){
            appName= AppUtils.INSTAGRAM.toLowerCase();
        }
        else if(packageKey.equals("jp.naver.line.android")){
            appName= AppUtils.LINE.toLowerCase();
        }

      else if(packageKey.equals("com.imo.android.imoim")){
            appName= AppUtils.IMO.toLowerCase();
        }
        else if(packageKey.equals("com.bsb.hike")){
            appName= AppUtils.HIKE.toLowerCase();
        }
        else if(packageKey.equals("com.vkontakte.android")){
            appName= AppUtils.VK.toLowerCase();
        }
        else if(packageKey.equals("com.tencent.mm")){
            appName= AppUtils.WECHAT.toLowerCase();
        }
        else if(packageKey.equals("com.linkedin.android")){
            appName= AppUtils.LINKEDIN.toLowerCase();
        }
        else{
            appName= AppUtils.WHATSAPP.toLowerCase();
        }


        return appName;
    }


}
