package events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import lessonfiles.LessonPreferences;

/**
 * The lesson state that the reminders follow: 0 the lessons were not seen yet, 1 seen but not
 * tried (LessonPreferences.firstLessonsFlag, cleared when the lessons open); the lesson days
 * themselves tell when one day or all are completed.
 */
public final class AppEvents {
    public static final LiveData<Integer> updates = Transformations.map(LessonPreferences.firstLessonsFlag, first -> (Boolean) first ? 0 : 1);
}
