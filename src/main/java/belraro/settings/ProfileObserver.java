/*
 * Reacts to LiveData changes for a SettingsViewModel, with kind choosing the behaviour: kind 0 is
 * registered on the device route and kind 1 on the profile list, and both end by asking the view
 * model to rebuild its profile list for a route.
 */
package belraro.settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import support.KotlinHelpers;

public final class ProfileObserver implements Observer {
    public final int kind;
    public final SettingsViewModel owner;

    public ProfileObserver(SettingsViewModel settingsViewModel, int i) {
        this.kind = i;
        this.owner = settingsViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        int intValue;
        int i = this.kind;
        SettingsViewModel settingsViewModel = this.owner;
        switch (i) {
            case 0:
                intValue = ((Integer) obj).intValue();
                KotlinHelpers.checkNotNullParameter(settingsViewModel, "this$0");
                // Routes 4 and 8 are the ones updateProfiles maps to device 1; the true-then-false
                // pulse on refreshTrigger happens only while refreshTrigger has never held a
                // value.
                if (intValue == 4 || intValue == 8) {
                    MutableLiveData mutableLiveData = settingsViewModel.refreshTrigger;
                    if (mutableLiveData.getValue() == null) {
                        mutableLiveData.setValue(Boolean.valueOf(true));
                        mutableLiveData.setValue(Boolean.valueOf(false));
                    }
                }
                settingsViewModel.updateProfiles(intValue);
                break;
            default:
                intValue = ((Integer) obj).intValue();
                KotlinHelpers.checkNotNullParameter(settingsViewModel, "this$0");
                // The changed value is ignored; the route is read again from the shared device
                // state.
                settingsViewModel.updateProfiles(settingsViewModel.activeProfileSource.getCurrentRoute());
                break;
        }
    }
}
