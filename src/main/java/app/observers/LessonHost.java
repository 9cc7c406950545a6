package app.observers;

/** The lesson screen as its lesson fragment's host: it completes the lesson and moves on. */
public interface LessonHost {
}
