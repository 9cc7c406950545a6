package app.observers;

/** The lesson screen as its settings fragment's host: it selects the first option. */
public interface SettingsCallback {
}
