package playback;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.source.MediaSource;

/** The lesson player: an ExoPlayer, with the short names that the lesson screens call. */
public class VideoPlayer extends ForwardingPlayer {
    public final ExoPlayer exoPlayer;

    public VideoPlayer(ExoPlayer exoPlayer) {
        super(exoPlayer);
        this.exoPlayer = exoPlayer;
    }

    public void prepare(MediaSource source) {
        exoPlayer.setMediaSource(source);
        exoPlayer.prepare();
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
