package player;

/** Told when a seek is done and when the playback parameters change. */
public interface PlayerListener {
    void onSeekProcessed();

    void onPlaybackParametersChanged();
}
