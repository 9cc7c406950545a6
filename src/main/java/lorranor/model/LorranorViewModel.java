/*
 * stateLiveData receives IDLE in the constructor. pendingLiveData is created empty.
 * settingsLiveData is the same object as the new LorranorStateHolder's stateLiveData, and so the
 * same as its store's settingsLiveData.
 */
package lorranor.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

public final class LorranorViewModel extends ViewModel {
    public final d0_2 stateLiveData = new d0_2();
    public final d0_2 pendingLiveData = new d0_2();

    public final LorranorStateHolder repository;
    public final d0_2 settingsLiveData;

    public LorranorViewModel() {
        this.stateLiveData.k(LorranorStep.IDLE);
        this.repository = new LorranorStateHolder();
        this.settingsLiveData = this.repository.stateLiveData;
    }
}
