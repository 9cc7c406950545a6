/*
 * Keeps a single app-wide reminder alarm in step with lesson progress. Loading the class fetches
 * the AlarmManager and registers forever-observers on the app event stream and the lesson list,
 * using ReminderHandlers entries. updateState derives a progress state from the lesson list,
 * stores it in the shared static state, and reschedules only when the state changes. scheduleAlarm
 * reads state and enabled: for states 0 to 2 it sets a repeating broadcast to
 * AlarmBroadcastReceiver, and for any other state it cancels that broadcast. Cancel and schedule
 * build the broadcast with the same receiver and request code 0, so both refer to the same pending
 * alarm.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;

import com.evnovio.belraro.dataBase.DataBaseApp;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.service.AlarmBroadcastReceiver;

import common.KotlinUtils;

import events.AppEvents;

import handlers.ReminderHandlers;

import java.util.Calendar;
import java.util.List;

import com.evnovio.belraro.dataBase.Lesson;

import app.dallalin.click.ObserverFunctionAdapter;


public final class ReminderScheduler {
    /**
     * Starts at -1, outside 0 to 3, so the first updateState call always counts as a change and
     * schedules.
     */
    public static int state = -1;
    /**
     * Defaults to false. While it is false, scheduleAlarm returns for states 0 to 2 without
     * cancelling or setting anything.
     */
    public static boolean enabled;
    public static final ReminderScheduler instance = new ReminderScheduler();
    /**
     * Initialized before the static block below, which relies on it being set when it registers
     * its observer.
     */
    public static final LiveData dao = DataBaseApp.Companion.getInstance().lessonDao().getLessons();
    public static final AlarmManager alarmManager;

    static {
        Context context = ExtApplication.getAppContext();
        KotlinUtils.checkNotNull(context);
        alarmManager = (AlarmManager) context.getSystemService("alarm");
        LiveData events = AppEvents.updates;
        ReminderHandlers onAppEvent = ReminderHandlers.ON_APP_EVENT;
        // observeForever has no lifecycle owner, so these observers stay registered for as long as
        // the LiveData objects live. LiveData also requires this call on the main thread, so the
        // class must first be loaded there.
        events.observeForever(new ObserverFunctionAdapter(1, onAppEvent));
        ReminderHandlers onLessonsChanged = ReminderHandlers.ON_LESSONS_CHANGED;
        dao.observeForever(new ObserverFunctionAdapter(1, onLessonsChanged));
    }

    public static final void updateState(ReminderScheduler scheduler, int newState) {
        scheduler.getClass();
        LiveData lessons = ReminderScheduler.dao;
        // a completed last lesson means all lessons are done, a completed first one means one day is done
        if (lessons.getValue() != null) {
            Object value = lessons.getValue();
            KotlinUtils.checkNotNull(value);
            if (!((List) value).isEmpty()) {
                Object current = lessons.getValue();
                KotlinUtils.checkNotNull(current);
                List list = (List) current;
                Object sizeSource = lessons.getValue();
                KotlinUtils.checkNotNull(sizeSource);
                if (((Lesson) list.get(((List) sizeSource).size() - 1)).isCompleted()) {
                    newState = 3;
                } else {
                    Object first = lessons.getValue();
                    KotlinUtils.checkNotNull(first);
                    if (((Lesson) ((List) first).get(0)).isCompleted()) {
                        newState = 2;
                    }
                }
            }
        }

        // Repeating the current state does nothing, so the running alarm keeps its schedule
        // instead of restarting.
        if (newState != ReminderScheduler.state) {
            ReminderScheduler.state = newState;
            scheduleAlarm();
        }
    }

    /**
     * Null or any value outside 0 to 3, including the initial -1, maps to the indeterminate name.
     */
    public static String stateName(Integer value) {
        String name;
        if (value != null && value == 0) {
            name = "STATE_NOT_SAW_LESSONS";
        } else if (value != null && value == 1) {
            name = "STATE_NOT_TRY_LESSONS";
        } else if (value != null && value == 2) {
            name = "STATE_ONE_DAY_COMPLETED";
        } else if (value != null && value == 3) {
            name = "STATE_LESSONS_COMPLETED";
        } else {
            name = "STATE_INDETERMINATE";
        }

        return name;
    }

    public static void cancelAlarm() {
        Intent intent = new Intent(
                ExtApplication.getAppContext(),
                AlarmBroadcastReceiver.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(ExtApplication.getAppContext(), 0, intent, 67108864);
        AlarmManager alarmManager = ReminderScheduler.alarmManager;
        KotlinUtils.checkNotNull(alarmManager);
        alarmManager.cancel(broadcast);
    }

    public static void scheduleAlarm() {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                    ExtApplication.getAppContext());
            String key;
            // State 3 and the initial -1 reach the default branch, which cancels the reminder;
            // finishing every lesson therefore stops reminders.
            switch (state) {
                case 1:
                    key = "Shared Preference Push Amount Not Try";
                    break;
                case 0:
                    key = "Shared Preference Push Amount Not Saw";
                    break;
                case 2:
                    key = "Shared Preference Push Amount One Day";
                    break;
                default:
                    cancelAlarm();
                    return;
            }

            // The count defaults to 1 when the key is missing. Above 3, the method returns before
            // cancelling, so an alarm that is already set stays in place.
            int pushCount = preferences.getInt(key, 1);
            if (!enabled) {
                return;
            } else if (pushCount > 3) {
                return;
            } else {
                stateName(state);
                // Any earlier alarm is cancelled before a new one is set, so only one reminder is
                // ever pending.
                cancelAlarm();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int interval;
                switch (state) {
                    case 1:
                        // Intervals are in milliseconds: state 1 waits 48 hours, state 0 waits 12
                        // hours, and state 2 waits 24 hours.
                        interval = 172800000;
                        break;
                    case 0:
                        interval = 43200000;
                        break;
                    case 2:
                        interval = 86400000;
                        break;
                    default:
                        throw new IllegalAccessException("unknown state");
                }

                // Field 14 is Calendar.MILLISECOND, so the first alarm fires one interval from
                // now. For example, state 0 at 09:00 fires at 21:00 and then every 12 hours.
                calendar.add(14, interval);
                Intent intent = new Intent(
                        ExtApplication.getAppContext(),
                        AlarmBroadcastReceiver.class);
                // The state goes with the broadcast so the receiver can tell which reminder is
                // due.
                intent.putExtra("state", state);
                PendingIntent broadcast = PendingIntent.getBroadcast(ExtApplication.getAppContext(), 0, intent, 335544320);
                AlarmManager alarmManager = ReminderScheduler.alarmManager;
                KotlinUtils.checkNotNull(alarmManager);
                alarmManager.setRepeating(1, calendar.getTimeInMillis(), interval, broadcast);
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
