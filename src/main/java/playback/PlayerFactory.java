package playback;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.trackselection.TrackSelector;

/** Makes the lesson player with the given renderers (the profile's sound processing) and track choice. */
public final class PlayerFactory {
    public static VideoPlayer newInstance(Context context, RenderersFactory renderers, TrackSelector tracks) {
        return new VideoPlayer(new ExoPlayer.Builder(context, renderers).setTrackSelector(tracks).build());
    }
}
