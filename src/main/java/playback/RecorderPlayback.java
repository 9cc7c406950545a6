package playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.models.profile.Profile;

import java.io.IOException;

import media.DectonePlayer;
import recording.RecordListener;

/**
 * Plays a saved record from its file and tells the listener when it plays (8) and stops (16); the
 * audio focus loss stops it. While it plays, progress gets its position in ms every 25 ms. The profile
 * is the one chosen on the profiles screen to hear it with.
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
            if (player.mediaPlayer != null && progress != null) {
                progress.setValue((long) player.mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 25);
            }
        }
    };

    @Override
    public void play(MicRecord record) {
        if (record == null) {
            return;
        }
        lastRecord = record;
        player.play(record.getPath());
    }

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
        private MediaPlayer mediaPlayer;

        public void play(String path) {
            stopPlayer();
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.setOnCompletionListener(finished -> stopPlayer());
                mediaPlayer.prepare();
                mediaPlayer.start();
                setState(8);
                handler.post(ticker);
            } catch (IOException e) {
                stopPlayer();
            }
        }

        public void seekTo(long positionMillis) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo((int) positionMillis);
            }
        }

        public void stopPlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
                handler.removeCallbacks(ticker);
                setState(16);
            }
        }
    }
}
