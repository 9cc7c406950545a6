/*
 * Links the player held by MediaManager to an optional PlaybackController, passing on player state
 * changes, position updates, record lists and profile lists. The constructor registers a state
 * listener on the player, and onCleared removes it and drops the controller. Most controller calls
 * check hasPlayer first, so the model keeps working while no controller is attached. The observer
 * fields are not registered by this class itself. The state listener and the observers share
 * awaitingReset, counter and profilesLive.
 */
package com.evnovio.belraro.gui.activities.recorder;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.i;
import android.arch.lifecycle.n;

import com.evnovio.belraro.media.core.BelraroPlayer;
import com.evnovio.belraro.media.player.controller.PlaybackController;
import com.evnovio.belraro.media.recorder.repository.RecordsRepository;
import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileManager;
import com.evnovio.belraro.models.profile.ProfileSettings;
import com.evnovio.belraro.models.store.ProfileStore;
import com.evnovio.belraro.ndk.MediaManager;

import java.util.List;

public class PlayerViewModel extends ViewModel {

    PlaybackController playbackController;
    private int counter;

    ProfileStore profileStore;
    i recordsSource;

    n<List<Profile>> profilesLive = new n<>();

    LiveData<List<MicRecord>> records;
    Observer<List<MicRecord>> recordsObserver = records -> playbackController.setRecords(records);
    boolean awaitingReset = false;

    LiveData<Long> position;
    // while awaitingReset is set, position updates are skipped until more than 16 have arrived
    Observer<Long> positionObserver = position -> {
        if (position != null)
            if (awaitingReset) {
                // counter++ compares before it increments. Non-null updates seen with counter 0 to
                // 16 are dropped. The 18th sees 17, clears the flag, resets counter and is itself
                // dropped, so forwarding resumes with the 19th. Null updates do not count.
                if (counter++ > 16) {
                    awaitingReset = false;
                    counter = 0;
                }
            } else if (hasPlayer())
                playbackController.updatePosition(position);
    };

    private int playerState;
    Observer<Integer> stateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer state) {
            if (state == null)
                return;

            List<Profile> p = null;
            // State 0 maps to group 0, 4 or 8 to group 1, and 1 or 2 to group 2. Any other state
            // leaves p null, and that null is still passed on.
            switch (state) {
                case 0:
                    p = ProfileManager.getInstance().getProfiles(0);
                    break;
                case 4:
                case 8:
                    p = ProfileManager.getInstance().getProfiles(1);
                    break;
                case 1:
                case 2:
                    p = ProfileManager.getInstance().getProfiles(2);
                    break;
            }
            profilesLive.b(p);

            // Sends the list held in profilesLive together with the player's current profile to
            // the controller, the same call PlayerViewModelClosure5 makes.
            if (hasPlayer())
                playbackController.setProfiles(profilesLive.b(), belraroPlayer.getCurrentProfile());
        }
    };

    MediaManager mediaManager;
    RecordsRepository recordsRepository;
    BelraroPlayer belraroPlayer;

    public PlayerViewModel() {
        mediaManager = MediaManager.getInstance();
        recordsRepository = mediaManager.getRecordsRepository();
        belraroPlayer = mediaManager.getBelraroPlayer();

        // Every state value is stored in playerState, but only 16, 4, 8 and 128 drive the
        // controller.
        BelraroPlayer.PlayerStateListener playerStateListener = state -> {
            playerState = state;
            switch (state) {
                case 16:
                    if (hasPlayer())
                        playbackController.onPlaybackStopped();
                    break;
                case 4:
                    // refreshPlayback runs first, so the controller shows the current record, and
                    // the paused state if the player reports it, before it hears of the start.
                    refreshPlayback();
                    if (hasPlayer())
                        playbackController.onPlaybackStarted();
                    break;
                case 8:
                    if (hasPlayer())
                        playbackController.onPlaybackPaused();
                    break;
                case 128:
                    if (hasPlayer())
                        playbackController.onPlaybackCompleted();
                    // On completion the current record is passed to playRecord again, and audio
                    // focus is abandoned only after that call returns.
                    playRecord(belraroPlayer.getCurrentRecord());
                    mediaManager.abandonAudioFocus();
                    break;
            }
        };
        belraroPlayer.setStateListener(playerStateListener);
    }

    @Override
    protected void onCleared() {
        // The player is held by MediaManager rather than this model, so removing the listener
        // stops it from calling into a cleared model.
        belraroPlayer.setStateListener(null);
        playbackController = null;
        super.onCleared();
    }

    /**
     * Level 0 disables enabled settings. A nonzero level enables disabled settings and sets the
     * level: for example, level 3 with settings off turns them on and sets 3. With settings
     * already on, a nonzero level is simply set.
     */
    public static void applyProfileLevel(int level) {
        ProfileSettings settings = ProfileSettings.getInstance();
        if (level == 0 && settings.enabled) {
            settings.setEnabled(false);
        }
        if (level != 0 && !settings.enabled) {
            settings.setEnabled(true);
            settings.setLevel(level);
        } else if (settings.enabled) {
            settings.setLevel(level);
        }
    }

    /**
     * An attached controller prepares before the player starts rec; the player is told to play
     * even when no controller is attached.
     */
    final void playRecord(MicRecord rec) {
        if (hasPlayer())
            playbackController.prepareForPlayback();
        belraroPlayer.play(rec);
    }

    final void refreshPlayback() {
        if (hasPlayer()) {
            playbackController.showRecord(belraroPlayer.getCurrentRecord());
            if (belraroPlayer.isPaused())
                playbackController.onPlaybackPaused();
        }
    }

    /**
     * No code here assigns a controller; it is set from outside this class and nulled in
     * onCleared.
     */
    final boolean hasPlayer() {
        return playbackController != null;
    }
}
