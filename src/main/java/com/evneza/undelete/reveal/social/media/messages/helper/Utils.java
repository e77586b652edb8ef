package com.evneza.undelete.reveal.social.media.messages.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.model.AudioModel;
import com.evneza.undelete.reveal.social.media.messages.model.Image;
import com.evneza.undelete.reveal.social.media.messages.model.JSONDataItems;
import com.evneza.undelete.reveal.social.media.messages.model.Video;
import com.evneza.undelete.reveal.social.media.messages.services.SaveWhatsAppAudios;
import com.evneza.undelete.reveal.social.media.messages.services.SaveWhatsAppVideos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Static helpers shared by the screens, the database handlers and the media services: date
 * strings, bitmaps, installed packages, and the copies of WhatsApp media kept on external storage.
 */
public class Utils {

    /**
     * Each media key is both the default-prefs key holding the path of a copy folder and that
     * folder's name under "<external storage>/.DO NOT DELETE/.IncognitoData/".
     */
    public static final String KEY_WHATSAPP_VIDEOS = "WhatsAppVideos";
    public static final String KEY_WHATSAPP_AUDIOS = "WhatsAppAudios";
    public static final String KEY_WHATSAPP_IMAGES = "WhatsAppImages";
    public static final String KEY_WHATSAPP_DOCS = "WhatsAppDocs";
    public static final String KEY_WHATSAPP_STICKERS = "WhatsAppStickers";

    /**
     * Default-prefs key of a long (epoch milliseconds). Only WhatsApp files modified after it are
     * copied; when it is absent the copiers use "now".
     */
    public static final String APP_INSTALL_TIME = "app_install_time";

    private static final String PACKAGE_FACEBOOK = "com.facebook.katana";

    // Date only. The database handlers compare these strings with equals, so retrieveTimeDate and
    // every getDateBefore method must use this one pattern.
    private static final String PATTERN_DATE = "dd:MM:yyyy";
    // The pattern the inbox lists and the video screen parse back.
    private static final String PATTERN_DATE_TIME = "dd:MM:yyyy HH:mm:ss";

    // Each Load method replaces its list rather than clearing it, because an adapter may still be
    // showing the old one. The video and audio lists are the screens' own, handed over newest first.
    private static ArrayList<Video> videosForUsers = new ArrayList<>();
    private static ArrayList<AudioModel> audiosForUsers = new ArrayList<>();
    private static ArrayList<Image> imagesForUsers = new ArrayList<>();
    private static ArrayList<Image> stickersDataList = new ArrayList<>();
    private static ArrayList<File> docsForUsers = new ArrayList<>();

    //------------------------------------------------ Dates ------------------------------------------------

    /**
     * The calendar date of the time, e.g. "05:03:2019".
     */
    public static String retrieveTimeDate(long millis) {
        return new SimpleDateFormat(PATTERN_DATE).format(new Date(millis));
    }

    /**
     * The date and time of the time, e.g. "05:03:2019 14:07:31".
     */
    public static String retrieveTimeDateSpecialFormat(long millis) {
        return new SimpleDateFormat(PATTERN_DATE_TIME).format(new Date(millis));
    }

    public static String getCurrentDataAndTime() {
        return retrieveTimeDateSpecialFormat(System.currentTimeMillis());
    }

    /**
     * Today minus the given number of calendar days, in the retrieveTimeDate pattern.
     */
    private static String getDateBefore(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return retrieveTimeDate(calendar.getTimeInMillis());
    }

    public static String getDateBeforeOneDays() {
        return getDateBefore(1);
    }

    public static String getDateBeforeTwoDays() {
        return getDateBefore(2);
    }

    public static String getDateBeforeThreeDays() {
        return getDateBefore(3);
    }

    public static String getDateBeforeFourDays() {
        return getDateBefore(4);
    }

    public static String getDateBeforeFiveDays() {
        return getDateBefore(5);
    }

    public static String getDateBeforeSixDays() {
        return getDateBefore(6);
    }

    public static String getDateBeforeSevenDays() {
        return getDateBefore(7);
    }

    public static String getDateBeforeEightDays() {
        return getDateBefore(8);
    }

    //------------------------------------------------ Bitmaps and packages ------------------------------------------------

