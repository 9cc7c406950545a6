/*
 * Serves as a two-argument function whose behaviour depends on the mode given at construction.
 * Modes 0 and 1 take a position and a flag and play a sound through playSelectedSound. That method
 * works on OnboardingFragment2's mediaPlayer and pageIndex in mode 0, and on OnboardingFragment3's
 * player and pendingCallback in any other mode. A higher mode treats the target as a SafeCollector
 * and folds coroutine context elements into a count. During that fold it throws if an emitting Job
 * does not trace back to the collecting Job.
 */
package app.billing.ui;

import android.media.MediaPlayer;

import androidx.lifecycle.d0_2;

import com.evnovio.belraro.gui.extended.ExtApplication;

import analytics.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import callbacks.PlayPauseCallback;
import sounds.SoundResources;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class SoundSelectionFunction extends Lambda implements Function2, PlayPauseCallback {
    public final int mode;
    public final Object target;

    public SoundSelectionFunction(Object target, int mode) {
        super(2);
        this.mode = mode;
        this.target = target;
    }

    /**
     * pos indexes ASMR_SOUNDS when fml is true and FEATURE_SOUNDS otherwise, so it must lie within
     * the chosen array.
     */
    public final void playSelectedSound(int pos, boolean fml) {
        int[] FEASURES = SoundResources.FEATURE_SOUNDS;
        int[] ASMR = SoundResources.ASMR_SOUNDS;
        switch (this.mode) {
            case 0: {
                OnboardingFragment2 argument = (OnboardingFragment2) this.target;
                MediaPlayer current = argument.mediaPlayer;
                // With no player yet, or one that is stopped or finished, playback counts as idle
                // and the else branch runs.
                boolean isPlaying = current != null && current.isPlaying();
                d0_2 pageIndex = argument.pageIndex;
                MediaPlayer player;
                PlaybackCompletionListener listener;
                if (isPlaying) {
                    Integer playingIndex = (Integer) pageIndex.d();
                    // Tapping the sound that is already playing stops it
                    if (playingIndex != null && playingIndex.intValue() == pos) {
                        // The stopped player is not released here; it stays in the field and is
                        // released by the next selection when it is no longer playing.
                        argument.mediaPlayer.stop();
                        pageIndex.k(null);
                        return;
                    }
                    // A different position replaces the sound: the old player is stopped and
                    // released before the field points at the new one, so its resources are freed
                    // first.
                    pageIndex.k(pos);
                    argument.mediaPlayer.stop();
                    argument.mediaPlayer.release();
                    argument.mediaPlayer = MediaPlayer.create(ExtApplication.getAppContext(), fml ? ASMR[pos] : FEASURES[pos]);
                    argument.mediaPlayer.start();
                    player = argument.mediaPlayer;
                    listener = new PlaybackCompletionListener(argument, 0);
                } else {
                    pageIndex.k(pos);
                    // An idle player left from earlier playback is released before a new one
                    // replaces it.
                    if (current != null) current.release();
                    argument.mediaPlayer = MediaPlayer.create(ExtApplication.getAppContext(), fml ? ASMR[pos] : FEASURES[pos]);
                    argument.mediaPlayer.start();
                    player = argument.mediaPlayer;
                    listener = new PlaybackCompletionListener(argument, 1);
                }
                // The listener is attached after start and passes null to pageIndex.k once the
                // sound ends.
                player.setOnCompletionListener(listener);
                return;
            }

            default: {
                // Mirrors mode 0 step for step, using OnboardingFragment3's player,
                // pendingCallback and PlayerCompletionListener.
                OnboardingFragment3 argument = (OnboardingFragment3) this.target;
                MediaPlayer current = argument.player;
                boolean isPlaying = current != null && current.isPlaying();
                d0_2 pageIndex = argument.pendingCallback;
                MediaPlayer player;
                PlayerCompletionListener listener;
                if (isPlaying) {
                    Integer playingIndex = (Integer) pageIndex.d();
                    if (playingIndex != null && playingIndex.intValue() == pos) {
                        argument.player.stop();
                        pageIndex.k(null);
                        return;
                    }
                    pageIndex.k(pos);
                    argument.player.stop();
                    argument.player.release();
                    argument.player = MediaPlayer.create(ExtApplication.getAppContext(), fml ? ASMR[pos] : FEASURES[pos]);
                    argument.player.start();
                    player = argument.player;
                    listener = new PlayerCompletionListener(argument, 0);
                } else {
                    pageIndex.k(pos);
                    if (current != null) current.release();
                    argument.player = MediaPlayer.create(ExtApplication.getAppContext(), fml ? ASMR[pos] : FEASURES[pos]);
                    argument.player.start();
                    player = argument.player;
                    listener = new PlayerCompletionListener(argument, 1);
                }
                player.setOnCompletionListener(listener);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                // The position arrives as any Number and the flag as a Boolean that is unboxed for
                // the call.
                playSelectedSound(((Number) obj1).intValue(), (Boolean) obj2);
                return unit;
            }

            case 1: {
                playSelectedSound(((Number) obj1).intValue(), (Boolean) obj2);
                return unit;
            }

            default: {
                // Counts matching context elements and verifies that emissions come from the collecting coroutine
                int count = ((Number) obj1).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // The emitted element is compared with the element under the same key in the
                // collector's context.
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectElement = ((SafeCollector) this.target).collectContext.get(key);
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job parent = (Job) element;
                    // The loop walks from the emitting Job up through parent handles while each
                    // Job is a ScopeCoroutine, and stops at the collecting Job, at a Job of
                    // another type, or at null. Example: a ScopeCoroutine whose parent handle
                    // leads to collectJob ends on collectJob and passes.
                    while (true) {
                        if (parent == null) {
                            parent = null;
                            break;
                        }
                        if (parent == collectJob || !(parent instanceof ScopeCoroutine)) {
                            break;
                        }
                        JobSupport job = (JobSupport) parent;
                        // A null handle means no parent, so the walk ends with null, which passes
                        // only when the collecting context has no Job.
                        ChildHandle handle = job.getParentHandle$kotlinx_coroutines_core();
                        if (handle != null) {
                            parent = handle.getParent();
                            continue;
                        }
                        parent = null;
                    }
                    if (parent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + parent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // The Job counts as a match only when the collecting context has one.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // A differing element forces Integer.MIN_VALUE, so the result stays far below
                    // any real element count however many later elements add one.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            }
        }
    }
}
