/*
 * Once a guide fragment's video is prepared, sets looping on its MediaPlayer: the video loops when
 * the fragment's mode is 1 or 2 and plays once for any other mode.
 */
package app.video.guide;

import android.media.MediaPlayer;

import runtime.Intrinsics;

public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoGuideFragment fragment;

    public LoopingPreparedListener(VideoGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int defaultMode = VideoGuideFragment.DEFAULT_MODE;
        VideoGuideFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        mediaPlayer.setLooping(fragment.mode == 1 || fragment.mode == 2);
    }
}
