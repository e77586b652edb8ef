/*
 * Shares process-wide sync state, preference key names and Google Play services checks among
 * cloud-backup code. Eight static booleans record whether each picture, document, audio or video
 * upload or download job is active, and isServiceRunning reports true if any one is set. The four
 * runningUpload lists are likewise shared static collections. isGooglePlayServicesAvailable gives
 * a yes/no check, while acquireGooglePlayServices asks for the status again and shows the
 * platform's resolution dialog only for errors the user can fix.
 */
package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;

public class CloudUtil {

    /**
     * These flags start false and live for the whole process; code that starts or stops a sync job
     * must set and clear its own flag for isServiceRunning to report correctly.
     */
    public static boolean ServiceSyncPicturesDownload = false;
    public static boolean ServiceSyncPicturesUpload = false;
    public static boolean ServiceSyncDocumentsDownload = false;
    public static boolean ServiceSyncDocumentsUpload = false;
    public static boolean ServiceSyncAudiosDownload = false;
    public static boolean ServiceSyncAudiosUpload = false;
    public static boolean ServiceSyncVideosDownload = false;
    public static boolean ServiceSyncVideosUpload = false;

    public static String KEY_PURCHASE_NO_ADS_STATUS = "key_purchase_no_ads_status";
    public static String KEY_PURCHASED_PLAN_ID = "key_purchase_plan_id";

    /**
     * Shared mutable lists that keep their contents for the life of the process until code removes
     * entries.
     */
    public static ArrayList<String> runningUploadPictures = new ArrayList<>();
    public static ArrayList<String> runningUploadAudios = new ArrayList<>();
    public static ArrayList<String> runningUploadDocuments = new ArrayList<>();
    public static ArrayList<String> runningUploadVideos = new ArrayList<>();

    public static String KEY_USER_EXIST_IN_DRIVE = "drive_user_authenticated";
    public static String KEY_TOTAL_DRIVE_SPACE_TOTAL = "drive_space_total";
    public static String KEY_TOTAL_DRIVE_FREE_SPACE = "drive_free_size_in_kbs";

    public static String KEY_ABSTRACT_SIZE_PROBLEM = "need_extend_default_abstarction";
    public static String KEY_ABSTRACT_SIZE_PROBLEM_VALUES = "need_extend_default_abstarction_values";
    public static String KEY_TOTAL_SIZE_DEFAULT = "default_uploaded";
    public static String KEY_TOTAL_SIZE_UPLOADED = "total_uploaded";
    public static String KEY_TOTAL_FILES_PICTURES_UPLOADED = "pictures_uploaded";
    public static String KEY_TOTAL_FILES_VIDEOS_UPLOADED = "videos_uploaded";
    public static String KEY_TOTAL_REMAILN_UPLOADED = "remain_uploaded";
    public static String KEY_ENABLE_ADVANCE_INTEGRATION = "enableMultipleIntegration";
    public static String KEY_CREDENTIAL_MAIL = "credential_mail";

    public static String KEY_USER_FIRST_TAG = "if_user_comes_first";
    public static String KEY_EMAIL_CODES = "emailsCode";

    /**
     * Request code handed to the resolution dialog, so the activity's onActivityResult receives it
     * once the user returns from the Play services fix.
     */
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;

    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        final int connectionStatusCode =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    public static void acquireGooglePlayServices(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        // Only user-resolvable codes get a dialog; SUCCESS and unrecoverable codes return without
        // any feedback, so availability has to be checked again afterwards.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(activity, connectionStatusCode);
        }
    }

    /**
     * Expects a code for which isUserResolvableError is true, as acquireGooglePlayServices ensures
     * before calling it.
     */
    public static void showGooglePlayServicesAvailabilityErrorDialog(Activity activity, final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog = apiAvailability.getErrorDialog(activity, connectionStatusCode, REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    public static boolean isServiceRunning() {
        // True if at least one of the eight flags is set; for example, with only
        // ServiceSyncVideosUpload true, it returns true.
        if (ServiceSyncPicturesDownload || ServiceSyncPicturesUpload || ServiceSyncVideosDownload || ServiceSyncVideosUpload || ServiceSyncAudiosUpload || ServiceSyncAudiosDownload || ServiceSyncDocumentsUpload || ServiceSyncDocumentsDownload) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static int shared process-wide that starts at 0 on each process launch; the interstitial key
     * names beside it are preference keys.
     */
    public static int interval_ads = 0;
    public static String KEY_INTERSTIAL_COUNTER_SERVER = "interstial_counter_server";
    public static String KEY_INTERSTIAL_COUNTER_LOCAL = "interstial_counter_local";
    public static String KEY_INTERSTIAL_ALLOW = "interstial_allows";

}
