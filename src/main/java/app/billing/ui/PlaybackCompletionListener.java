/*
 * Runs when a MediaPlayer finishes playback and passes null to the owner fragment's pageIndex.k,
 * so the finished sound is no longer marked by position.
 */
package app.billing.ui;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final OnboardingFragment2 owner;

    public PlaybackCompletionListener(OnboardingFragment2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        OnboardingFragment2 fragment = this.owner;
        switch (this.mode) {
            case 0:
                fragment.pageIndex.k(null);
                return;

            // SoundSelectionFunction attaches mode 0 after switching sounds and mode 1 otherwise,
            // but both modes act the same here.
            default:
                fragment.pageIndex.k(null);
                return;
        }
    }
}
