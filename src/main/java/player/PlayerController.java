/*
 * Holds the app-side view of a player: its listeners, its playback parameters and the latest
 * PositionUpdate, which updatePlaybackInfo replaces wholesale.
 */
package player;

import com.google.android.exoplayer2.PlaybackParameters;

import java.util.concurrent.CopyOnWriteArraySet;

/** The player on the app's thread: its listeners, parameters and the last position its internal thread reported. */
public final class PlayerController {
    /**
     * A copy-on-write set drops duplicates, and each iteration sees a snapshot, so a listener may
     * add or remove listeners while being notified.
     */
    public final CopyOnWriteArraySet<PlayerListener> listeners = new CopyOnWriteArraySet<>();
    public PlaybackParameters playbackSettings = PlaybackParameters.DEFAULT;
    public PositionUpdate playbackInfo;
    public int pendingOperationCount;
    public boolean pendingReset;
    public boolean pendingDiscontinuity;
    public int windowIndex;
    public int periodIndex;
    public long positionUs;

    public PlayerController(PositionUpdate playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public void updatePlaybackInfo(PositionUpdate update, boolean hasReason, int reason, int resetReason,
            boolean discontinuity, boolean seekProcessed) {
        playbackInfo = update;
    }
}
