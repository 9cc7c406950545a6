/*
 * Click handler for a playback page's two buttons. Mode 0 marks the page as playing and any other
 * mode marks it stopped. Each then passes the page's pageIndex and the new state to onPlayPause
 * and resets one icon of the page.
 */
package app.billing.ui;

import android.view.View;
import android.widget.ImageView;

import app.databinding.NoiseTestBinding;
import callbacks.PlayPauseCallback;
import za.s0_2;

public final class PlayPauseClickListener implements View.OnClickListener {
    /**
     * 0 takes the play branch; every other value takes the default branch.
     */
    public final int mode;
    public final PlaybackPageFragment OWNER;

    public PlayPauseClickListener(PlaybackPageFragment ownerFragment, int mode) {
        this.OWNER = ownerFragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PlaybackPageFragment fragment = OWNER;
        switch (mode) {
            case 0:
                int defaultIndex = PlaybackPageFragment.DEFAULT_INDEX;
                s0_2.o(fragment, "this$0");
                fragment.isPlaying = true;
                PlayPauseCallback callback = fragment.onPlayPause;
                // onPlayPause must be assigned before a click arrives; otherwise the branch ends
                // with throw null, which raises NullPointerException.
                if (callback == null) {
                    s0_2.P0("onClickPlayPause");
                    throw null;
                }
                // isPlaying is updated before the callback runs, so code reached from it already
                // sees the new state.
                callback.invoke(fragment.pageIndex, Boolean.TRUE);
                NoiseTestBinding binding = fragment.binding;
                s0_2.l(binding);
                ((ImageView) binding.playIcon).setImageResource(2131231560);
                break;
            default:
                int defaultIndex2 = PlaybackPageFragment.DEFAULT_INDEX;
                s0_2.o(fragment, "this$0");
                fragment.isPlaying = false;
                PlayPauseCallback callback2 = fragment.onPlayPause;
                if (callback2 == null) {
                    s0_2.P0("onClickPlayPause");
                    throw null;
                }
                // Same order as the play branch, with FALSE and altPlayIcon instead.
                callback2.invoke(fragment.pageIndex, Boolean.FALSE);
                NoiseTestBinding binding2 = fragment.binding;
                s0_2.l(binding2);
                ((ImageView) binding2.altPlayIcon).setImageResource(2131231560);
                break;
        }
    }
}