    /**
     * Null for null or empty bytes, and for bytes that do not decode to an image.
     */
    public static Bitmap getImageFromBytes(byte[] image) {
        if (image == null || image.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * Whether the Facebook app is installed.
     */
    public static boolean checkFacebookPackage(Context context) {
        return appInstalledOrNot(context, PACKAGE_FACEBOOK);
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * No source of these items exists in the app, so the list is always empty.
     */
    public static ArrayList<JSONDataItems> getJSONDataItemsList() {
        return new ArrayList<JSONDataItems>();
    }

    //------------------------------------------------ WhatsApp media ------------------------------------------------

    /**
     * Copies the file byte for byte. The destination keeps the source's modified time, so the
     * lists stay in WhatsApp's order. A destination of the same size is taken as an earlier copy
     * and left alone, since the copiers run over the same files on every pass.
     */
    public static void COPY_FILE(String sourcePath, String destinationPath) throws IOException {
        File source = new File(sourcePath);
        File destination = new File(destinationPath);
        if (destination.exists() && destination.length() == source.length()) {
            return;
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(destination);
            try {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        destination.setLastModified(source.lastModified());
    }

    /**
     * The regular files under the folder and its subfolders, in no set order. Empty when the
     * folder is missing or is not a folder.
     */
    public static List<File> getAllFiles(File folder) {
        ArrayList<File> files = new ArrayList<>();
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    files.addAll(getAllFiles(child));
                } else if (child.isFile()) {
                    files.add(child);
                }
            }
        }
        return files;
    }

    public static void refreshVideoService(Context context) {
        context.startService(new Intent(context, SaveWhatsAppVideos.class));
    }

    public static void refreshAudioService(Context context) {
        context.startService(new Intent(context, SaveWhatsAppAudios.class));
    }

    /**
     * Copies new WhatsApp images and stickers. It is called from onCreate, so the copying runs on
     * the thread pool and this returns at once.
     */
    public static void refreshImageService(final Context context) {
        final Context appContext = context.getApplicationContext();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                copyWhatsAppMedia(appContext, "WhatsApp Images", KEY_WHATSAPP_IMAGES);
                copyWhatsAppMedia(appContext, "WhatsApp Stickers", KEY_WHATSAPP_STICKERS);
            }
        });
    }

    /**
     * Copies new WhatsApp documents on the calling thread; the documents screen calls it from its
     * background step, right before LoadDocs.
     */
    public static void refreshDocsService(Context context) {
        copyWhatsAppMedia(context, "WhatsApp Documents", KEY_WHATSAPP_DOCS);
    }

    /**
     * The rule of the video and audio services: files under "<ext>/WhatsApp/Media/<mediaFolder>"
     * modified after APP_INSTALL_TIME are copied into the key's copy folder, whose path is stored
     * in default prefs under the key. Hidden files such as ".nomedia" are skipped.
     */
    private static void copyWhatsAppMedia(Context context, String mediaFolder, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        File destination = getCopyFolder(key);
        destination.mkdirs();
        if (!destination.isDirectory()) {
            Log.e("Utils", "Copy folder not available---------- " + destination);
            return;
        }
        prefs.edit().putString(key, destination.getPath()).commit();
        long installTime = prefs.getLong(APP_INSTALL_TIME, System.currentTimeMillis());
        File source = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/" + mediaFolder);
        for (File file : getAllFiles(source)) {
            if (!file.getName().startsWith(".") && file.lastModified() > installTime) {
                try {
                    COPY_FILE(file.getPath(), destination.getPath() + "/" + file.getName());
                } catch (IOException e) {
                    Log.e("Utils", "Copy failed---------- " + file + " " + e.getMessage());
                }
            }
        }
    }

    private static File getCopyFolder(String key) {
        return new File(Environment.getExternalStorageDirectory() + "/.DO NOT DELETE/.IncognitoData/" + key);
    }

    /**
     * The files in the key's copy folder, newest first.
     */
    private static ArrayList<File> getCopies(String key) {
        ArrayList<File> files = new ArrayList<>(getAllFiles(getCopyFolder(key)));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                long time1 = file1.lastModified();
                long time2 = file2.lastModified();
                return time1 < time2 ? 1 : (time1 == time2 ? 0 : -1);
            }
        });
        return files;
    }

    private static ArrayList<Image> getImageCopies(String key) {
        ArrayList<Image> images = new ArrayList<>();
        for (File file : getCopies(key)) {
            Image image = new Image();
            image.setPath(file.getAbsolutePath());
            images.add(image);
        }
        return images;
    }

    /**
     * Fills the image list on the calling thread. The context is not used: the copy folder's path
     * is fixed.
     */
    public static void LoadImages(Context context) {
        imagesForUsers = getImageCopies(KEY_WHATSAPP_IMAGES);
    }

    public static void LoadStickers(Context context) {
        stickersDataList = getImageCopies(KEY_WHATSAPP_STICKERS);
    }

    /**
     * Fills the document list before returning. The context may be null.
     */
    public static void LoadDocs(Context context) {
        docsForUsers = getCopies(KEY_WHATSAPP_DOCS);
    }

    public static ArrayList<Image> getImagesForUsers() {
        return imagesForUsers;
    }

    public static ArrayList<Image> getStickersDataList() {
        return stickersDataList;
    }

    public static ArrayList<File> getDocsForUsers() {
        return docsForUsers;
    }

    public static void setVideosForUsers(ArrayList<Video> videos) {
        videosForUsers = videos;
    }

    public static void setAudiosForUsers(ArrayList<AudioModel> audios) {
        audiosForUsers = audios;
    }
}
