package handlers;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.billing.ui.OnboardingFragment2;

/**
 * Main-thread callbacks under one name; kind selects the screen. Kind 1: on a first run the sound-sample
 * paywall shows its skip button once the waiting thread reports.
 */
public final class MainThreadCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MainThreadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        OnboardingFragment2 fragment = (OnboardingFragment2) target;
        if (fragment.binding != null) {
            fragment.binding.btnSkip.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
