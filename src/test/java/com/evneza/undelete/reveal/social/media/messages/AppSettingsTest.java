package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evneza.undelete.reveal.social.media.messages.ChatHeadSettings.ChatHeadSetupActivity;
import com.evneza.undelete.reveal.social.media.messages.NotificationSettings.NotificationSetupActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 11 and 12: the notification and chat-head settings opened from Settings. Each row's switch
 * stores the setting of that row's app, the one AppUtils reads back under the row's label.
 */
public class AppSettingsTest extends AppTest {

    @Test
    public void eachNotificationRowSwitchesItsOwnApp() {
        Activity screen = open(R.id.notificationOptionFrame, NotificationSetupActivity.class);
        tapEveryRowAndCheckTheSettings(screen, true, new Settings() {
            public Map<String, Boolean> read(Activity activity) {
                return AppUtils.getListAppsWithStatusNotifications(activity);
            }
        });
    }

    @Test
    public void eachChatHeadRowSwitchesItsOwnApp() {
        ShadowSettings.setCanDrawOverlays(true);
        Activity screen = open(R.id.bubbleChatHeadFrame, ChatHeadSetupActivity.class);
        tapEveryRowAndCheckTheSettings(screen, false, new Settings() {
            public Map<String, Boolean> read(Activity activity) {
                return AppUtils.getListAppsWithStatusChatHead(activity);
            }
        });
    }

    private interface Settings {
        Map<String, Boolean> read(Activity activity);
    }

    /** Taps Settings' entry and starts the screen it opens. */
    private Activity open(int entryId, Class<? extends Activity> expected) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(entryId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = Robolectric.buildActivity(expected, shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Starting from the defaults, taps the rows one by one: after each tap exactly the tapped
     * rows' apps read the opposite of the default, and their switches show it.
     */
    private static void tapEveryRowAndCheckTheSettings(Activity screen, boolean byDefault, Settings settings) {
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        Map<String, Boolean> expected = new HashMap<>();
        for (String label : AppUtils.getListAppsStrings(screen)) {
            expected.put(label, byDefault);
        }
        assertEquals(expected, settings.read(screen));
        assertEquals(expected.size(), rows.getAdapter().getItemCount());

        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rowAt(rows, i);
            String label = ((TextView) row.findViewById(R.id.title)).getText().toString();
            row.findViewById(R.id.mainLayout).performClick();
            expected.put(label, !byDefault);
            assertEquals("after tapping " + label, expected, settings.read(screen));
            assertEquals(!byDefault, ((CheckBox) rowAt(rows, i).findViewById(R.id.checkBox)).isChecked());
        }
    }

    /** The row at position, with every row laid out. */
    private static View rowAt(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 10000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
