package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// Holds the latest snapshot of one kind: the defaults, the fetched or the active values.
public final class ConfigStore {
    public ConfigSnapshot snapshot;

    public synchronized Task<ConfigSnapshot> put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
        return Tasks.forResult(snapshot);
    }

    public synchronized ConfigSnapshot get() {
        return snapshot;
    }
}
