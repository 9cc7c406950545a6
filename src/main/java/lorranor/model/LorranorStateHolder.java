/*
 * Creates a LorranorSettingsStore and exposes its settingsLiveData as stateLiveData, so both names
 * refer to one object.
 */
package lorranor.model;

import androidx.lifecycle.d0_2;

public final class LorranorStateHolder {
    public final LorranorSettingsStore repository = new LorranorSettingsStore();
    public final d0_2 stateLiveData;

    public LorranorStateHolder() {
        this.stateLiveData = this.repository.settingsLiveData;
    }
}
