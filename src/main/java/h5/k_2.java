package h5;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.trackselection.TrackSelector;

/** ExoPlayer's factory under its renamed name: i makes a player. */
public final class k_2 {
    public static k0_2 i(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector) {
        return new k0_2(new ExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).build());
    }
}
