package lorranor.model;

import androidx.lifecycle.d0_2;

import app.observers.ObserverDispatcher;

import settings.AppSettings;

public final class LorranorSettingsStore {
    public final AppSettings settings = AppSettings.instance;

    public final d0_2 settingsLiveData = new d0_2();

    public LorranorSettingsStore() {
        settings.lorranorLiveData.f(new ObserverDispatcher(this, 13));
    }
}
