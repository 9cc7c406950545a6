/*
 * Answers key lookups from the active store, then the defaults store, and on activate() copies the
 * fetch handler's snapshot into the active store when it is newer. The fetch handler keeps its
 * metadata in the "frc_settings" preferences and works on this object's single daemon thread.
 */
package remoteconfig;

import android.content.Context;

import com.evnovio.belraro.gui.extended.ExtApplication;

import configstore.ConfigSnapshot;
import configstore.ConfigStore;
import configstore.FetchHandler;
import configstore.FetchMetadata;
import configstore.InstallationIdProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// The app's remote config: values come from the active (fetched and activated) set, else from the bundled defaults.
public final class RemoteConfig {
    public static RemoteConfig instance;

    public final Context context;
    /**
     * Single daemon thread: tasks run one at a time in submission order, and the thread does not
     * keep the process alive by itself.
     */
    public final Executor executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "RemoteConfig");
        thread.setDaemon(true);
        return thread;
    });
    public final ConfigStore defaultsStore = new ConfigStore();
    public final ConfigStore activeStore = new ConfigStore();
    public final FetchHandler fetchHandler;

    public RemoteConfig(Context context) {
        this.context = context;
        FetchMetadata metadata = new FetchMetadata(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE));
        this.fetchHandler = new FetchHandler(metadata, new InstallationIdProvider(metadata.preferences), executor, new ConfigStore());
    }

    /**
     * Synchronized, so racing first calls create only one instance.
     */
    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig(ExtApplication.getAppContext());
        }
        return instance;
    }

    // Makes the fetched values active when they are newer than the active ones.
    public final boolean activate() {
        ConfigSnapshot fetched = fetchHandler.fetchedStore.get();
        ConfigSnapshot active = activeStore.get();
        // Cases: no fetched snapshot gives false; no active snapshot lets any fetched one in;
        // equal fetch times give false, since after() is strict.
        if (fetched == null || (active != null && !fetched.fetchTime.after(active.fetchTime))) {
            return false;
        }
        activeStore.put(fetched);
        return true;
    }

    public final String getString(String key) {
        // A key present in both stores returns the active value.
        for (ConfigStore store : new ConfigStore[]{activeStore, defaultsStore}) {
            ConfigSnapshot snapshot = store.get();
            if (snapshot != null && snapshot.configs.has(key)) {
                return snapshot.configs.optString(key);
            }
        }
        return "";
    }

    public final long getLong(String key) {
        // Example: " 42 " trims to 42; an empty, non-numeric or out-of-range string gives 0.
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
