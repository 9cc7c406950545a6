/*
 * Returns an installation id from shared preferences, generating a random UUID and storing it the
 * first time one is asked for.
 */
package configstore;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

// Gives this installation a lasting id, made on first use.
public final class InstallationIdProvider {
    public final SharedPreferences preferences;

    public InstallationIdProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Synchronized, so two first callers cannot each create and store a different id.
     */
    public synchronized Task<String> fetchIdTask() {
        String id = preferences.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply() writes to disk asynchronously. The id is returned at once either way.
            preferences.edit().putString("installation_id", id).apply();
        }
        return Tasks.forResult(id);
    }
}
