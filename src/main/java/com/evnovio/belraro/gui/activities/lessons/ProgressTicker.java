package com.evnovio.belraro.gui.activities.lessons;

import android.arch.lifecycle.MutableLiveData;

/**
 * Advances the elapsed time counter by one step while it has not passed the limit.
 */
public final class ProgressTicker implements Runnable {
    public ProgressTicker(SharedViewModel model) {
        super();
        this.model = model;
    }

    @Override
    public final void run() {
        Integer elapsed = this.model.elapsedTime.b();

        if(elapsed <= this.model.maxPosition) {
            MutableLiveData<Integer> counter = this.model.elapsedTime;
            elapsed = this.model.elapsedTime.b();

            elapsed = Integer.valueOf(elapsed + SharedViewModel.getStepSize(this.model));
            counter.b(elapsed);
        }
    }

    final SharedViewModel model;
}
