package app.observers;

/** The lesson screen as its video pager's host: it goes back to the lesson's start. */
public interface VideoPagerCallback {
}
