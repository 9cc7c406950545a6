package configstore;

import android.content.SharedPreferences;

// The fetch settings and the time of the last fetch, kept in shared preferences.
public final class FetchMetadata {
    public final SharedPreferences preferences;

    public FetchMetadata(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
