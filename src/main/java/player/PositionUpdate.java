/*
 * An immutable position record; withPosition derives a new one in the same timeline instead of
 * changing this one.
 */
package player;

import com.google.android.exoplayer2.Timeline;

/** The playback position that the player's internal thread reports, in its timeline. */
public final class PositionUpdate {
    public final Timeline timeline;
    public final int windowIndex;
    public final int periodIndex;
    public final long contentPositionUs;

    public PositionUpdate(Timeline timeline, int windowIndex, int periodIndex, long contentPositionUs) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.periodIndex = periodIndex;
        this.contentPositionUs = contentPositionUs;
    }

    /**
     * The argument order differs from the constructor: window, position, then period. For example,
     * withPosition(1, 500, 2) yields window 1, period 2 and position 500.
     */
    public PositionUpdate withPosition(int windowIndex, long contentPositionUs, int periodIndex) {
        return new PositionUpdate(timeline, windowIndex, periodIndex, contentPositionUs);
    }
}
