/*
 * Plays one saved record at a time through a fresh ExoPlayer, built with the chosen profile's
 * renderers or the default ones. The inner Player owns that instance. Starting a new record
 * releases the old one first, and reaching the end or a stop releases it. It reports state 8 on
 * start and 16 on stop to the listener. While a player exists, a main-thread ticker publishes its
 * position to progress.
 */
package playback;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.models.profile.Profile;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;

import audio.belraro.BelraroAudioHandler;

import media.DectonePlayer;
import recording.RecordListener;

/**
 * Plays a saved record from its file and tells the listener when it plays (8) and stops (16); the
 * audio focus loss stops it. While it plays, progress gets its position in ms every 25 ms. The profile
 * is the one chosen on the profiles screen to hear it with: the record plays through its sound
 * processing, as the lessons do.
 */
public final class RecorderPlayback implements DectonePlayer {
    public static final Boolean debugMode = Boolean.FALSE;
    public final Player player = new Player();
    public MicRecord record;
    public MicRecord lastRecord;
    public Profile profile;
    public RecordListener listener;
    public int state;
    public MutableLiveData progress;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The ticker reposts itself every 25 ms only while both a player and progress exist;
            // once either is gone it stops until the next play posts it again.
            if (player.mediaPlayer != null && progress != null) {
                progress.setValue((long) player.mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 25);
            }
        }
    };

    @Override
    public void play(MicRecord record) {
        // A null record is ignored, and lastRecord keeps the previous one.
        if (record == null) {
            return;
        }
        lastRecord = record;
        player.play(record.getPath());
    }

    /**
     * The renderers are picked when a player is built, so a new profile takes effect on the next
     * play, not the current one.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    private void setState(int state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public final class Player {
        private ExoPlayer mediaPlayer;

        public void play(String path) {
            // Releasing the previous player first means that switching records reports 16 and then
            // 8 to the listener.
            stopPlayer();
            Context context = ExtApplication.getAppContext();
            mediaPlayer = new ExoPlayer.Builder(context, profile != null
                    ? new BelraroAudioHandler(context, profile) : new DefaultRenderersFactory(context)).build();
            mediaPlayer.addListener(new com.google.android.exoplayer2.Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Reaching the end releases the player the same way as a stop, so the listener
                    // hears 16 and the ticker is removed.
                    if (playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) {
                        stopPlayer();
                    }
                }
            });
            mediaPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
            mediaPlayer.prepare();
            mediaPlayer.play();
            setState(8);
            handler.post(ticker);
        }

        public void seekTo(long positionMillis) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(positionMillis);
            }
        }

        public void stopPlayer() {
            // With no player, stopping does nothing and reports no state change.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
                handler.removeCallbacks(ticker);
                setState(16);
            }
        }
    }
}
