package app.observers;

/** The lesson screen as its lesson pager's host: it records the lesson progress. */
public interface LessonPagerCallback {
}
