package com.evnovio.belraro.dataBase;

import android.content.Context;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;

import java.io.File;

import lessonfiles.LessonPreferences;

/**
 * One lesson day: its number, the names of its items (dataSource, comma-separated; each item is
 * a picture and a sound in the day's folder) and the last item reached (progress).
 */
@Entity(tableName = "lessonDay")
public class Lesson {
    @PrimaryKey
    public int numberOfDay;
    public String dataSource;
    public int progress;
    @Ignore
    public final String[] items;

    public Lesson(int numberOfDay, String dataSource, int progress) {
        this.numberOfDay = numberOfDay;
        this.dataSource = dataSource;
        this.progress = progress;
        this.items = dataSource == null || dataSource.isEmpty() ? new String[0] : dataSource.split(",");
        Context context = ExtApplication.getAppContext();
        this.title = context.getString(R.string.lesson_day_title, numberOfDay);
        this.description = context.getString(R.string.lesson_day_description);
        this.iconRes = this.imageRes = R.drawable.lesson_day;
    }

    public boolean isCompleted() {
        return items.length > 0 && progress >= items.length - 1;
    }

    public String getImagePath(int index) {
        return existing(items[index] + ".png");
    }

    public String getSoundPath(int index) {
        return existing(items[index] + ".wav");
    }

    private String existing(String name) {
        File file = new File(LessonPreferences.getLessonPath(numberOfDay), name);
        return file.exists() ? file.getPath() : null;
    }

    /** What the lesson screens show of the day besides its items: a title, a description, an icon and a picture (placeholders). */
    @Ignore
    public String title, description;
    @Ignore
    public int iconRes, imageRes;
}
