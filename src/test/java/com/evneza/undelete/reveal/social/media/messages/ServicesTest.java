package com.evneza.undelete.reveal.social.media.messages;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.services.MyAppLockService;
import com.evneza.undelete.reveal.social.media.messages.services.NotificationCollectorMonitorService;
import com.evneza.undelete.reveal.social.media.messages.services.NotificationService1;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 19 and 20: the services the home screen starts, each started from the intent home sent.
 */
public class ServicesTest extends AppTest {

    private List<Intent> startedByHome = new ArrayList<>();

    @Before
    public void openHome() {
        enableApps(ChatApp.WHATSAPP.id);
        grantNotificationAccess();
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            startedByHome.add(intent);
        }
    }

    @Test
    public void listenerWatchdogTogglesTheListenerOnlyWhenItIsNotRunningHere() {
        Intent monitor = startedByHome(NotificationCollectorMonitorService.class);
        ComponentName listener = new ComponentName(app, NotificationService1.class);
        PackageManager packageManager = app.getPackageManager();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.RunningServiceInfo runningHere = new ActivityManager.RunningServiceInfo();
        runningHere.service = listener;
        runningHere.pid = Process.myPid();
        shadowOf(activityManager).setServices(Collections.singletonList(runningHere));
        Robolectric.buildService(NotificationCollectorMonitorService.class, monitor).create();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, packageManager.getComponentEnabledSetting(listener));

        // Not running: disabled and enabled again, which leaves it explicitly enabled
        shadowOf(activityManager).setServices(new ArrayList<>());
        Robolectric.buildService(NotificationCollectorMonitorService.class, monitor).create();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(listener));
        assertEquals(PackageManager.DONT_KILL_APP, shadowOf(packageManager).getComponentEnabledSettingFlags(listener));
    }

    @Test
    public void foregroundNotifierRunsAndItsNotificationOpensHome() {
        Intent intent = startedByHome(MyAppLockService.class);
        ServiceController<MyAppLockService> controller = Robolectric.buildService(MyAppLockService.class, intent).create();
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(intent, 0, 1));
        assertSame(controller.get(), MyAppLockService.reference);

        MyAppLockService.reference.makenoti("Alice: Are you there?");

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel(HomeActivity.id));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(HomeActivity.id, posted.getChannelId());
        assertEquals("Alice: Are you there?", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertSame(posted, shadowOf(controller.get()).getLastForegroundNotification());

        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opens).setup().get();
        assertTrue(home.fragmentsPositionMain.containsKey(ChatApp.WHATSAPP.id));
    }

    private Intent startedByHome(Class<? extends Service> service) {
        for (Intent intent : startedByHome) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        throw new AssertionError("home did not start " + service.getName());
    }
}
