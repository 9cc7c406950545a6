/*
 * Each call of g() posts true to playbackEnded on the lessons SharedViewModel passed to the
 * constructor.
 */
package com.evnovio.belraro.gui.activities.lessons;

import com.google.android.exoplayer2.z;

public final class CompletionListener implements z.a_2 {
    public CompletionListener(SharedViewModel model) {
        super();
        this.model = model;
    }

    @Override
    public final void g() {
        model.playbackEnded.b(true);
    }

    final SharedViewModel model;
}
