package com.evneza.undelete.reveal.social.media.messages.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Started service that scans the media store for matching videos and copies them into a hidden
 * folder on external storage. That folder's path is saved in default preferences under the videos
 * key.
 */
public class SaveWhatsAppVideos extends Service {

    SharedPreferences  prefs;
    SharedPreferences.Editor edit;



    /**
     * The prefs and editor are set up again on every start, before the background task uses them.
     * The scan runs on the thread pool, so this returns at once.
     */
    public int onStartCommand(Intent intent, int flags, int startid){

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        setupAllWhatsAppVideos();
        return super.onStartCommand(intent, flags, startid);
    }




    public void onDestroy() {
        super.onDestroy();
    }



    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * One scan-and-copy pass. Each instance has its own path list, so overlapping starts do not
     * share state.
     */
    public class processSetupVideos extends AsyncTask<String, String, String> {

        ArrayList<String> WHATSAPP_VIDEOS_PATH_LIST = new ArrayList<String>();
        ArrayList<Video> videosData = new ArrayList<Video>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... params) {
            try {
                WHATSAPP_VIDEOS_PATH_LIST.clear();
                videosData.clear();
                try {
                    // A query failure is logged and swallowed, so folder setup still runs. Any
                    // paths collected before the failure are kept.
                    Cursor cursor = getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            null,
                            null,
                            null,
                            null);
                    Log.e("third", "------------- " + cursor.getCount());

                    // With zero rows, isAfterLast is already true here, so the loop never runs.
                    cursor.moveToFirst();

                    while(cursor.isAfterLast() == false)
                    {
                        // The "_data" column holds the file path. Only rows whose path contains
                        // the folder segment are kept.
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        if(path.contains("/WhatsApp/"))
                        {
                            Log.e("vvvvvv", "path----------" + cursor.getString(cursor.getColumnIndex("_data")));
                            WHATSAPP_VIDEOS_PATH_LIST.add(cursor.getString(cursor.getColumnIndex("_data")));
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                    Collections.reverse(videosData);
                } catch (Exception e) {
                    Log.e("test", "catch------------- " + e.getMessage());
                }

                // mkdir creates one level only, so the chain root, ".IncognitoData", then the
                // key-named subfolder is built parent first.
                String pathRootData = Environment.getExternalStorageDirectory() + "/.DO NOT DELETE";

                Log.e("vpvpvpvpvpv", "111 pathRootData--------------| " + pathRootData);

                File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".DO NOT DELETE");
                file.mkdir();

                // If the root folder cannot be made, nothing is copied and "done" is still
                // returned.
                if (new File(pathRootData).exists()) {

                    pathRootData = pathRootData + "/.IncognitoData";
                    Log.e("xdftghyh", "222 pathRootData----------| " + pathRootData);
                    // Both branches store the same final path. In this branch it is stored only if
                    // ".IncognitoData" was actually created.
                    if (!new File(pathRootData).exists()) {

                        Log.e("xdftghyh", "333 Making New---------------| " + pathRootData);

                        new File(pathRootData).mkdir();

                        Log.e("xdftghyh", "444 Check exist---------------| " + new File(pathRootData).exists());

                        if (new File(pathRootData).exists()) {

                            pathRootData = pathRootData + "/" + Utils.KEY_WHATSAPP_VIDEOS;
                            new File(pathRootData).mkdir();

                            Log.e("xdftghyh", "555 pathRootData-------------| " + pathRootData);

                            edit.putString(Utils.KEY_WHATSAPP_VIDEOS, pathRootData);
                            edit.commit();

                        }

                    } else {

                        Log.e("xdftghyh", "666 ELSE -------------| " + new File(pathRootData).exists());

                        pathRootData = pathRootData + "/" + Utils.KEY_WHATSAPP_VIDEOS;

                        Log.e("xdftghyh", "777 pathRootData---------------| " + pathRootData);

                        new File(pathRootData).mkdir();

                        edit.putString(Utils.KEY_WHATSAPP_VIDEOS, pathRootData);
                        edit.commit();

                    }

                    // If this pass stored nothing, this may be a path saved by an earlier run.
                    String WhatsAppVideoSavePath = prefs.getString(Utils.KEY_WHATSAPP_VIDEOS, "");


                    if (new File(WhatsAppVideoSavePath).exists() && WHATSAPP_VIDEOS_PATH_LIST.size() > 0) {

                        Log.e("SOURCESSSAV", "START PROCCCC--------------------| "+WHATSAPP_VIDEOS_PATH_LIST.size());

                        for (int n = 0; n < WHATSAPP_VIDEOS_PATH_LIST.size(); n++) {

                            String sourcePath = WHATSAPP_VIDEOS_PATH_LIST.get(n);
                            // Only files under the video subfolder are copied. All other matched
                            // paths are just logged.
                            if(sourcePath.contains("/Media/WhatsApp Video/")) {

                                // The source file name is kept, so "x/VID-1.mp4" becomes
                                // "<save>/VID-1.mp4". Sources with the same name map to one
                                // destination.
                                String destinPath = WhatsAppVideoSavePath + "/" + new File(sourcePath).getName();

                                // Only files modified after the stored install time are copied.
                                // With no stored time the default is now, so almost nothing
                                // qualifies.
                                if (new File(sourcePath).lastModified() > (prefs.getLong(Utils.APP_INSTALL_TIME, System.currentTimeMillis()))) {

                                    Log.e("SOURCESSSAV", "TIME 1111111111111--------------------| "+ new File(sourcePath).lastModified());
                                    Log.e("SOURCESSSAV", "TIME 2222222222222--------------------| "+ (prefs.getLong(Utils.APP_INSTALL_TIME, System.currentTimeMillis())));
                                    Log.e("SOURCESSSAV", "sourcePath--------------------| "+ (sourcePath));
                                    Log.e("SOURCESSSAV", "destinPath--------------------| "+ (destinPath));

                                    Utils.COPY_FILE(sourcePath, destinPath);
                                }
                            }
                            else
                            {
                                Log.e("SOURCESSSAV", "*****************--------------------| "+ (sourcePath));
                            }

                        }
                    }

                }
                // "done" is returned even when nothing was copied. onPostExecute ignores the
                // result.
                return "done";
            }
            catch (Exception e){
                return "failed";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


        }

    }


    public void setupAllWhatsAppVideos()
    {
        new processSetupVideos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



}
