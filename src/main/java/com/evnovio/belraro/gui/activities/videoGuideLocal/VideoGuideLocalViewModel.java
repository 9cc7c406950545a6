/*
 * Holds the guide's current step, starting at 0 of 4 steps, and sets a timeout flag 8000 ms after
 * startTimeout is called.
 */
package com.evnovio.belraro.gui.activities.videoGuideLocal;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.n;

import java.util.Timer;
import java.util.TimerTask;

public final class VideoGuideLocalViewModel extends ViewModel {

    private Timer timer;
    final n<Integer> stepData = new n<>();
    final n<Boolean> timeoutData = new n<>();
    final int totalSteps;

    {
        totalSteps = 4;
        stepData.b(0);
    }

    public final void startTimeout() {
        // Cancelling any earlier timer means only the latest call fires. The task runs on the
        // Timer's own thread.
        if (timer != null)
            timer.cancel();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                timeoutData.a(true);
            }
        };
        timer = new Timer();
        timer.schedule(tt, 8000);
    }

    @Override
    protected void onCleared() {
        // Cancelling here stops a pending timeout from firing after the model is cleared.
        if (timer != null)
            timer.cancel();
        super.onCleared();
    }
}
