package com.evneza.undelete.reveal.social.media.messages.services;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

/**
 * When created, checks whether NotificationService1 runs in this process and forces the system to
 * rebind it if not.
 */
public class NotificationCollectorMonitorService extends Service {

    private static final String TAG = "NotifiCollectorMonitor";

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate() called");
        ensureCollectorRunning();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }


    private void ensureCollectorRunning() {
        ComponentName collectorComponent = new ComponentName(this, NotificationService1.class);
        Log.v(TAG, "ensureCollectorRunning collectorComponent: " + collectorComponent);
        boolean collectorRunning = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on the list. On Oreo and later the system returns only
        // this app's own services.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            // Without the list nothing can be decided, so no rebind is attempted.
            Log.w(TAG, "ensureCollectorRunning() runningServices is NULL");
            return;
        }

        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collectorComponent)) {
                Log.w(TAG, "ensureCollectorRunning service - pid: " + service.pid + ", currentPID: " + android.os.Process.myPid() + ", clientPackage: " + service.clientPackage + ", clientCount: " + service.clientCount + ", clientLabel: " + ((service.clientLabel == 0) ? "0" : "(" + getResources().getString(service.clientLabel) + ")"));
                // A matching entry counts only if it is in this process. An entry held by another
                // pid is treated as not running.
                if (service.pid == android.os.Process.myPid()) {
                    collectorRunning = true;
                }
            }
        }
        if (collectorRunning) {
            Log.d(TAG, "ensureCollectorRunning: collector is running");
            return;
        }

        Log.d(TAG, "ensureCollectorRunning: collector not running, reviving...");
        toggleNotificationListenerService();
    }

    /**
     * Disabling and then re-enabling the listener component makes the system rebind it.
     * DONT_KILL_APP keeps this process alive. The order must stay disable then enable.
     */
    private void toggleNotificationListenerService() {
        Log.d(TAG, "toggleNotificationListenerService() called");
        ComponentName componentName = new ComponentName(this, NotificationService1.class);
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }


}
