package app.storage;

import androidx.lifecycle.d0_2;

import java.io.File;

import lessonfiles.LessonPreferences;

/** The video of each lesson day, in the day's folder; an empty path when it isn't there. */
public final class VideoFiles {
    public static final d0_2 videoCache = new d0_2();

    public static String pathFor(int day) {
        File file = new File(LessonPreferences.getLessonPath(day), "video.mp4");
        return file.exists() ? file.getPath() : "";
    }
}
