package playback;

import android.media.MediaPlayer;

import com.evnovio.belraro.models.MicRecord;

import java.io.IOException;

import media.DectonePlayer;

/** Plays a saved record from its file; the audio focus loss stops it. */
public final class RecorderPlayback implements DectonePlayer {
    public final Player player = new Player();

    @Override
    public void play(MicRecord record) {
        player.play(record.getPath());
    }

    public static final class Player {
        private MediaPlayer mediaPlayer;

        public void play(String path) {
            stopPlayer();
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                stopPlayer();
            }
        }

        public void stopPlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
