/*
 * Fetches ad settings from remote JSON endpoints and caches them in the app's default
 * SharedPreferences, then serves them back through typed getters. The nested AsyncTask classes
 * each run makeServiceCall on a background thread, parse one JSON shape and commit the values
 * under the key strings declared at the top. The static getters read those same keys with fixed
 * defaults, so code that reads before any fetch has finished gets "fan", true, 3 or 8 instead of
 * server values. getAdTypeFromPriorityString turns a stored priority string into a numeric code,
 * and getTimeGapForSurpriseInterstial reduces two millisecond timestamps to whole elapsed hours.
 */
package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the mutable static fields below; every cached value lives in the default
 * SharedPreferences, shared with any other code that opens that file.
 */
public class AdsUtils {
    /**
     * Written only by getAdsStatusFromServerLargeBanner from its JSON "count"; getAdsCount falls
     * back to 3 when absent.
     */
    public static final String KEY_AD_COUNT = "ads_count";

    /**
     * The STATUS and PRIORITY key values match the literal strings the fetch tasks write, so the
     * getters find what the tasks store; renaming a constant without changing the matching literal
     * breaks that link.
     */
    public static final String KEY_AD_STATUS_LARGE_BANNER = "large_banner_ads_Status_from_server";
    public static final String KEY_AD_PRIORITY_1_LARGE_BANNER = "ads_priority_1_large_banner";
    public static final String KEY_AD_PRIORITY_2_LARGE_BANNER = "ads_priority_2_large_banner";
    public static final String KEY_AD_PRIORITY_3_LARGE_BANNER = "ads_priority_3_large_banner";
    public static final String KEY_AD_PRIORITY_4_LARGE_BANNER = "ads_priority_4_large_banner";

    public static final String KEY_AD_STATUS_SMALL_BANNER = "small_banner_ads_Status_from_server";
    public static final String KEY_AD_PRIORITY_1_SMALL_BANNER = "ads_priority_1_small_banner";
    public static final String KEY_AD_PRIORITY_2_SMALL_BANNER = "ads_priority_2_small_banner";
    public static final String KEY_AD_PRIORITY_3_SMALL_BANNER = "ads_priority_3_small_banner";
    public static final String KEY_AD_PRIORITY_4_SMALL_BANNER = "ads_priority_4_small_banner";

    /**
     * Also mirrored into CloudUtil.KEY_INTERSTIAL_ALLOW by the interstitial fetch task, so both
     * keys hold the same server status after a successful run.
     */
    public static final String KEY_AD_STATUS_INTERSTIAL = "interstial_ads_Status_from_server";
    public static final String KEY_AD_PRIORITY_1_INTERSTIAL = "ads_priority_1_interstial";
    public static final String KEY_AD_PRIORITY_2_INTERSTIAL = "ads_priority_2_interstial";
    public static final String KEY_AD_PRIORITY_3_INTERSTIAL = "ads_priority_3_interstial";
    public static final String KEY_AD_PRIORITY_4_INTERSTIAL = "ads_priority_4_interstial";

    /**
     * Reward priorities have no matching status key; the reward fetch task stores only these four
     * strings.
     */
    public static final String KEY_AD_PRIORITY_1_REWARD = "ads_priority_1_reward";
    public static final String KEY_AD_PRIORITY_2_REWARD = "ads_priority_2_reward";
    public static final String KEY_AD_PRIORITY_3_REWARD = "ads_priority_3_reward";
    public static final String KEY_AD_PRIORITY_4_REWARD = "ads_priority_4_reward";

    /**
     * Filled from the "pushad" object's "status" by getAllAdsIdsFromServer and read by
     * getAdsStatusSurpriseInterstial with default true.
     */
    public static final String KEY_AD_STATUS_INTERSTIAL_SURPRISE = "interstial_ads_Status_from_server_surprise";
    /**
     * Holds the "pushad" "duration" integer; getAdsDurationSurpriseInterstial returns 8 when it
     * was never stored.
     */
    public static final String KEY_AD_STATUS_INTERSTIAL_SURPRISE_TIME = "interstial_ads_Status_from_server_surprise_time";
    public static final String KEY_AD_STATUS_INTERSTIAL_PREVIOUS_TIME = "interstial_ads_surprise_previous_time";





    /**
     * These fields serve as both the JSON field names and the preference keys, each value equal to
     * its own name. They are not final, so reassigning one at runtime changes the key later writes
     * and reads use. Only the SMALL_NATIVE ones are filled by getAllAdsIdsFromServer; nothing here
     * writes the BIG_NATIVE keys.
     */
    public static String FB_MAIN_ACTIVITY_SMALL_NATIVE       =  "FB_MAIN_ACTIVITY_SMALL_NATIVE";
    public static String FB_MAIN_ACTIVITY_BIG_NATIVE         =  "FB_MAIN_ACTIVITY_BIG_NATIVE";

