/*
 * Holds the state of a lesson playback screen and reacts to device state changes. From the start
 * it observes the DeviceManager, turning each state into a profile list and a buffering flag, and
 * it stops observing in a(). The player, the cache task and the elapsed-time counter live here.
 * ProgressListener, CompletionListener and ProgressTicker read and update these fields through the
 * model and its static accessors. The player has to be set before togglePlayback or release is
 * called. After release, player is null again.
 */
package com.evnovio.belraro.gui.activities.lessons;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.h.l;
import com.google.android.exoplayer2.l.ab;
import com.evnovio.belraro.dataBase.DataBaseApp;
import com.evnovio.belraro.dataBase.Lesson;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.device.DeviceManager;
import com.evnovio.belraro.models.lesson.LessonPaths;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileManager;

import java.io.File;
import java.util.List;

public final class SharedViewModel extends ViewModel {
    private final String tag = "SharedViewModel";
    final DeviceManager deviceManager = DeviceManager.getInstance();
    /**
     * This is taken from the lesson DAO once, when the model is constructed.
     */
    public final LiveData<List<Lesson>> lessonSteps = DataBaseApp.Companion.getInstance().lessonDao().getAll();
    /**
     * Profiles available for the current device state.
     */
    public final MutableLiveData<List<Profile>> profiles = new MutableLiveData<>();
    public Lesson currentLesson;
    public int currentIndex = -1;
    public int pendingIndex = -1;
    /**
     * Index of the step currently played.
     */
    public final MutableLiveData<Integer> playbackState = new MutableLiveData<>();
    /**
     * Set to {@code true} when playback wraps from the last step back to the first one.
     */
    public final MutableLiveData<Boolean> lessonFinished = new MutableLiveData<>();
    /**
     * {@code true} when the current device state offers no profiles.
     */
    public final MutableLiveData<Boolean> buffering = new MutableLiveData<>();
    public final MutableLiveData<Boolean> playbackEnded = new MutableLiveData<>();
    public boolean playerReady;
    /**
     * An exo-player instance used to playback a lesson.
     */
    public ag player;
    public CacheTask cacheTask;
    private final int stepSize = 1;
    public final long updateInterval = 50;
    /**
     * A counter of the elapsed time in the lesson.
     */
    public final MutableLiveData<Integer> elapsedTime = new MutableLiveData<>();
    /**
     * Upper limit of the elapsed time counter.
     */
    public int maxPosition;
    /**
     * Maps the device state to a profile group. States 1 and 2 load group 2, states 4 and 8 load
     * group 1, and state 0 loads group 0. It then posts the list and the buffering flag.
     */
    private final Observer<Integer> stateObserver = (Observer) new Observer() {
        @Override
        public final void onChanged(Object value) {
            Integer p = (Integer) value;
            if (p != null) {
                List profilesForState = null;
                switch(p){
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
                    default:
                        break;
                }
                // In state 0, buffering is true whatever the list holds. In states 1, 2, 4 and 8,
                // it is true only when that group has no profiles. For example, state 4 with one
                // profile in group 1 posts false.
                buffering.b(p != 0 ? (profilesForState).isEmpty() : true);
                SharedViewModel.this.profiles.b(profilesForState);
            }

        }
    };

    public SharedViewModel() {
        // The observer is registered here and removed in a(), so it stays attached for the whole
        // life of the model.
        deviceManager.observe(null, stateObserver);
    }

    public static final ag getPlayer(SharedViewModel model) {
        return model.player;
    }

    /**
     * Builds one child source per step, from the local file at getStepPath(i), and appends them to
     * the returned container in step order, 0 up to steps.length - 1.
     */
    static com.google.android.exoplayer2.h.e createMediaSource(Lesson lesson) {
        Context ctx = ExtApplication.getContext();
        String userAgent = ab.a(ctx, ExtApplication.getApplication().getPackageName());
        com.google.android.exoplayer2.k.n dataSourceFactory = new com.google.android.exoplayer2.k.n(ctx, userAgent);

        com.google.android.exoplayer2.h.e mediaSource = new com.google.android.exoplayer2.h.e(new l[0]);
        int stepsQty = lesson.steps.length;
        for (int i = 0; i < stepsQty; i++) {
            com.google.android.exoplayer2.k.h.a_2 extractorsFactory = (com.google.android.exoplayer2.k.h.a_2) (dataSourceFactory);
            com.google.android.exoplayer2.h.i.a_2 sourceFactory = (new com.google.android.exoplayer2.h.i.a_2(extractorsFactory));
            String stepPath = lesson.getStepPath(i);
            mediaSource.a((l)sourceFactory.a(Uri.fromFile(new File(stepPath))));
        }
        return mediaSource;
    }

    /**
     * Gives ProgressTicker the amount to add on each tick. It is always 1 here.
     */
    public static final int getStepSize(SharedViewModel model) {
        return model.stepSize;
    }

    @Override
    public final void a() {
        super.a();
        deviceManager.removeObserver(this.stateObserver);
    }

    /**
     * Returns without touching the player while l() is not 3. For example, isStepFinished set to
     * true gives false. Otherwise it flips the player with a(!n()) and returns the new value of
     * n().
     */
    public final boolean togglePlayback(boolean isStepFinished) {
        // 3: the player is ready
        if (player.l() != 3) {
            return !isStepFinished;
        }

        player.a(!player.n());
        return player.n();
    }

    /**
     * Remove media resources. A new instance has to be created to use the player again.
     */
    public final void release() {
        // player must not be null here. Afterwards isPlaying and getProgressPercent return false
        // and 0, and playbackState is reset to 0.
        player.e();
        player.D();
        player = null;
        if (cacheTask != null) {
            cacheTask.cancel();
        }
        cacheTask = null;
        playbackState.b(0);
    }


    public final boolean isPlaying() {
        if(player == null) {
            return false;
        }
        return player.n();
    }

    /**
     * Returns 0 when there is no player. Otherwise it multiplies by 100 before dividing, in long
     * arithmetic, so the result is not truncated to 0 early. For example, t() = 1500 and s() =
     * 6000 give 25.
     */
    public final int getProgressPercent() {
        if(player == null) {
            return 0;
        }
        long position = player.t();
        return (int)(position * 100L / player.s());
    }

    public final boolean isNextLessonDownloaded() {
        // Looks at the file for index pendingIndex + 1. With the initial pendingIndex of -1, this
        // checks index 0.
        File file = new File(LessonPaths.getLessonPath(pendingIndex+1));
        return file.exists();
    }
}
