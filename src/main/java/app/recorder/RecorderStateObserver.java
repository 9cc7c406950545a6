/*
 * Observes the data ProfilesFragment registers in onViewCreated, with kind naming the stream. The
 * kinds are 0 for audio route codes, 1 for profile repository changes, 2 for recordings lists, 3
 * for playback progress, and any other value for player status codes. Route and profile changes
 * rebuild the pager and keep the player's current profile highlighted, and new records replace the
 * list adapter. Status codes move the progress indicator, the play button icon and the playing
 * flag, or leave the screen for RecorderFragment.
 */
package app.recorder;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.evnovio.belraro.R;
import app.base.BaseActivity;
import com.evnovio.belraro.models.profile.ProfileRepository;

import playback.RecorderPlayback;

import java.util.List;

public final class RecorderStateObserver implements Observer {
    public final int kind;
    public final ProfilesFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        ProfilesFragment profilesFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                int i = ProfilesFragment.DEFAULT_CODE;
                profilesFragment.getClass();
                if (num != null) {
                    // Maps the route code to a device number: 4 or 8 give 1, 1 or 2 give 2, and 0
                    // gives 0.
                    profilesFragment.profiles = null;
                    if (num.intValue() == 4 || num.intValue() == 8) {
                        profilesFragment.profiles = ProfileRepository.instance.getProfilesByDevice(1);
                    } else if (num.intValue() == 1 || num.intValue() == 2) {
                        profilesFragment.profiles = ProfileRepository.instance.getProfilesByDevice(2);
                    } else if (num.intValue() == 0) {
                        profilesFragment.profiles = ProfileRepository.instance.getProfilesByDevice(0);
                    }
                    // The pager is rebuilt with the player's current profile, so the selection
                    // highlight survives a route change.
                    profilesFragment.setupPager(((RecorderPlayback) profilesFragment.viewModel.player).profile);
                    return;
                }
                return;
            case 1:
                profilesFragment.setupPager(((RecorderPlayback) profilesFragment.viewModel.player).profile);
                return;
            case 2:
                int i2 = ProfilesFragment.DEFAULT_CODE;
                // setRecords builds a fresh adapter, so refreshPlayback must follow to reapply the
                // current record's highlight.
                profilesFragment.setRecords((List) obj);
                profilesFragment.refreshPlayback();
                return;
            case 3:
                Long l = (Long) obj;
                if (l != null) {
                    // Progress values go straight to the visualizer; null is ignored.
                    profilesFragment.visualizer.setProgress(l);
                    return;
                }
                int i3 = ProfilesFragment.DEFAULT_CODE;
                profilesFragment.getClass();
                return;
            default:
                Integer num2 = (Integer) obj;
                int i4 = ProfilesFragment.DEFAULT_CODE;
                profilesFragment.getClass();
                if (num2 != null) {
                    switch (num2.intValue()) {
                        case 1:
                            ((BaseActivity) profilesFragment.host).showProgress();
                            return;
                        case 2:
                            ((BaseActivity) profilesFragment.host).dismissProgress();
                            profilesFragment.refreshPlayback();
                            return;
                        case 3:
                            // 3 shows err_play_error as a long toast.
                            Toast.makeText(profilesFragment.requireActivity(), profilesFragment.getString(R.string.err_play_error), 1).show();
                            return;
                        case 4:
                            ((BaseActivity) profilesFragment.host).replaceFragment(new RecorderFragment(), false);
                            return;
                        case 5:
                            // 5 marks playback as running and shows the pause icon. 7 and 8 mark
                            // it as stopped and restore the play icon, while 6 and unknown codes
                            // change nothing.
                            profilesFragment.playing = true;
                            profilesFragment.playButton.setBackgroundResource(R.drawable.ic_pause_circle_36_px);
                            return;
                        case 6:
                        default:
                            return;
                        case 7:
                        case 8:
                            profilesFragment.playing = false;
                            profilesFragment.playButton.setBackgroundResource(R.drawable.ic_play_circle_36_px);
                            return;
                    }
                }
                return;
        }
    }

    public RecorderStateObserver(ProfilesFragment profilesFragment, int i) {
        this.kind = i;
        this.fragment = profilesFragment;
    }
}
