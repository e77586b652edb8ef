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
import com.evneza.undelete.reveal.social.media.messages.model.AudioModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Each start command runs a background pass that copies WhatsApp audio files into a folder under
 * external storage.
 */
public class SaveWhatsAppAudios extends Service {

    SharedPreferences.Editor edit;
    SharedPreferences prefs;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        setupAllWhatsAppAudios();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setupAllWhatsAppAudios() {

        // Every start creates a new task on the shared pool, so several passes may run at the same
        // time.
        new processSetupAudios().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    public class processSetupAudios extends AsyncTask<String, String, String> {

        ArrayList<String> WHATSAPP_AUDIO_PATH_LIST = new ArrayList<>();
        ArrayList<AudioModel> audiosData = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                WHATSAPP_AUDIO_PATH_LIST.clear();
                audiosData.clear();
                try {
                    String[] projection = null;
                    String[] selectionArgs = null;
                    String sortOrder = null;
                    String selection = null;
                    Cursor cursor;
                    // Queries all columns of every external audio row in default order. A null
                    // cursor throws here and ends the pass through the inner catch.
                    cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
                    Log.e("AUDDDD", "mCursor.getCount() 1234567890------------- " + cursor.getCount());
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        Log.e("AUDDDD", "BEFORE IF------------ " + cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));

                        // Plain substring match on the file path. A row with a null path throws
                        // and aborts the whole scan.
                        if (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)).contains("WhatsApp Audio")) {
                            WHATSAPP_AUDIO_PATH_LIST.add(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));

                        }

                    }
                    cursor.close();


                    String WHATSAPP_AUDIO_PATH;

                    WHATSAPP_AUDIO_PATH = Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/WhatsApp Voice Notes/";
                    ArrayList<File> filess = (ArrayList<File>) Utils.getAllFiles(new File(WHATSAPP_AUDIO_PATH));
                    Log.e("AUDDDD", "BEFORE FOR ------------ " + filess.size());
                    // Voice-note files come straight from the folder and are appended after the
                    // MediaStore matches.
                    for (File file : filess) {
                        WHATSAPP_AUDIO_PATH_LIST.add(file.getAbsolutePath());

                    }


                    Log.e("AUDDDD", "doInBackground Completed++++++++++++++++++++++++++    ");

                } catch (Exception e) {
                    Log.e("AUDDDD", " catch (Exception e)---------- " + e.getMessage());
                    e.printStackTrace();
                    // Any failure while gathering paths returns early, before folders are made or
                    // anything is copied.
                    return "Exception: " + e.getMessage();
                }
                // The target path is built one level at a time with mkdir, not mkdirs, so each
                // parent must exist before its child is made. Keep this order.
                String pathRootData = Environment.getExternalStorageDirectory() + "/.DO NOT DELETE";
                Log.e("vpvpvpvpvpv", "111 pathRootData--------------| " + pathRootData);
                new File(Environment
                        .getExternalStorageDirectory()
                        + File.separator
                        + ".DO NOT DELETE").mkdir();
                File file1 = new File(pathRootData);
                if (file1.exists()) {
                    pathRootData += "/" + ".IncognitoData";
                    Log.e("AUDDDD", "222 pathRootData----------| " + pathRootData);
                    File file2 = new File(pathRootData);
                    // First run: the destination is saved to prefs only if .IncognitoData was
                    // created. The else branch saves it every time.
                    if (!file2.exists()) {
                        Log.e("AUDDDD", "333 Making New---------------| " + pathRootData);
                        new File(pathRootData).mkdir();
                        File file3 = new File(pathRootData);
                        boolean exists = file3.exists();
                        Log.e("AUDDDD", "444 Check exist---------------| " + exists);
                        if (exists) {
                            pathRootData += "/" + Utils.KEY_WHATSAPP_AUDIOS;
                            new File(pathRootData).mkdir();

                            Log.e("AUDDDD", "555 pathRootData-------------| " + pathRootData);
                            edit.putString(Utils.KEY_WHATSAPP_AUDIOS, pathRootData);
                            edit.commit();
                        }
                    } else {
                        Log.e("AUDDDD", "666 ELSE -------------| " + new File(pathRootData).exists());
                        pathRootData += "/" + Utils.KEY_WHATSAPP_AUDIOS;
                        Log.e("AUDDDD", "777 pathRootData---------------| " + pathRootData);
                        new File(pathRootData).mkdir();
                        edit.putString(Utils.KEY_WHATSAPP_AUDIOS, pathRootData);
                        edit.commit();
                    }


                    // Always read back from prefs. Copying happens only if this folder exists and
                    // at least one path was collected.
                    final String destinationFolder = prefs.getString(Utils.KEY_WHATSAPP_AUDIOS, "");

                    String currentFile = "";

                    if (new File(destinationFolder).exists() && WHATSAPP_AUDIO_PATH_LIST.size() > 0) {
                        Log.e("SOURCESSSAV", "START PROCCCC--------------------| " + WHATSAPP_AUDIO_PATH_LIST.size());
                        for (int i = 0; i < WHATSAPP_AUDIO_PATH_LIST.size(); i++) {

                            currentFile = WHATSAPP_AUDIO_PATH_LIST.get(i);


                            // Only paths under these two Media folders are copied. Everything else
                            // is just logged.
                            if (currentFile.contains("/Media/WhatsApp Audio/") || currentFile.contains("/Media/WhatsApp Voice Notes/")) {
                                // Only the file name is kept, so same-named sources write to one
                                // destination file.
                                String destinationPath = destinationFolder + "/" + new File(currentFile).getName();

                                // Only files changed after the app was installed are copied
                                if (new File(currentFile).lastModified() > prefs.getLong(Utils.APP_INSTALL_TIME, System.currentTimeMillis())) {
                                    Log.e("SOURCESSSAV", "TIME 1111111111111--------------------| " + new File(currentFile).lastModified());
                                    Log.e("SOURCESSSAV", "TIME 2222222222222--------------------| " + prefs.getLong(Utils.APP_INSTALL_TIME, System.currentTimeMillis()));
                                    Log.e("SOURCESSSAV", "sourcePath--------------------| " + currentFile);
                                    Log.e("SOURCESSSAV", "destinPath--------------------| " + destinationPath);
                                    Utils.COPY_FILE(currentFile, destinationPath);
                                }

                            } else {
                                Log.e("SOURCESSSAV", "*****************--------------------| " + currentFile);
                            }

                        }

                    }


                }

                return "done";

            } catch (Exception e) {
                // Any other failure returns "failed". onPostExecute ignores the result either way.
                return "failed";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
