package androidx.appcompat.widget;

import android.media.MediaPlayer;

import java.io.IOException;

/** The sound test's player: loads a sound file, reports when it is ready, plays it, and lets it go. */
public final class s3_2 {
    /** The listener of the player's states (the sound test starts playing once the sound is prepared). */
    public final Object f;
    /** The sound processing, none for the sound test. */
    public final Object d;
    private MediaPlayer mediaPlayer;

    public s3_2(Object callback, Object processor) {
        this.f = callback;
        this.d = processor;
    }

    /** Loads the sound at the path; once it is prepared, it plays. */
    public final void o(String path) {
        l();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(player -> m());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            l();
        }
    }

    /** Plays the prepared sound. */
    public final void m() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /** Stops and releases the player. */
    public final void l() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
