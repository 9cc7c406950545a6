package callbacks;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import lessonfiles.LessonPreferences;

/**
 * Fills a new lesson database with the lesson days and lays each day's files in its folder: a
 * picture and a sound for each item; the three video days after them (the days pager's last pages)
 * get their video. No lesson files can be downloaded here, so the files are the
 * placeholders shipped in res/raw.
 */
public final class DatabaseCallback extends RoomDatabase.Callback {
    public static final int DAYS = 3;
    public static final String[] ITEMS = {"bell", "drum", "whistle", "rain"};
    private static final int[] PICTURES = {R.raw.lesson_bell_picture, R.raw.lesson_drum_picture,
            R.raw.lesson_whistle_picture, R.raw.lesson_rain_picture};
    private static final int[] SOUNDS = {R.raw.lesson_bell_sound, R.raw.lesson_drum_sound,
            R.raw.lesson_whistle_sound, R.raw.lesson_rain_sound};

    @Override
    public void onCreate(SupportSQLiteDatabase database) {
        Context context = ExtApplication.getAppContext();
        for (int day = 1; day <= DAYS; day++) {
            database.execSQL("INSERT INTO lessonDay (numberOfDay, dataSource, progress) VALUES (?, ?, ?)",
                    new Object[]{day, String.join(",", ITEMS), -1});
            File dir = new File(LessonPreferences.getLessonPath(day));
            dir.mkdirs();
            for (int i = 0; i < ITEMS.length; i++) {
                copy(context, PICTURES[i], new File(dir, ITEMS[i] + ".png"));
                copy(context, SOUNDS[i], new File(dir, ITEMS[i] + ".wav"));
            }
        }
        for (int day = DAYS + 1; day <= DAYS + 3; day++) {
            File dir = new File(LessonPreferences.getLessonPath(day));
            dir.mkdirs();
            copy(context, R.raw.belraro_1, new File(dir, "video.mp4"));
        }
    }

    private static void copy(Context context, int raw, File target) {
        try (InputStream in = context.getResources().openRawResource(raw);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
