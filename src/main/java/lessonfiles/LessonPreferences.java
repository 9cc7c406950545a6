package lessonfiles;

import android.preference.PreferenceManager;

import androidx.lifecycle.d0_2;

import com.evnovio.belraro.gui.extended.ExtApplication;

import java.io.File;

/** Where each lesson day's files lie, and whether the lessons are opened for the first time. */
public final class LessonPreferences {
    public static final d0_2 firstLessonsFlag = new d0_2(PreferenceManager
            .getDefaultSharedPreferences(ExtApplication.getAppContext())
            .getBoolean("Shared Preference First Lessons", true));

    public static String getLessonPath(int day) {
        return new File(ExtApplication.getAppContext().getFilesDir(), "lessons/" + day).getPath();
    }
}
