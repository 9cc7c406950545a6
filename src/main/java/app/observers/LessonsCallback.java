package app.observers;

/** The lesson screen as its lesson list's host: it opens a lesson's details and closes. */
public interface LessonsCallback {
}
