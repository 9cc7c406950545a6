package app.observers;

import com.google.android.exoplayer2.Player;

/** The lesson video: once it has played through, the video screen is told to close. */
public final class PlaybackListener implements Player.Listener {
    public final RecordViewModel viewModel;

    public PlaybackListener(RecordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            viewModel.finishedLive.k(Boolean.TRUE);
        }
    }
}