    public static String FB_PICTURE_VIEW_ACTIVITY_SMALL_NATIVE    =  "FB_PICTURE_VIEW_ACTIVITY_SMALL_NATIVE";
    public static String FB_PICTURE_VIEW_ACTIVITY_BIG_NATIVE      =  "FB_PICTURE_VIEW_ACTIVITY_BIG_NATIVE";

    public static String FB_CHAT_ACTIVITY_SMALL_NATIVE       =  "FB_CHAT_ACTIVITY_SMALL_NATIVE";
    public static String FB_CHAT_ACTIVITY_BIG_NATIVE         =  "FB_CHAT_ACTIVITY_BIG_NATIVE";

    public static String FB_SETTING_ACTIVITY_SMALL_NATIVE        =  "FB_SETTING_ACTIVITY_SMALL_NATIVE";
    public static String FB_SETTING_ACTIVITY_BIG_NATIVE          =  "FB_SETTING_ACTIVITY_BIG_NATIVE";

    public static String FB_PLAYER_MUSIC_ACTIVITY_SMALL_NATIVE   =  "FB_PLAYER_MUSIC_ACTIVITY_SMALL_NATIVE";
    public static String FB_PLAYER_MUSIC_ACTIVITY_BIG_NATIVE     =  "FB_PLAYER_MUSIC_ACTIVITY_BIG_NATIVE";

    public static String FB_VIDEO_PLAY_ACTIVITY_SMALL_NATIVE     =  "FB_VIDEO_PLAY_ACTIVITY_SMALL_NATIVE";
    public static String FB_VIDEO_PLAY_ACTIVITY_BIG_NATIVE       =  "FB_VIDEO_PLAY_ACTIVITY_BIG_NATIVE";


    public static String FB_USER_DATA_ACTIVITY_SMALL_NATIVE        =  "FB_USER_DATA_ACTIVITY_SMALL_NATIVE";
    public static String FB_USER_DATA_ACTIVITY_BIG_NATIVE          =  "FB_USER_DATA_ACTIVITY_BIG_NATIVE";

    public static String FB_USER_IMAGE_ACTIVITY_SMALL_NATIVE     =  "FB_USER_IMAGE_ACTIVITY_SMALL_NATIVE";
    public static String FB_USER_IMAGE_ACTIVITY_BIG_NATIVE       =  "FB_USER_IMAGE_ACTIVITY_BIG_NATIVE";

    public static String FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE      =  "FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE";
    public static String FB_USER_VIDEO_ACTIVITY_BIG_NATIVE      =  "FB_USER_VIDEO_ACTIVITY_BIG_NATIVE";

    public static String FB_USER_AUDIO_ACTIVITY_SMALL_NATIVE      =  "FB_USER_AUDIO_ACTIVITY_SMALL_NATIVE";
    public static String FB_USER_AUDIO_ACTIVITY_BIG_NATIVE      =  "FB_USER_AUDIO_ACTIVITY_BIG_NATIVE";

    public static String FB_USER_DOCUMENT_ACTIVITY_SMALL_NATIVE      =  "FB_USER_DOCUMENT_ACTIVITY_SMALL_NATIVE";
    public static String FB_USER_DOCUMENT_ACTIVITY_BIG_NATIVE      =  "FB_USER_DOCUMENT_ACTIVITY_BIG_NATIVE";








    /**
     * Not written by any task in this class.
     */
    public static final String KEY_FACEBOOK_INTERSTIAL_ID   = "facebook_interstial_id";
    public static final String KEY_FACEBOOK_REWARD_ID   = "facebook_raward_id";


    /**
     * These four are filled from the "admob" object's "banner", "bigbanner", "interstitial" and
     * "rewarded" fields in getAllAdsIdsFromServer; the stored key string for the reward id is
     * "admob_raward_id" exactly as spelled.
     */
    public static final String KEY_ADMOB_SMALL_BANNER_ID   = "admob_small_banner_id";
    public static final String KEY_ADMOB_LARGE_BANNER_ID   = "admob_large_banner_id";
    public static final String KEY_ADMOB_INTERSTIAL_ID   = "admob_interstial_id";
    public static final String KEY_ADMOB_REWARD_ID   = "admob_raward_id";


    /**
     * Mutable process-wide flag, false unless other code sets it; returned as is by
     * getUnityTestAdsModes.
     */
    public static boolean unity_test_ads_mode = false;




