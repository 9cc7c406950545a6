package events;

import androidx.lifecycle.MutableLiveData;

/**
 * The lesson state that the reminders follow: 0 the lessons were not seen yet, 1 seen but not
 * tried; the lesson days themselves tell when one day or all are completed.
 */
public final class AppEvents {
    public static final MutableLiveData<Integer> updates = new MutableLiveData<>(0);
}
