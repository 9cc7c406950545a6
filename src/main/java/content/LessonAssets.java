package content;

import com.evnovio.belraro.dataBase.Lesson;

/** The pages of the lesson being played: each item's title and picture. */
public final class LessonAssets {
    public final String[] titles;
    private final Lesson lesson;

    public LessonAssets(Lesson lesson) {
        this.lesson = lesson;
        this.titles = lesson.items;
    }

    public String thumbnailUri(Integer index) {
        return lesson.getImagePath(index);
    }
}
