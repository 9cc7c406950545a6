/*
 * Handles the taps of a hearing-tone test screen, with one listener class serving several buttons
 * selected by actionId. Cases 0 and 1 read the session's current tone. They either replay it at a
 * new level through playTone and updateLabel, or write a final level for that tone's ear into the
 * profile. Each recorded level is followed by either advanceStep or the onCompleted callback. The
 * default case starts the test, or shows a choice dialog when the current audio route is 0. The
 * state lives on the fragment: attemptCount and awaitingResponse are flipped back and forth by the
 * two tone cases.
 */
package app.dallalin;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.NoiseTestBinding;
import config.ToneConfig;
import app.icons.IconResources;
import audio.tone.Ear;
import audio.tone.ToneResult;

import com.evnovio.belraro.gui.customView.ProgressTestView;
import com.evnovio.belraro.models.profile.ProfileParams;

import audioroute.DeviceState;
import noise.NoiseRecorder;
import za.s0_2;

/**
 * actionId selects the branch in onClick: 0 lowers or records the current tone, 1 raises or
 * records it, and any other value runs the start branch.
 */
public final class DallaLinButtonListener implements View.OnClickListener {
    public final int actionId;

    public final NoiseTestFragment fragment;

    public DallaLinButtonListener(NoiseTestFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Left is compared with the tone's ear to choose profile.left; any other ear value writes
        // to profile.right.
        Ear leftEar = Ear.LEFT;
        switch (this.actionId) {
            // Case 0 lowers the tone or records it; when the session has no current tone the press
            // does nothing.
            case 0:
            {
                NoiseTestFragment host = this.fragment;
                int initialStep = NoiseTestFragment.INITIAL_STEP;
                s0_2.o(host, "this$0");
                ToneConfig session = host.testSession;
                ToneResult tone = session.currentTone();
                if (tone != null) {
                    // attemptCount rises only when awaitingResponse was false, which is the state
                    // case 1 leaves behind; repeated presses of this button add nothing.
                    if (!host.awaitingResponse) {
                        host.attemptCount++;
                        host.awaitingResponse = true;
                    }
                    int attempts = host.attemptCount;
                    Ear ear = tone.ear;
                    double level = tone.db;
                    double stored;
                    // On exactly the second counted attempt the level is recorded 2.5 below the
                    // current tone, clamped to -90: at -40 the stored value is -42.5, and at -89
                    // it is -90.
                    if (attempts == 2) {
                        level -= 2.5;
                        stored = level;
                        if (level <= -90.0) {
                            stored = -90.0;
                        }

                        // The value goes into the array for the tone's ear at index
                        // currentLevel(); a null profileModel never reaches the write, because
                        // that path ends in a throw.
                        if (ear == leftEar) {
                            ProfileParams profile = host.profileModel;
                            if (profile == null) {
                                s0_2.P0("sharedProfileModelNew");
                                throw null;
                            }

                            profile.left[host.currentLevel()] = stored;
                        } else {
                            ProfileParams profile = host.profileModel;
                            if (profile == null) {
                                s0_2.P0("sharedProfileModelNew");
                                throw null;
                            }

                            profile.right[host.currentLevel()] = stored;
                        }

                        // Progress is read first; if it already equals the bar's max, the host
                        // listener's onCompleted is called instead of advanceStep.
                        NoiseTestBinding binding = host.getBinding();
                        int progress = ((ProgressTestView) binding.progressView).getProgress();
                        binding = host.getBinding();
                        if (progress == ((ProgressTestView) binding.progressView).getMax()) {
                            DallaLinCallbacks fragmentListener = host.fragmentListener;
                            fragmentListener.onCompleted();
                            return;
                        }
                        host.advanceStep();
                    } else {
                        // Any other attempt steps the tone down by 10, clamped to -90, and replays
                        // it: -40 plays at -50, and -85 plays at -90. Only a tone already exactly
                        // at -90 is recorded here.
                        boolean atFloor = level == -90.0;
                        if (!atFloor) {
                            level -= 10.0;
                            double next = level;
                            if (level <= -90.0) {
                                next = -90.0;
                            }

                            // The new level is played for the same tone index and ear and the
                            // label is updated to match; the method returns without touching the
                            // profile.
                            session.playTone(next, tone.index, ear);
                            host.updateLabel(next);
                            return;
                        }

                        // At the -90 floor, -90 is stored for the tone's ear and the same progress
                        // check chooses between finishing and advancing.
                        if (ear == leftEar) {
                            ProfileParams profile = host.profileModel;
                            if (profile == null) {
                                s0_2.P0("sharedProfileModelNew");
                                throw null;
                            }

                            profile.left[host.currentLevel()] = -90.0;
                        } else {
                            ProfileParams profile = host.profileModel;
                            if (profile == null) {
                                s0_2.P0("sharedProfileModelNew");
                                throw null;
                            }

                            profile.right[host.currentLevel()] = -90.0;
                        }

                        NoiseTestBinding binding = host.getBinding();
                        int progress = ((ProgressTestView) binding.progressView).getProgress();

                        binding = host.getBinding();
                        if (progress == ((ProgressTestView) binding.progressView).getMax()) {
                            DallaLinCallbacks fragmentListener = host.fragmentListener;
                            fragmentListener.onCompleted();
                            return;
                        } else {
                            host.advanceStep();
                        }
                    }
                }

                return;
            }
            // Case 1 raises the tone or records it, and it also does nothing without a current
            // tone.
            case 1:
            {
                NoiseTestFragment host = this.fragment;
                int initialStep = NoiseTestFragment.INITIAL_STEP;
                s0_2.o(host, "this$0");
                ToneConfig session = host.testSession;
                ToneResult tone = session.currentTone();
                if (tone != null) {
                    // This mirrors case 0: the count rises only when awaitingResponse was true.
                    // The flag is then cleared, so the next case 0 press counts again.
                    if (host.awaitingResponse) {
                        host.attemptCount++;
                        host.awaitingResponse = false;
                    }

                    boolean atCeiling;
                    Ear ear;
                    // Only a tone at exactly 0 is treated as the ceiling; the attempt count is not
                    // consulted in this case.
                    if (tone.db == 0.0) {
                        atCeiling = true;
                    } else {
                        atCeiling = false;
                    }

                    ear = tone.ear;
                    double raised;
                    if (!atCeiling) {
                        // Below the ceiling the tone rises by 5, capped at 0, and is replayed: -20
                        // plays at -15, and -3 plays at 0.
                        raised = tone.db + 5.0;
                        double next = raised;
                        if (raised >= 0.0) {
                            next = 0.0;
                        }

                        session.playTone(next, tone.index, ear);
                        host.updateLabel(next);
                    } else {
                        // At the ceiling 0.0 is stored for the tone's ear, and the progress check
                        // then chooses between onCompleted and advanceStep.
                        double stored = 0.0;

                        if (ear == leftEar) {
                            ProfileParams profile = host.profileModel;
                            if (profile == null) {
                                s0_2.P0("sharedProfileModelNew");
                                throw null;
                            }

                            profile.left[host.currentLevel()] = stored;
                        } else {
                            ProfileParams profile = host.profileModel;
                            if (profile == null) {
                                s0_2.P0("sharedProfileModelNew");
                                throw null;
                            }

                            profile.right[host.currentLevel()] = stored;
                        }

                        ProgressTestView progressView = (ProgressTestView) host.getBinding().progressView;

                        int progress = progressView.getProgress();

                        progressView = (ProgressTestView) host.getBinding().progressView;

                        if (progress == progressView.getMax()) {
                            DallaLinCallbacks fragmentListener = host.fragmentListener;
                            fragmentListener.onCompleted();
                        } else {
                            host.advanceStep();
                        }
                    }
                }
                return;
            }
            // Any other actionId starts the test.
            default:
            {
                NoiseTestFragment host = this.fragment;

                int initialStep = NoiseTestFragment.INITIAL_STEP;
                s0_2.o(host, "this$0");
                // Route 0 opens a choice dialog instead of starting the test, so nothing below
                // runs and the intro stays on screen.
                if (DeviceState.sharedInstance.getCurrentRoute() == 0) {
                    Context context = host.requireContext();
                    IconResources.INSTANCE.showChoiceDialog(context);
                } else {
                    // testRunning is set before the recorder starts; a null noiseRecorder ends
                    // this path in a throw before any layout change.
                    host.testRunning = true;
                    NoiseRecorder noiseRecorder = host.noiseRecorder;
                    if (noiseRecorder == null) {
                        s0_2.P0("noiseRecorder");
                        throw null;
                    }
                    noiseRecorder.start();

                    // The intro is set to visibility 4 (View.INVISIBLE), which hides it but keeps
                    // its space. The test layout is then shown before advanceStep is called.
                    NoiseTestBinding binding = host.getBinding();
                    ((ConstraintLayout) binding.introLayout).setVisibility(4);
                    binding = host.getBinding();
                    ((ConstraintLayout) binding.testLayout).setVisibility(View.VISIBLE);
                    host.advanceStep();
                }

                return;
            }
        }
    }
}
