package com.evneza.undelete.reveal.social.media.messages;

import android.app.Application;
import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.ApplicationModel;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.DatabaseHandlerApplications;
import com.evneza.undelete.reveal.social.media.messages.services.NotificationService1;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the application, the way a user enables apps and grants notification
 * access, and the way Android posts a messenger's notification to the app's listener.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    private NotificationService1 listener;
    private int postId;

    /**
     * Robolectric creates the application again for each test in one process, while MyApplication
     * may set Glide's view tag id only once per process.
     */
    @After
    public void resetGlide() throws Exception {
        Glide.tearDown();
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : false);
        }
    }

    /** The apps chosen on the onboarding page, stored as it stores them. */
    protected void enableApps(String... appIds) {
        DatabaseHandlerApplications db = new DatabaseHandlerApplications(app);
        for (int i = 0; i < appIds.length; i++) {
            db.addAppObject(new ApplicationModel(appIds[i], String.valueOf(i)));
        }
    }

    protected void grantNotificationAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationService1.class.getName());
    }

    /** A chat notification of packageName, posted to the listener as Android posts it. */
    protected void post(String packageName, String sender, String text) {
        if (listener == null) {
            listener = Robolectric.setupService(NotificationService1.class);
        }
        Notification notification = new Notification.Builder(app, "chats")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(sender)
                .setContentText(text)
                .build();
        listener.onNotificationPosted(new StatusBarNotification(packageName, packageName, ++postId, null,
                0, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
