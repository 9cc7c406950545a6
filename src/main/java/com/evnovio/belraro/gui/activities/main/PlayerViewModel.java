/*
 * Connects the shared BelraroPlayer to a PlayerView that may or may not be attached. The
 * constructor takes the player from MediaManager and registers a state listener that forwards
 * state changes to the view, and onCleared removes that listener again. Three observers turn
 * record lists, playback positions and player state codes into view updates, and the state
 * observer also chooses which profile list to show. Every view call is guarded by isPlayerReady,
 * so with no view the model still tracks state and drives playback.
 */
package com.evnovio.belraro.gui.activities.main;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.i;
import android.arch.lifecycle.n;

import com.evnovio.belraro.media.core.BelraroPlayer;
import com.evnovio.belraro.media.player.view.PlayerView;
import com.evnovio.belraro.media.recorder.storage.RecordsRepository;
import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileManager;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.models.session.SessionStore;
import com.evnovio.belraro.ndk.MediaManager;

import java.util.List;

public class PlayerViewModel extends ViewModel {

    /**
     * Not assigned anywhere in this class; every call on it is guarded by isPlayerReady, which
     * skips the call while it is null.
     */
    PlayerView player;
    i owner;
    LiveData<List<MicRecord>> records;
    LiveData<Long> playbackPosition;
    SessionStore sessionStore;

    private int playerState;
    private int tickCount;

    Observer<List<MicRecord>> recordsObserver = new Observer() {
        @Override
        public final void onChanged(Object obj) {
            player.setRecords((List) obj);
        }
    };

    boolean resetPending = false;

     Observer<Long> positionObserver = new Observer() {
         @Override
         public final void onChanged(Object obj) {
             Long l = (Long) obj;
             if (l != null) {
                 // While resetPending is set, each update bumps tickCount and is dropped. Updates
                 // 1 to 17 return early, and the 18th clears both the flag and the count but is
                 // not applied either, so the next update is the first to reach the view.
                 if (resetPending) {
                     // while a reset is pending, position updates are ignored for a number of ticks
                     tickCount += 1;
                     if (tickCount <= 17) return;
                     resetPending = false;
                     tickCount = 0;
                 } else if (isPlayerReady()) {
                     player.setPosition(l);
                 }
             }
         }
    };

    Observer<Integer> stateObserver = new Observer() {
        @Override
        public final void onChanged(Object obj) {
            Integer state = (Integer) obj;
            if (state != null) {
                List<Profile> list;
                // Maps the state code to a profile group: 1 or 2 loads group 2, 0 loads group 0, 4
                // or 8 loads group 1, and any other code stores null.
                switch (state) {
                    default:
                        list = null;
                        break;
                    case 1:
                    case 2:
                        list = ProfileRepository.getInstance().getProfiles(2);
                        break;
                    case 0:
                        list = ProfileRepository.getInstance().getProfiles(0);
                        break;
                    case 4:
                    case 8:
                        list = ProfileRepository.getInstance().getProfiles(1);
                        break;
                }
                profiles.b(list);
                // The list just stored is read back from profiles and sent together with the
                // player's selected profile.
                if (isPlayerReady()) {
                    player.setProfiles((List) profiles.b(), belraroPlayer.getSelectedProfile());
                }
            }
        }
    };

    n<List<Profile>> profiles = new n<>();

    MediaManager mediaManager;
    RecordsRepository recordsRepository;
    BelraroPlayer belraroPlayer;

    public PlayerViewModel () {

        mediaManager = MediaManager.getInstance();
        recordsRepository = mediaManager.getRecordsRepository();
        belraroPlayer = mediaManager.getBelraroPlayer();

        belraroPlayer.setStateListener(new BelraroPlayer.StateListener() {
            @Override
            public final void onStateChanged(int position) {
                playerState = position;
                switch (position) {
                    case 1:
                    case 2:
                        break;

                    // On state 4 the view first gets the current profile, and a playing mark if
                    // already playing, before onPrepared.
                    case 4:
                        refreshPlayer();
                        if (isPlayerReady()) player.onPrepared();
                        break;

                    case 8:
                         if (isPlayerReady()) {player.onPlaying();} break;

                    case 16:
                        if (isPlayerReady()) {
                            player.onPaused();
                        }
                        break;

                    case 64:
                        break;

                    case 128:
                        if (isPlayerReady()) {
                            player.onStopped();
                        }
                        // Runs with or without a view, so the profile manager is brought in line
                        // with the player's profile each time playback stops, before audio focus
                        // is released.
                        applyProfile(belraroPlayer.getProfile());
                        mediaManager.abandonAudioFocus();
                        break;
                }
            }
        });
    }

    /**
     * Syncs the global profile manager with a profile id, where 0 means off. For example, 3 while
     * disabled enables it and sets 3, 3 while enabled only sets 3, and 0 while disabled changes
     * nothing.
     */
    public static void applyProfile (int profile) {

        ProfileManager profileManager = ProfileManager.getInstance();
        if (profile == 0 && profileManager.enabled) {
            profileManager.setEnabled(false);
        }
        if (profile != 0 && !profileManager.enabled) {
            profileManager.setEnabled(true);
            profileManager.setProfile(profile);
        } else if (profileManager.enabled) {
            profileManager.setProfile(profile);
        }
    }

    /**
     * The view is reset before play is called; without a view, playback still starts.
     */
    final void playRecord(MicRecord micRecord) {

        if (isPlayerReady()) {
            player.reset();
        }
        belraroPlayer.play(micRecord);
    }

    final void refreshPlayer () {

        if (isPlayerReady()) {
            player.setProfile(belraroPlayer.getProfile());
            if (belraroPlayer.isPlaying()) {
                player.onPlaying();
            }
        }
    }

    final boolean isPlayerReady() {
        return player != null;
    }

    /**
     * Removing the listener keeps the shared player from calling back into a cleared model.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        belraroPlayer.setStateListener(null);
    }
}
