/*
 * Keeps the list of profiles shown for the current audio route. Two ProfileObservers are
 * registered in the constructor on the shared device state and the profile repository, and removed
 * again in onCleared. Each calls updateProfiles, which maps the route to a device index and
 * publishes that device's profiles. The view model also starts the selected currentProfile on the
 * shared effect.
 */
package belraro.settings;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.ndk.MediaManager;

import java.util.ArrayList;

import auth.activation.ValidationClient;
import audio.VolumeTracker;
import settings.AppSettings;
import audioroute.DeviceState;
import engine.DectoneEffect;

import support.KotlinHelpers;

public final class SettingsViewModel extends ViewModel {

    public final MutableLiveData<ArrayList> profiles = new MutableLiveData();

    public final MutableLiveData<Boolean> refreshTrigger = new MutableLiveData();
    public final DeviceState activeProfileSource = DeviceState.sharedInstance;
    public final ProfileRepository profileSource = ProfileRepository.instance;
    public final AppSettings settingsPrefs = AppSettings.INSTANCE;
    public final VolumeTracker volumeTracker = VolumeTracker.INSTANCE;
    public final DectoneEffect belraroEffect = MediaManager.INSTANCE.getBelraroEffect();
    public final ValidationClient sharedState = ValidationClient.INSTANCE;

    public Profile currentProfile;

    public final ProfileObserver activeProfileObserver =
            new ProfileObserver(this, 0);
    public final ProfileObserver tuningObserver =
            new ProfileObserver(this, 1);

    public SettingsViewModel() {
        this.activeProfileSource.observe(null, this.activeProfileObserver);
        this.profileSource.observeProfiles(null, this.tuningObserver);
    }

    @Override
    public final void onCleared() {
        // The observers are removed from the shared LiveData objects they were registered with, so
        // they stop calling this view model after it is cleared.
        this.activeProfileSource.routeLiveData.removeObserver(this.activeProfileObserver);
        this.profileSource.profilesLiveData.removeObserver(this.tuningObserver);
    }

    public final void updateProfiles(int i) {
        ArrayList profilesByDevice;
        // Route 0 reads device 0, routes 1 and 2 read device 2, and routes 4 and 8 read device 1;
        // any other route, such as 3, publishes null.
        if (i == 0) {
            profilesByDevice = ProfileRepository.instance.getProfilesByDevice(0);
        } else if (i != 1 && i != 2) {
            profilesByDevice = i == 4 || i == 8 ? ProfileRepository.instance.getProfilesByDevice(1) : null;
        } else {
            profilesByDevice = ProfileRepository.instance.getProfilesByDevice(2);
        }
        // LiveData.setValue must be called on the main thread.
        this.profiles.setValue(profilesByDevice);
    }

    public final boolean playCurrentProfile() {
        Profile profile = this.currentProfile;
        // currentProfile must be set before calling, because checkNotNull throws otherwise.
        KotlinHelpers.checkNotNull(profile);

        Log.d("dldldldlld", "profileCurrent!!.uuid) " + profile.getUuid());

        Profile profile2 = this.currentProfile;
        KotlinHelpers.checkNotNull(profile2);
        return this.belraroEffect.startProfile(profile2.getUuid());
    }

}
