package app.observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

import audioroute.DeviceState;

import com.evnovio.belraro.dataBase.DataBaseApp;
import com.evnovio.belraro.dataBase.Lesson;

import content.LessonAssets;

import java.util.List;

import playback.VideoPlayer;

/**
 * The lesson screens' shared state: the lesson days from the database, the profiles for the current
 * audio route, the lesson being played with its player, and where the lesson pages stand.
 */
public final class RecordViewModel extends ViewModel {
    private final LiveData<List<Lesson>> storedLessons = DataBaseApp.Companion.getInstance().lessonDao().getLessons();
    private final ObserverDispatcher routeObserver = new ObserverDispatcher(this, 0);
    /** The lesson days, in order; the study days and the page counts read the same list. */
    public final d0_2 lessons = new d0_2();
    public final d0_2 days = lessons;
    public final d0_2 lessonsLive = lessons;
    public final d0_2 phrases = lessons;
    private final Observer<List<Lesson>> lessonsCopier = lessons::k;
    /** The profiles that the current audio route offers, and whether there are none. */
    public final d0_2 profiles = new d0_2();
    public final d0_2 profilesLive = profiles;
    public final d0_2 profileLiveData = new d0_2();
    public final d0_2 emptyState = new d0_2();
    /** The index of the file being played in the lesson; the player's listener compares against it. */
    public final d0_2 currentItem = new d0_2();
    public final d0_2 currentFileIndex = currentItem;
    public final d0_2 playbackEvent = new d0_2();
    /** Set when the last file of the lesson has played; the lesson screen then opens the quiz. */
    public final d0_2 lessonFinished = new d0_2();
    public final d0_2 playbackState = lessonFinished;
    public final d0_2 finishedLive = new d0_2();
    /** The lesson pages show the profiles of the current audio route. */
    public final d0_2 pageState = profiles;
    public final d0_2 settingsChanged = new d0_2();
    public final d0_2 scrollLive = new d0_2();
    public final d0_2 indexLive = currentItem;
    public final d0_2 completedLive = new d0_2();
    public final d0_2 recordingActive = new d0_2();
    public final d0_2 timerValue = new d0_2(0);
    public int timerLimit;
    public int timerStep = 1;
    public final long delayMs = 50;
    public int lessonIndex;
    public int profileIndex;
    public int currentIndex;
    public int savedPosition = -1;
    public int scrollOffset;
    public boolean recording;
    public Lesson lesson;
    public LessonAssets assets;
    public VideoPlayer player;
    public DelayedTask progressTask;

    public RecordViewModel() {
        storedLessons.observeForever(lessonsCopier);
        DeviceState.sharedInstance.routeLiveData.observeForever(routeObserver);
    }

    @Override
    protected void onCleared() {
        storedLessons.removeObserver(lessonsCopier);
        DeviceState.sharedInstance.routeLiveData.removeObserver(routeObserver);
        releasePlayer();
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    /** Plays or pauses, and tells whether the player now plays. */
    public boolean setPlaying(boolean playing) {
        if (player == null) {
            return false;
        }
        player.setPlayWhenReady(playing);
        return playing;
    }

    public void releasePlayer() {
        if (progressTask != null) {
            progressTask.cancel();
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Leaves the lesson played: its player stops; the lesson stays for the quiz and the player's last events. */
    public void advanceLesson() {
        releasePlayer();
    }

    /** How far the player is through the current file, in percent. */
    public int lessonProgress() {
        if (player == null || player.duration() <= 0) {
            return 0;
        }
        return (int) (player.currentPosition() * 100 / player.duration());
    }

    public boolean hasSavedState() {
        return savedPosition != -1;
    }

    public void stopRecording() {
        recording = false;
    }
}