    /**
     * Blocking HTTP GET that returns the whole body as text, or null on any failure; callers must
     * run it off the main thread and check for null, as every task below does.
     */
    public static String makeServiceCall(String reqUrl) {
        String response = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(reqUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Only the method is set; no timeouts are configured here, so a stalled server holds
            // the calling background thread for as long as the connection's defaults allow.
            conn.setRequestMethod("GET");
            // read the response
            InputStream in = new BufferedInputStream(conn.getInputStream());
            // getInputStream throws IOException for an error status such as 404, so error
            // responses end in the IOException branch and return null rather than an error body.
            response = convertStreamToString(in);
        } catch (MalformedURLException e) {
            // MalformedURLException and ProtocolException are subclasses of IOException, so they
            // must be caught before it or the compiler rejects the later catch as unreachable.
            Log.e("json", "MalformedURLException: " + e.getMessage());
        } catch (ProtocolException e) {
            Log.e("json", "ProtocolException: " + e.getMessage());
        } catch (IOException e) {
            Log.e("json", "IOException: " + e.getMessage());
        } catch (Exception e) {
            // Catches the rest, for example the ClassCastException raised when reqUrl has a
            // non-HTTP scheme like "file:" and openConnection returns a different connection type;
            // the method then returns null.
            Log.e("json", "Exception: " + e.getMessage());
        } finally {
            // Runs on success and failure alike, releasing the connection after the body has been
            // fully read.
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Stays null whenever an exception was caught before the assignment, which callers treat
        // as "no response".
        return response;
    }

    /**
     * Reads the stream line by line and rejoins it with '\n', then closes the stream it was given,
     * so callers must not reuse it afterwards.
     */
    public static String convertStreamToString(InputStream is) {
        // InputStreamReader without a charset decodes with the platform default, so the body's
        // bytes are interpreted in that encoding.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Line endings are normalized: "a\r\nb" becomes "a\nb\n", and a non-empty result
                // always ends with '\n'. An empty stream yields "".
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            // A read error is only printed; the text collected so far is still returned, so a
            // caller can receive a truncated body rather than null.
            e.printStackTrace();
        } finally {
            try {
                // Closing the outer stream in finally runs even after a read error, releasing the
                // underlying connection stream.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Never null, unlike makeServiceCall's result.
        return sb.toString();
    }

    /**
     * Default true means the surprise interstitial counts as enabled until a fetch stores false.
     */
    public static boolean getAdsStatusSurpriseInterstial(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getBoolean(AdsUtils.KEY_AD_STATUS_INTERSTIAL_SURPRISE, true);
    }

    /**
     * Returns the stored "pushad" duration, or 8 before any fetch; the unit is whatever the server
     * sends, and this class never interprets it.
     */
    public static int getAdsDurationSurpriseInterstial(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getInt(AdsUtils.KEY_AD_STATUS_INTERSTIAL_SURPRISE_TIME, 8);
    }

    /**
     * Each getter opens the default preferences for the given context and returns the cached value
     * or its fixed default, without contacting the server.
     */
    public static boolean getAdsStatusFromServerSmallBanner(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getBoolean(AdsUtils.KEY_AD_STATUS_SMALL_BANNER, true);
    }

    public static boolean getAdsStatusFromServerLargeBanner(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getBoolean(AdsUtils.KEY_AD_STATUS_LARGE_BANNER, true);
    }

    /**
     * Default 3 applies until getAdsStatusFromServerLargeBanner stores a server count.
     */
    public static int getAdsCount(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getInt(AdsUtils.KEY_AD_COUNT, 3);
    }

    /**
     * All priority getters default to "fan", which getAdTypeFromPriorityString maps to 1, so
     * before any fetch every slot resolves to code 1.
     */
    public static String getAdsPriority1SmallBanner(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_1_SMALL_BANNER, "fan");
    }

    public static String getAdsPriority1LargeBanner(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_1_LARGE_BANNER, "fan");
    }
    public static String getAdsPriority1Reward(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_1_REWARD, "fan");
    }
    public static String getAdsPriority1Interstial(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_1_INTERSTIAL, "fan");
    }


    public static String getAdsPriority2SmallBanner(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_2_SMALL_BANNER, "fan");
    }

    public static String getAdsPriority2LargeBanner(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_2_LARGE_BANNER, "fan");
    }
    public static String getAdsPriority2Interstial(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_2_INTERSTIAL, "fan");
    }
    public static String getAdsPriority2Reward(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_2_REWARD, "fan");
    }




    public static String getAdsPriority3SmallBanner(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_3_SMALL_BANNER, "fan");
    }

    public static String getAdsPriority3LargeBanner(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_3_LARGE_BANNER, "fan");
    }


    public static String getAdsPriority4LargeBanner(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_4_LARGE_BANNER, "fan");
    }
    public static String getAdsPriority3Interstial(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_3_INTERSTIAL, "fan");
    }

    public static String getAdsPriority4Interstial(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_4_INTERSTIAL, "fan");
    }

    public static String getAdsPriority3Reward(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_3_REWARD, "fan");
    }

    public static String getAdsPriority4Reward(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_4_REWARD, "fan");
    }


    public static String getAdsPriority4SmallBanner(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getString(AdsUtils.KEY_AD_PRIORITY_4_SMALL_BANNER, "fan");
    }


    // 1 = fan, 2 = admob, 3 = mopub, anything else = 4
    public static int getAdTypeFromPriorityString(String priorityString) {
        // The null check comes first so equals is never called on null. Matching is exact and
        // case-sensitive, so "Admob" or " admob" returns 4.
        if (priorityString == null || priorityString.equals("fan"))
            return 1;
        else if (priorityString.equals("admob"))
            return 2;
        else if (priorityString.equals("mopub"))
            return 3;
        else
            return 4;
    }


    /**
     * Background fetch of small banner settings: the constructor, run on the calling thread,
     * prepares the editor; doInBackground downloads and commits. Like every AsyncTask instance it
     * can execute only once, so a refresh needs a new instance.
     */
    public static class getAdsStatusSmallBanner extends AsyncTask<String, String, String> {

        /**
         * Used only for getString on a resource and, in the constructor, for the preferences; the
         * task holds this reference until it finishes.
         */
        public Activity activity;
        SharedPreferences SP;
        SharedPreferences.Editor edit;
        /**
         * Only written to the log; it does not affect what is fetched or stored.
         */
        String fromWhere;

        public getAdsStatusSmallBanner(Activity act,String fromWhere) {
            activity = act;
            // Default preferences are the same store the static getters read, which is what makes
            // the committed values visible to them.
            SP = PreferenceManager.getDefaultSharedPreferences(activity);
            edit = SP.edit();
            this.fromWhere=fromWhere;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread, so the blocking network call and the synchronous commit calls
         * do not stall the UI.
         */
        @Override
        protected String doInBackground(String... arg0) {
            String result = "done";
            Log.e("adsStatus", "=======fromWhere===========|  " + fromWhere);
            // The endpoint comes from a string resource, so changing the URL needs no code change
            // here.
            String jsonStr = AdsUtils.makeServiceCall(activity.getString(R.string.service_smallbanner_ads_url));
            Log.e("adsStatus", "=======jsonStr===========|  " + jsonStr);
            // A null body means makeServiceCall failed; nothing is written and previously cached
            // values stay in force.
            if (jsonStr != null) {
                try {
                    // getJSONObject, getBoolean, getInt and getString throw JSONException when a
                    // field is missing or of the wrong type, which jumps straight to the catch and
                    // skips every later field.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject ads = jsonObj.getJSONObject("ads");
                    boolean adsStatus = ads.getBoolean("status");
                    Log.e("adsStatus", "=======adsStatus   " + adsStatus);

                    // Each value is committed as soon as it is read, so if "priority3" were
                    // missing, status, priority1 and priority2 would already be saved while
                    // priority3 and priority4 kept their old values.
                    edit.putBoolean("small_banner_ads_Status_from_server", adsStatus);
                    edit.commit();

                    // Read and logged only; this task stores no count, so ads_count comes solely
                    // from the large banner task.
                    int adscount = ads.getInt("count");
                    Log.e("adsStatus", "=========count   " + adscount);

                    String priority1 = ads.getString("priority1");
                    Log.e("adsStatus", "=======priority1   " + priority1);

                    edit.putString("ads_priority_1_small_banner", priority1);
                    edit.commit();

                    String priority2 = ads.getString("priority2");
                    Log.e("adsStatus", "=======priority2   " + priority2);

                    edit.putString("ads_priority_2_small_banner", priority2);
                    edit.commit();

                    String priority3 = ads.getString("priority3");
                    Log.e("adsStatus", "=======priority3   " + priority3);

                    edit.putString("ads_priority_3_small_banner", priority3);
                    edit.commit();

                    String priority4 = ads.getString("priority4");
                    Log.e("adsStatus", "=======priority4   " + priority4);

                    edit.putString("ads_priority_4_small_banner", priority4);
                    edit.commit();

                } catch (final JSONException e) {
                    // A parse error is logged and swallowed; the task still returns "done".
                    Log.e("json", "Json parsing error: " + e.getMessage());
                }

            } else {
                Log.e("json", "Couldn't get json from server.");
            }
            // Always "done", whether the fetch succeeded, the server was unreachable or parsing
            // failed, so the result cannot tell callers what happened.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground; since result is always "done" the
            // branch is always entered.
            super.onPostExecute(result);

            try {
                if (result.equals("done")) {
                }
            } catch (Exception e) {
            }
        }

    }


    /**
     * Same fetch-and-commit pattern as the small banner task, but it also stores the server
     * "count" under ads_count.
     */
    public static class getAdsStatusFromServerLargeBanner extends AsyncTask<String, String, String> {

        Activity activity;
        SharedPreferences SP;
        SharedPreferences.Editor edit;


        public getAdsStatusFromServerLargeBanner(Activity act) {
            activity = act;
            SP = PreferenceManager.getDefaultSharedPreferences(activity);
            edit = SP.edit();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            String result = "done";
            // Reads the URL from a separate resource, so large and small banner settings can come
            // from different endpoints.
            String jsonStr = AdsUtils.makeServiceCall(activity.getString(R.string.service_bigbanner_ads_url));
            Log.e("adsStatus", "=======jsonStr===========|  " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject ads = jsonObj.getJSONObject("ads");
                    boolean adsStatus = ads.getBoolean("status");
                    Log.e("adsStatus", "=======adsStatus   " + adsStatus);

                    edit.putBoolean("large_banner_ads_Status_from_server", adsStatus);
                    edit.commit();
                    // "count" is read after status has been committed, so a missing count leaves
                    // the new status saved while count and all four priorities keep their old
                    // values.
                    int adscount = ads.getInt("count");
                    Log.e("adsStatus", "=========count   " + adscount);

                    // This is the only writer of ads_count in the class; getAdsCount returns it,
                    // or 3 if it was never written.
                    edit.putInt("ads_count", adscount);
                    edit.commit();


                    String priority1 = ads.getString("priority1");
                    Log.e("adsStatus", "=======priority1   " + priority1);

                    edit.putString("ads_priority_1_large_banner", priority1);
                    edit.commit();

                    String priority2 = ads.getString("priority2");
                    Log.e("adsStatus", "=======priority2   " + priority2);

                    edit.putString("ads_priority_2_large_banner", priority2);
                    edit.commit();

                    String priority3 = ads.getString("priority3");
                    Log.e("adsStatus", "=======priority3   " + priority3);

                    edit.putString("ads_priority_3_large_banner", priority3);
                    edit.commit();

                    String priority4 = ads.getString("priority4");
                    Log.e("adsStatus", "=======priority4   " + priority4);
                    edit.putString("ads_priority_4_large_banner", priority4);
                    edit.commit();



                } catch (final JSONException e) {
                    // As in the other tasks, the failure is only logged and the task still reports
                    // "done".
                    Log.e("json", "Json parsing error: " + e.getMessage());
                }

            } else {
                Log.e("json", "Couldn't get json from server.");
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equals("done")) {
                if(HomeActivity.reference!=null){

                }
            }
        }

    }



    /**
     * Fetches interstitial settings and, besides the keys this class defines, also writes the
     * allow flag and counter keys that CloudUtil declares.
     */
    public static class getAdsStatusFromServerInterstial extends AsyncTask<String, String, String> {

        Activity activity;
        SharedPreferences SP;
        SharedPreferences.Editor edit;


        public getAdsStatusFromServerInterstial(Activity act) {
            activity = act;
            SP = PreferenceManager.getDefaultSharedPreferences(activity);
            edit = SP.edit();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }




        @Override
        protected String doInBackground(String... arg0) {
            String result = "done";
            // Uses the interstitial endpoint resource; the response must hold an "ads" object with
            // status, count and priority1 to priority4.
            String jsonStr = AdsUtils.makeServiceCall(activity.getString(R.string.service_interstial_ads_url));
            Log.e("Interrrrrrr", "=======jsonStr===========|  " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject ads = jsonObj.getJSONObject("ads");
                    boolean adsStatus = ads.getBoolean("status");
                    Log.e("Interrrrrrr", "Interstial=======adsStatus   " + adsStatus);

                    // This put and the CloudUtil one below are committed together by the next
                    // commit, so both status keys are written in the same commit.
                    edit.putBoolean("interstial_ads_Status_from_server", adsStatus);

                    edit.putBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, adsStatus);
                    edit.commit();

                    // Unlike the banner tasks, the count goes to
                    // CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, not to ads_count.
                    int count = ads.getInt("count");
                    Log.e("Interrrrrrr", "Interstial=========count   " + count);


                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, count);
                    edit.commit();


                    String priority1 = ads.getString("priority1");
                    Log.e("Interrrrrrr", "Interstial=======priority1   " + priority1);

                    edit.putString("ads_priority_1_interstial", priority1);
                    edit.commit();

                    String priority2 = ads.getString("priority2");
                    Log.e("Interrrrrrr", "Interstial=======priority2   " + priority2);

                    edit.putString("ads_priority_2_interstial", priority2);
                    edit.commit();

                    String priority3 = ads.getString("priority3");
                    Log.e("Interrrrrrr", "Interstial=======priority3   " + priority3);

                    edit.putString("ads_priority_3_interstial", priority3);
                    edit.commit();

                    // The last field read; a missing "priority4" leaves every earlier interstitial
                    // value already committed.
                    String priority4 = ads.getString("priority4");
                    Log.e("adsStatus", "=======priority4   " + priority4);
                    edit.putString("ads_priority_4_interstial", priority4);
                    edit.commit();

                } catch (final JSONException e) {
                    Log.e("json", "Json parsing error: " + e.getMessage());
                }
            } else {
                Log.e("json", "Couldn't get json from server.");
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equals("done")) {

            }
        }

    }

    /**
     * Reward task: its "ads" object needs only priority1 to priority4, since no status or count is
     * read for rewarded ads.
     */
    public static class getAdsStatusFromServerRewardVideo extends AsyncTask<String, String, String> {

        Activity activity;
        SharedPreferences SP;
        SharedPreferences.Editor edit;


        public getAdsStatusFromServerRewardVideo(Activity act) {
            activity = act;
            SP = PreferenceManager.getDefaultSharedPreferences(activity);
            edit = SP.edit();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            String result = "done";
            // The reward endpoint is a separate resource from the interstitial one.
            String jsonStr = AdsUtils.makeServiceCall(activity.getString(R.string.service_reward_video_ads_url));
            Log.e("adsStatus", "=======jsonStr===========|  " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject ads = jsonObj.getJSONObject("ads");
                    // No status field is read first, so the first write here is priority1.
                    String priority1 = ads.getString("priority1");
                    Log.e("adsStatus", "=======priority1   " + priority1);

                    edit.putString("ads_priority_1_reward", priority1);
                    edit.commit();
                    String priority2 = ads.getString("priority2");
                    Log.e("adsStatus", "=======priority2   " + priority2);

                    edit.putString("ads_priority_2_reward", priority2);
                    edit.commit();
                    String priority3 = ads.getString("priority3");
                    Log.e("adsStatus", "=======priority3   " + priority3);

                    edit.putString("ads_priority_3_reward", priority3);
                    edit.commit();
                    String priority4 = ads.getString("priority4");
                    Log.e("adsStatus", "=======priority4   " + priority4);

                    edit.putString("ads_priority_4_reward", priority4);
                    edit.commit();

                } catch (final JSONException e) {
                    Log.e("json", "Json parsing error: " + e.getMessage());
                }
            } else {
                Log.e("json", "Couldn't get json from server.");
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equals("done")) {

            }
        }

    }


    /**
     * Fetches placement ids and surprise-interstitial settings from one endpoint whose JSON has
     * three top-level objects, "pushad", "admob" and "fan", processed in that order.
     */
    public static class getAllAdsIdsFromServer extends AsyncTask<String, String, String> {

        public Activity activity;
        SharedPreferences SP;
        SharedPreferences.Editor edit;

        public getAllAdsIdsFromServer(Activity act) {
            activity = act;
            SP = PreferenceManager.getDefaultSharedPreferences(activity);
            edit = SP.edit();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            String result = "done";
            // The endpoint URL comes from the service_ads_ids resource; a null response skips all
            // three sections.
            String jsonStr = AdsUtils.makeServiceCall(activity.getString(R.string.service_ads_ids));
            Log.e("dddddddd", "=======jsonStr===========|  " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // A missing "pushad" object aborts before anything is written, so both later
                    // sections are skipped too.
                    JSONObject pushad = jsonObj.getJSONObject("pushad");

                    boolean statusPUSH_AD = pushad.getBoolean("status");
                    Log.e("dddddddd", "statusPUSH_AD------------------------ " + statusPUSH_AD);

                    // Stored under the same key getAdsStatusSurpriseInterstial reads, written here
                    // as a literal string rather than through the constant.
                    edit.putBoolean("interstial_ads_Status_from_server_surprise", statusPUSH_AD);

                    int durationPUSH_AD = pushad.getInt("duration");
                    Log.e("dddddddd", "durationPUSH_AD------------------------ " + durationPUSH_AD);

                    edit.putInt("interstial_ads_Status_from_server_surprise_time", durationPUSH_AD);
                    // Commits the "pushad" pair before "admob" is read, so a malformed "admob"
                    // section still leaves status and duration saved.
                    edit.commit();


                    // The four admob ids are staged in the editor and committed together at the
                    // end of the section; if any of them is missing, none of the four is saved in
                    // this run, because an AsyncTask cannot be executed again to flush the pending
                    // edits.
                    JSONObject admob = jsonObj.getJSONObject("admob");
                    Log.e("dddddddd", "ADMOB------------------------- " + admob);

                    //*admob small banner
                    String smallBanner = admob.getString("banner");
                    Log.e("dddddddd", "smallBanner ADMOB------------------------- " + smallBanner);

                    edit.putString("admob_small_banner_id", smallBanner);

                    //*admob large banner
                    String largeBanner = admob.getString("bigbanner");
                    Log.e("dddddddd", "largeBanner ADMOB------------------------- " + largeBanner);

                    edit.putString("admob_large_banner_id", largeBanner);

                    //*admob interstial banner
                    String interstial = admob.getString("interstitial");
                    Log.e("dddddddd", "interstial ADMOB-------------------------- " + interstial);

                    edit.putString("admob_interstial_id", interstial);


                    //*admob reward
                    String reward = admob.getString("rewarded");
                    Log.e("dddddddd", "reward ADMOB------------------------------ " + reward);

                    edit.putString("admob_raward_id", reward);

                    // This single commit covers all four admob ids staged above.
                    edit.commit();


                    // The "fan" section is read only after admob has been committed; its field
                    // names are the SMALL_NATIVE constant values.
                    JSONObject fan = jsonObj.getJSONObject("fan");
                    Log.e("dddddddd", "FAN-------------------------- " + fan);

                    //*fan FB_CHAT_ACTIVITY_SMALL_NATIVE
                    String chatSmallNative = fan.getString("FB_CHAT_ACTIVITY_SMALL_NATIVE");
                    Log.e("dddddddd", "FB_CHAT_ACTIVITY_SMALL_NATIVE------------------------- " + chatSmallNative);

                    // The key is the static field's current value, so the JSON name and the
                    // preference key stay identical only while the field keeps its initial value.
                    edit.putString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, chatSmallNative);


                    //*fan FB_MAIN_ACTIVITY_SMALL_NATIVE
                    String mainSmallNative = fan.getString("FB_MAIN_ACTIVITY_SMALL_NATIVE");
                    Log.e("dddddddd", "FB_MAIN_ACTIVITY_SMALL_NATIVE------------------------- " + mainSmallNative);

                    edit.putString(AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE, mainSmallNative);

                    //*fan FB_PICTURE_VIEW_ACTIVITY_SMALL_NATIVE
                    String pictureSmallNative = fan.getString("FB_PICTURE_VIEW_ACTIVITY_SMALL_NATIVE");
                    Log.e("dddddddd", "FB_PICTURE_VIEW_ACTIVITY_SMALL_NATIVE------------------------- " + pictureSmallNative);

                    edit.putString(AdsUtils.FB_PICTURE_VIEW_ACTIVITY_SMALL_NATIVE, pictureSmallNative);

                    //*fan FB_PLAYER_MUSIC_ACTIVITY_SMALL_NATIVE
                    String playerSmallNative = fan.getString("FB_PLAYER_MUSIC_ACTIVITY_SMALL_NATIVE");
                    Log.e("dddddddd", "FB_PLAYER_MUSIC_ACTIVITY_SMALL_NATIVE------------------------- " + playerSmallNative);

                    edit.putString(AdsUtils.FB_PLAYER_MUSIC_ACTIVITY_SMALL_NATIVE, playerSmallNative);


                    //*fan FB_SETTING_ACTIVITY_SMALL_NATIVE
                    String settingSmallNative = fan.getString("FB_SETTING_ACTIVITY_SMALL_NATIVE");
                    Log.e("dddddddd", "FB_SETTING_ACTIVITY_SMALL_NATIVE------------------------- " + settingSmallNative);

                    edit.putString(AdsUtils.FB_SETTING_ACTIVITY_SMALL_NATIVE, settingSmallNative);



                    //*fan FB_USER_AUDIO_ACTIVITY_SMALL_NATIVE
                    String userSmallAudio = fan.getString("FB_USER_AUDIO_ACTIVITY_SMALL_NATIVE");
                    Log.e("dddddddd", "FB_SETTING_ACTIVITY_SMALL_NATIVE------------------------- " + userSmallAudio);

                    edit.putString(AdsUtils.FB_USER_AUDIO_ACTIVITY_SMALL_NATIVE, userSmallAudio);


                    //*fan FB_USER_DATA_ACTIVITY_SMALL_NATIVE
                    String userSmallData = fan.getString("FB_USER_DATA_ACTIVITY_SMALL_NATIVE");
                    Log.e("dddddddd", "FB_USER_DATA_ACTIVITY_SMALL_NATIVE------------------------- " + userSmallData);

                    edit.putString(AdsUtils.FB_USER_DATA_ACTIVITY_SMALL_NATIVE, userSmallData);

                    //*fan FB_USER_DOCUMENT_ACTIVITY_SMALL_NATIVE
                    String userSmallDocument = fan.getString("FB_USER_DOCUMENT_ACTIVITY_SMALL_NATIVE");
                    Log.e("dddddddd", "FB_USER_DOCUMENT_ACTIVITY_SMALL_NATIVE------------------------- " + userSmallDocument);

                    edit.putString(AdsUtils.FB_USER_DOCUMENT_ACTIVITY_SMALL_NATIVE, userSmallDocument);

                    //*fan FB_USER_IMAGE_ACTIVITY_SMALL_NATIVE
                    String userSmallImage = fan.getString("FB_USER_IMAGE_ACTIVITY_SMALL_NATIVE");
                    Log.e("dddddddd", "FB_USER_IMAGE_ACTIVITY_SMALL_NATIVE------------------------- " + userSmallImage);

                    edit.putString(AdsUtils.FB_USER_IMAGE_ACTIVITY_SMALL_NATIVE, userSmallImage);


                    //*fan FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE
                    String userSmallVideo = fan.getString("FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE");
                    Log.e("dddddddd", "FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE------------------------- " + userSmallVideo);

                    edit.putString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE, userSmallVideo);


                    //*fan FB_VIDEO_PLAY_ACTIVITY_SMALL_NATIVE
                    String videoPlaySmallNative = fan.getString("FB_VIDEO_PLAY_ACTIVITY_SMALL_NATIVE");
                    Log.e("dddddddd", "FB_VIDEO_PLAY_ACTIVITY_SMALL_NATIVE------------------------- " + videoPlaySmallNative);

                    edit.putString(AdsUtils.FB_VIDEO_PLAY_ACTIVITY_SMALL_NATIVE, videoPlaySmallNative);

                    // One commit for all ten small native ids; a missing one drops every staged id
                    // from this section while the two earlier sections stay saved.
                    edit.commit();


                } catch (final JSONException e) {
                    // Logged under the same tag as the rest of this task, and still followed by a
                    // "done" result.
                    Log.e("dddddddd", "Json parsing error: " + e.getMessage());
                }

            } else {
                Log.e("dddddddd", "Couldn't get json from server.");
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread; the result is always "done", so the branch inside is always
            // entered.
            super.onPostExecute(result);

            try {
                if (result.equals("done")) {
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Each of these returns a fixed literal with no lookup in preferences or on the server.
     */
    public static String getFlurryBannerAdSpace() {
        return "StandardBannerTestAd";
    }

    public static String getFlurryAdsStateInterstial() {
        return "InterstitialTest";
    }

    public static String getFlurryAdsStateRewardVideo() {
        return "UnskippableVideoTest";
    }

    public static String getFlurryAdsStateSkippableVideo() {
        return "SkippableVideoTest";
    }

    public static String getFlurryAdsStateTestModeVideo() {
        return "TestModeVideoTest";
    }

    public static String getFlurryAdsNative() {
        return "StaticVideoNativeTest";
    }

    /**
     * Returns the shared static flag, which is false unless other code has set
     * unity_test_ads_mode.
     */
    public static boolean getUnityTestAdsModes() {
        return unity_test_ads_mode;
    }


    /**
     * Returns the elapsed whole hours between two millisecond timestamps as a decimal string.
     * Minutes are computed and logged but do not appear in the result.
     */
    public static String getTimeGapForSurpriseInterstial(long currentTimeInMillis, long previousTimeInMillis) {
        String timeCount = "";
        // Equal timestamps take this shortcut; the else branch would also give "0", because a zero
        // difference divides to 0.
        if (currentTimeInMillis == previousTimeInMillis) {
            timeCount = "0";
        } else {
            long diff = currentTimeInMillis - previousTimeInMillis;
            // Integer division truncates: a gap of 5,400,000 ms, which is 90 minutes, gives
            // 5,400,000 / 3,600,000 = 1, so "1" is returned. Division truncates toward zero, so a
            // previous time 90 minutes later than the current time gives -1.
            int diffHours = (int) (diff / (60 * 60 * 1000));
            // For the 90-minute gap, 5,400,000 / 60,000 = 90 and 90 % 60 = 30, the minutes past
            // the whole hour; only logged.
            int diffMins = (int) ((diff / (60 * 1000)) % 60);
            Log.e("finalism", "-----hours---------" + diffHours);
            Log.e("finalism", "-----mins----------" + diffMins);
            // The string concatenation renders the int in decimal with no padding, for example "1"
            // or "12", and with a leading minus sign when the previous time is later.
            timeCount = diffHours + "";
            Log.e("finalism", "-----************* " + diffHours + ": " + diffMins);

        }

        return timeCount;
    }


}
