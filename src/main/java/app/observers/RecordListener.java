package app.observers;

/** The lesson screen as its video record fragment's host: it shows the lesson again. */
public interface RecordListener {
}
