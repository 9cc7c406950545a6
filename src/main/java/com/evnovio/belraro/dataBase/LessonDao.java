/*
 * Room data access for lesson days: a live list of every row ordered by day, and an update matched
 * by primary key.
 */
package com.evnovio.belraro.dataBase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LessonDao {
    @Query("SELECT * FROM lessonDay ORDER BY numberOfDay")
    LiveData<List<Lesson>> getLessons();

    @Update
    void update(Lesson lesson);
}
