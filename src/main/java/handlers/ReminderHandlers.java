package handlers;

import app.reminder.ReminderScheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What the reminder scheduler does when the lesson state or the lesson days change. */
public enum ReminderHandlers implements Function1<Object, Unit> {
    ON_APP_EVENT,
    ON_LESSONS_CHANGED;

    @Override
    public Unit invoke(Object value) {
        if (this == ON_APP_EVENT) {
            ReminderScheduler.updateState(ReminderScheduler.instance, (Integer) value);
        } else {
            ReminderScheduler.updateState(ReminderScheduler.instance, ReminderScheduler.state);
        }
        return Unit.INSTANCE;
    }
}
