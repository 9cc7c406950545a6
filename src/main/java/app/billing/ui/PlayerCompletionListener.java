/*
 * Playback completion handler for OnboardingFragment3. For either kind value it calls
 * pendingCallback.k(null) on the owning fragment, the same call the fragment makes in onStop.
 */
package app.billing.ui;

import android.media.MediaPlayer;

import za.s0_2;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final OnboardingFragment3 owner;

    public PlayerCompletionListener(OnboardingFragment3 onboardingFragment, int i) {
        this.kind = i;
        this.owner = onboardingFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = this.kind;
        OnboardingFragment3 onboardingFragment = this.owner;
        // Both branches do the same thing, so kind does not change the behaviour.
        switch (i) {
            case 0:
                s0_2.o(onboardingFragment, "this$0");
                onboardingFragment.pendingCallback.k(null);
                return;
            default:
                s0_2.o(onboardingFragment, "this$0");
                onboardingFragment.pendingCallback.k(null);
                return;
        }
    }
}
