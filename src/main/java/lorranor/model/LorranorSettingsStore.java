/*
 * Exposes settingsLiveData. On construction it subscribes to AppSettings.lorranorFreq with
 * observeForever, through an ObserverDispatcher given this store and kind 13.
 */
package lorranor.model;

import androidx.lifecycle.d0_2;

import app.observers.ObserverDispatcher;

import settings.AppSettings;

public final class LorranorSettingsStore {
    public final AppSettings settings = AppSettings.INSTANCE;

    public final d0_2 settingsLiveData = new d0_2();

    public LorranorSettingsStore() {
        settings.lorranorFreq.observeForever(new ObserverDispatcher(this, 13));
    }
}
