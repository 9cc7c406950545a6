/*
 * A Callable that writes settings.b as a long under "minimum_fetch_interval_in_seconds" into the
 * fetch handler's preferences and returns null.
 */
package shared;

import androidx.emoji2.text.z_2;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfig;

// Stores the remote config settings (the minimum fetch interval) in the fetch metadata.
public final class ConfigSettingsWriter implements Callable<Void> {
    public final int kind;
    public final RemoteConfig config;
    public final z_2 settings;

    public ConfigSettingsWriter(int kind, RemoteConfig config, z_2 settings) {
        this.kind = kind;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public final Void call() {
        // apply() saves asynchronously: readers of the same preferences see the value at once,
        // while the disk write may finish after call returns.
        config.fetchHandler.metadata.preferences.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.b).apply();
        return null;
    }
}
