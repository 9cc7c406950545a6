package app.reminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evnovio.belraro.gui.activities.splash.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The splash screen schedules both reminders; each, fired through the alarm, posts a notification that opens the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    @Test
    public void eachReminderFiredByItsAlarmPostsItsNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).create();
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(2, alarms.size());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ScheduledAlarm alarm : alarms) {
            notifications.cancelAll();
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            List<Notification> posted = shadowOf(notifications).getAllNotifications();
            assertEquals(1, posted.size());
            assertEquals(SplashActivity.class.getName(),
                    shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }
}
