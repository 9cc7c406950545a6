/*
 * A success continuation for a fetch task: it ignores the Void result, calls activate() on the
 * config and returns a completed task holding whether newer values went active.
 */
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// Activates the fetched values once a fetch is done.
public final class RemoteConfigActivator implements SuccessContinuation<Void, Boolean> {
    public final RemoteConfig config;

    public RemoteConfigActivator(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public final Task<Boolean> then(Void unused) {
        return Tasks.forResult(config.activate());
    }
}
