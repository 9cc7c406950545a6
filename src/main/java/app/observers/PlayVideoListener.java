package app.observers;

/** The lesson screen as its video fragment's host: it closes the video. */
public interface PlayVideoListener {
}
