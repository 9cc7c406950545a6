package playback;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

import h5.k0_2;

/** The lesson player: ExoPlayer (h5.k0_2 under its renamed name), with the short names that the lesson screens call. */
public class VideoPlayer extends k0_2 {
    public VideoPlayer(ExoPlayer exoPlayer) {
        super(exoPlayer);
    }

    public void prepare(MediaSource source) {
        C(source);
    }

    public int nextIndex() {
        return getNextMediaItemIndex();
    }

    public int previousIndex() {
        return getPreviousMediaItemIndex();
    }

    public long currentPosition() {
        return getCurrentPosition();
    }

    public long duration() {
        return getDuration();
    }
}
