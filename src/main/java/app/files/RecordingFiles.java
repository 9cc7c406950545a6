package app.files;

import com.evnovio.belraro.gui.extended.ExtApplication;

import java.io.File;

/** The lesson camera's recordings: the one being made, and the one kept for each phrase; an empty path when the folder can't be made. */
public final class RecordingFiles {
    public static String getCurrentFile() {
        return path("current.mp4");
    }

    public static String getFileAt(int index) {
        return path("phrase_" + index + ".mp4");
    }

    private static String path(String name) {
        File dir = new File(ExtApplication.getAppContext().getFilesDir(), "lesson_videos");
        return dir.isDirectory() || dir.mkdirs() ? new File(dir, name).getPath() : "";
    }
}
