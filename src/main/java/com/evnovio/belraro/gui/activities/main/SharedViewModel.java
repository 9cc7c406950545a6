/*
 * Keeps the main screen's profile list in step with the device state and with the profile store.
 * It observes both DeviceManager and ProfileManager, and either one triggers updateProfiles, which
 * posts the profile group for the current state. It also ties the profile settings mode to the
 * current profile's flag. It selects a profile by its position in the posted list and starts the
 * current profile through BelraroNdk. Both observers are removed in a().
 */
package com.evnovio.belraro.gui.activities.main;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;

import com.evnovio.belraro.models.audio.AudioSettings;
import com.evnovio.belraro.models.device.DeviceManager;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileManager;
import com.evnovio.belraro.models.profile.ProfileSettings;
import com.evnovio.belraro.ndk.BelraroNdk;

import java.util.List;

public final class SharedViewModel extends ViewModel {
    public final MutableLiveData<List<Profile>> profiles = new MutableLiveData<>();
    public final MutableLiveData<Boolean> profileLoaded = new MutableLiveData<>();
    public Profile currentProfile;

    private final DeviceManager deviceManager;
    public final ProfileManager profileManager;

    public final ProfileSettings profileSettings;

    private final AudioSettings audioSettings;

    final BelraroNdk ndk;

    private final Observer<Integer> stateObserver;

    private final Observer<Integer> profileObserver;

    public static final DeviceManager getDeviceManager(SharedViewModel model) {
        return model.deviceManager;
    }

    /**
     * States 1 and 2 give group 2, states 4 and 8 give group 1, and state 0 gives group 0. Any
     * other state posts null.
     */
    public static final void updateProfiles(SharedViewModel model, int state) {
        MutableLiveData<List<Profile>> con = model.profiles;
        List profilesForState = null;
        switch(state){
            case 1:
            case 2:
                profilesForState = ProfileManager.getInstance().getProfiles(2);
                break;
            case 4:
            case 8:
                profilesForState = ProfileManager.getInstance().getProfiles(1);
                break;
            case 0:
                profilesForState = ProfileManager.getInstance().getProfiles(0);
                break;
        }

        con.b(profilesForState);
    }

    @Override
    public final void a() {
        super.a();
        deviceManager.removeObserver(stateObserver);
        profileManager.removeObserver(profileObserver);
    }

    /**
     * profIdx indexes the list most recently posted to profiles, so that list must be set and the
     * index must be in range. Only the UUID is saved.
     */
    public final void selectProfile(int profIdx) {
        ProfileSettings settings = profileSettings;
        Object list = profiles.b();
        settings.setCurrentProfile(((Profile) ((List) list).get(profIdx)).getUuid());
    }

    /**
     * Every state other than 0 counts as connected.
     */
    public final boolean isDeviceConnected() {
        return deviceManager.getState() != 0;
    }

    public final boolean isAudioEnabled() {
        return audioSettings.getOutputMode() == 1;
    }

    /**
     * Outside mode 5 this is always false.
     */
    public final boolean shouldSwitchProfile() {
        if (profileSettings.getMode() == 5) {
            return !currentProfile.getFlagBelraro();
        } else {
            return false;
        }
    }

    public final boolean startCurrentProfile() {
        BelraroNdk ndk = this.ndk;
        Profile profile = currentProfile;
        // Only a result of 2 from the native call counts as success.
        int result = ndk.startProfile(profile.getUuid());
        return result == 2;
    }

    /**
     * Reloads the profile by its UUID, then brings the mode in line with the flag. Mode 5 with an
     * unflagged profile drops to 4, and any other mode with a flagged profile moves to 5. The
     * second check reads the mode again after the first may have changed it. For example, mode 4
     * with a flagged profile becomes 5.
     */
    public final void refreshCurrentProfile() {
        currentProfile = profileManager.getProfile(currentProfile.getUuid());

        if (profileSettings.getMode() == 5) {
            if (!currentProfile.getFlagBelraro()) {
                profileSettings.setMode(4);
            }
        }

        if (profileSettings.getMode() != 5) {
            if (currentProfile.getFlagBelraro()) {
                profileSettings.setMode(5);
            }
        }
    }

    public SharedViewModel() {
        super();

        DeviceManager devices = DeviceManager.getInstance();
        deviceManager = devices;
        ProfileManager profiles = ProfileManager.getInstance();
        profileManager = profiles;
        ProfileSettings settings = ProfileSettings.getInstance();
        profileSettings = settings;
        AudioSettings audio = AudioSettings.getInstance();
        audioSettings = audio;
        BelraroNdk instance = BelraroNdk.getInstance();
        ndk = instance;
        stateObserver = (Observer) (new Observer() {
            @Override
            public final void onChanged(Object value) {
                Integer st = (Integer) value;
                if (st != null) {
                    // Emit true then false once, the first time a connected state arrives.
                    if ((st == 4 || st == 8) && (SharedViewModel.this.profileLoaded.b() == null)) {
                        SharedViewModel.this.profileLoaded.b(true);
                        SharedViewModel.this.profileLoaded.b(false);
                    }

                    SharedViewModel.updateProfiles(SharedViewModel.this, st);
                }

            }
        });
        // Ignores the value it receives and rebuilds the list from the device's current state
        // instead.
        profileObserver = (Observer) (new Observer() {
            @Override
            public final void onChanged(Object value) {
                SharedViewModel.updateProfiles(SharedViewModel.this, SharedViewModel.getDeviceManager(SharedViewModel.this).getState());
            }
        });

        // Registration comes last, after every field the callbacks read has been assigned.
        deviceManager.observe(null, stateObserver);
        profileManager.observe(null, profileObserver);
    }
}
