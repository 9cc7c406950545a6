/*
 * Keeps one lazily built Room database for the app: the companion's getInstance builds it from the
 * application context on the first call, attaching the filling callback, and returns the same
 * object after that.
 */
package com.evnovio.belraro.dataBase;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.evnovio.belraro.gui.extended.ExtApplication;

import callbacks.DatabaseCallback;

/** The app's Room database: the lesson days and how far each was played; a new one is filled by DatabaseCallback. */
@Database(entities = {Lesson.class}, version = 1, exportSchema = false)
public abstract class DataBaseApp extends RoomDatabase {
    public static final Companion Companion = new Companion();
    // Empty, so if the version is raised without adding a migration, Room fails when it opens the
    // database.
    public static final Migration[] migrations = new Migration[0];
    public static DataBaseApp instance;

    public abstract LessonDao lessonDao();

    public static final class Companion {
        /**
         * Synchronized, so two threads can't both see null and build two databases at the same
         * time.
         */
        public synchronized DataBaseApp getInstance() {
            if (instance == null) {
                instance = Room.databaseBuilder(ExtApplication.getAppContext(), DataBaseApp.class, "belraro_lessons")
                        .addCallback(new DatabaseCallback())
                        .addMigrations(migrations)
                        .build();
            }
            return instance;
        }
    }
}
