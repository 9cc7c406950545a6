/*
 * Checks that SplashActivity schedules two alarms, and fires each through its PendingIntent to
 * find the notification it posts. It then follows ReminderScheduler's state as LessonsActivity
 * opens and as the first lesson day is stored as finished. ReminderScheduler.state and
 * ReminderScheduler.dao are static and shared across these steps, and waitForChange polls the
 * dao's LiveData between them.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import callbacks.DatabaseCallback;

import com.evnovio.belraro.dataBase.DataBaseApp;
import com.evnovio.belraro.dataBase.Lesson;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;
import com.evnovio.belraro.gui.activities.splash.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * The splash screen schedules both reminders; each, fired through its alarm, posts a notification
 * that opens the splash screen. The lesson reminder moves from its not-seen state to its not-tried
 * state when the lessons open, and to its one-day state when a first lesson day is completed.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    @Test
    public void eachReminderFiredByItsAlarmPostsItsNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Only create is run; scheduling the reminders must already happen in it.
        Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals(0, ReminderScheduler.state);
        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        List<ScheduledAlarm> alarms = alarmManager.getScheduledAlarms();
        assertEquals(2, alarms.size());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ScheduledAlarm alarm : alarms) {
            // Clearing first makes the count below reflect only the alarm just fired.
            notifications.cancelAll();
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            List<Notification> posted = shadowOf(notifications).getAllNotifications();
            assertEquals(1, posted.size());
            // Each notification's content intent must open SplashActivity.
            assertEquals(SplashActivity.class.getName(),
                    shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        }

        // Passing null waits only until the dao has delivered its first value.
        List<Lesson> days = waitForChange(ReminderScheduler.dao, null);
        assertEquals(DatabaseCallback.DAYS, days.size());
        Robolectric.buildActivity(LessonsActivity.class).create();
        // Opening the lessons moves the state from 0 to 1.
        assertEquals(1, ReminderScheduler.state);
        Lesson first = days.get(0);
        assertNotNull(first.getSoundPath(0));
        // Setting progress to the last item's index marks the first day as finished.
        first.progress = first.items.length - 1;
        // The update runs on its own thread and is joined, so the write is done before the wait
        // for the new list begins.
        Thread store = new Thread(() -> DataBaseApp.Companion.getInstance().lessonDao().update(first));
        store.start();
        store.join();
        // Waits for a list instance other than days, which is the one delivered after the update.
        waitForChange(ReminderScheduler.dao, days);
        assertEquals(2, ReminderScheduler.state);
    }

    /** Waits for the database's background query to deliver new lesson days. */
    private static List<Lesson> waitForChange(LiveData<?> live, Object before) throws InterruptedException {
        // Makes up to 200 tries of 10 ms, about 2 seconds. The comparison is by reference, so any
        // newly delivered list ends the wait. On timeout the old value is returned, and the
        // caller's assertions fail.
        for (int i = 0; i < 200 && (live.getValue() == null || live.getValue() == before); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (List<Lesson>) live.getValue();
    }
}
