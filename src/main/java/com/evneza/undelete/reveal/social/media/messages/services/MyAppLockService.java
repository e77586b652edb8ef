package com.evneza.undelete.reveal.social.media.messages.services;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.R;

/**
 * Keeps the app process in the foreground and is restarted by the system when killed. The latest
 * instance is published through reference.
 */
public class MyAppLockService extends Service {

    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    NotificationManager mNotificationManager;


    /**
     * Fixed id for the pre-Oreo foreground notification. It never collides with NotID, which
     * starts at 2 and only grows.
     */
    public static final int NOTIFICATION_ID = 15639874;

    NotificationManager nm;
    String currentHomePackage;
    public static MyAppLockService reference;
    public static String id = "test_channel_message_monitor";
    String content = "";
    /**
     * Incremented after every makenoti call, so each call posts a separate notification instead of
     * replacing the previous one.
     */
    int NotID = 2;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        edit = prefs.edit();
        // Runs before reference is set, so reference never points at an instance that has not yet
        // started its notification.
        startNotification();

        reference = this;

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a kill the system recreates the service with a null intent. This is harmless
        // because the intent is never read.
        return Service.START_STICKY;
    }

    private void startNotification() {
        startForegroundWithNotification();

    }

    /**
     * Follows the getBaseContext chain until an Activity is found. Returns null for a null
     * context, a context that is not a wrapper, or any exception along the way.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            try {
                if (context instanceof Activity) {
                    return (Activity) context;
                } else {
                    return getActivity(((ContextWrapper) context).getBaseContext());
                }
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }


    /**
     * Posts on channel HomeActivity.id, which needs API 26. The two branches differ only in the
     * large icon, which is set only when decoding the app icon succeeded.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void makenoti(String content) {

        Intent homeIntent;
        homeIntent = new Intent(MyAppLockService.this, HomeActivity.class);
        // Uses the same request code 701 as startForegroundWithNotification, so both share one
        // PendingIntent slot and FLAG_UPDATE_CURRENT overwrites it.
        PendingIntent contentIntent = PendingIntent.getActivity(MyAppLockService.this, 701,
                homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Log.e("cfcfcfcf", "nmnmnmnmnm* -----------| " + nm);
        Bitmap icon = null;
        try {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        } catch (Exception e) {
            Log.e("cfcfcfcf", "icon* -----------| " + icon);
        }

        if (icon != null) {

            Notification n = new Notification.Builder(getApplicationContext(), HomeActivity.id)
                    .setSmallIcon(R.drawable.app_icon)
                    .setChannelId(HomeActivity.id)
                    .setContentTitle(getResources().getString(R.string.app_name)).setContentText(content)
                    .setAutoCancel(true)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL).setNumber(1)
                    .setContentIntent(contentIntent).setLargeIcon(icon)
                    .build();
            nm.notify(NotID, n);
            // Moves the foreground state to the newest notification id each time this is called.
            startForeground(NotID, n);
            NotID++;
            Log.e("cfcfcfcf", "  ----------------1111111111111111111----------------------");
        } else {

            Notification n = new Notification.Builder(getApplicationContext(), HomeActivity.id)
                    .setSmallIcon(R.drawable.app_icon)
                    .setChannelId(HomeActivity.id)
                    .setContentTitle(getResources().getString(R.string.app_name)).setContentText(content)
                    .setAutoCancel(true)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL).setNumber(1)
                    .setContentIntent(contentIntent)
                    .build();
            nm.notify(NotID, n);
            startForeground(NotID, n);
            NotID++;
            Log.e("cfcfcfcf", "  ----------------22222222222222222222222----------------------");

        }

    }


    /**
     * On Oreo and above this method builds the PendingIntent but posts nothing.
     */
    private void startForegroundWithNotification() {
        Intent homeIntent;
        // Generate The Notification..
        homeIntent = new Intent(MyAppLockService.this, HomeActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(MyAppLockService.this, 701,
                homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Only pre-Oreo devices get the foreground notification here
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                // Starts the listener monitor. Any failure is ignored and the foreground
                // notification still goes up.
                startService(new Intent(this, NotificationCollectorMonitorService.class));

            } catch (Exception e) {

            }

            Log.e("NaugutError", "<<<<<<<<<<<<<<<<<<<<< NNNNNNNN     ");
            // The builder without a channel is only used below Oreo, where channels do not exist.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

            builder.setPriority(Notification.PRIORITY_HIGH);


            builder.setSmallIcon(R.drawable.app_icon);
            String strTitle = getResources().getString(R.string.app_name);
            builder.setContentTitle(strTitle);
            builder.setContentText(content);
            builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            builder.setContentIntent(contentIntent);

            // setShowWhen exists only from API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                builder.setShowWhen(false);
            }

            try {
                builder.setOngoing(true);
                startForeground(NOTIFICATION_ID, builder.build());
            } catch (Exception e) {
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                        new Intent(this, HomeActivity.class), 0);
                builder.setContentTitle(strTitle);
                builder.setContentText(content);
                builder.setWhen(System.currentTimeMillis());
                builder.setContentIntent(pendingIntent);
                builder.setOngoing(true);
                startForeground(NOTIFICATION_ID, builder.build());
            }


        }


    }

    /**
     * Creates channel "test_channel_02" at minimum importance with no sound, lights or vibration.
     * Any failure is swallowed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createchannel() {

        try {

            mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // The user-visible name of the channel.
            CharSequence name = getString(R.string.channel_name);


            // The user-visible description of the channel.
            String description = getString(R.string.channel_description);

            int importance = NotificationManager.IMPORTANCE_MIN;

            NotificationChannel mChannel = new NotificationChannel("test_channel_02", name, importance);
            // Configure the notification channel.
            mChannel.setDescription(description);
            mChannel.setShowBadge(true);
            mChannel.setSound(null, null);
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(false);
            mChannel.setImportance(NotificationManager.IMPORTANCE_MIN);

            mNotificationManager.createNotificationChannel(mChannel);
        } catch (Exception e) {
        }

    }


}
