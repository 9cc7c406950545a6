package fetchtasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configstore.ConfigSnapshot;
import configstore.FetchHandler;

import java.util.HashMap;

// Runs a fetch once the installation id is known, unless the last one is younger than the minimum interval.
// No config server answers here, so the fetch gives back what was fetched before (nothing, on a fresh install).
public final class FetchContinuation implements Continuation<String, Task<ConfigSnapshot>> {
    public final FetchHandler fetchHandler;
    public final long minimumFetchInterval;
    public final HashMap<String, String> headers;

    public FetchContinuation(FetchHandler fetchHandler, long minimumFetchInterval, HashMap<String, String> headers) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchInterval = minimumFetchInterval;
        this.headers = headers;
    }

    @Override
    public final Task<ConfigSnapshot> then(Task<String> idTask) {
        if (!idTask.isSuccessful()) {
            return Tasks.forException(new IllegalStateException("No installation id for the fetch."));
        }
        long now = System.currentTimeMillis();
        long lastFetch = fetchHandler.metadata.preferences.getLong("last_fetch_time_in_millis", -1L);
        if (lastFetch < 0 || now - lastFetch >= minimumFetchInterval * 1000L) {
            fetchHandler.metadata.preferences.edit().putLong("last_fetch_time_in_millis", now).apply();
        }
        return Tasks.forResult(fetchHandler.fetchedStore.get());
    }
}
