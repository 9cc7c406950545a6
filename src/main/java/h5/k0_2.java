package h5;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;

/** ExoPlayer under its renamed name: t is addListener, C prepares a media source, h seekTo, b setPlayWhenReady,
 *  u the current item's index. */
public class k0_2 extends ForwardingPlayer {
    public final ExoPlayer player;

    public k0_2(ExoPlayer player) {
        super(player);
        this.player = player;
    }

    public void t(Player.Listener listener) {
        addListener(listener);
    }

    public void C(MediaSource mediaSource) {
        player.setMediaSource(mediaSource);
        player.prepare();
    }

    public void h(int index, long positionMs) {
        seekTo(index, positionMs);
    }

    public void b(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    public int u() {
        return getCurrentMediaItemIndex();
    }
}
