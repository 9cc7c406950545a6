/*
 * Audio handler that builds a BelraroAudioProcessor for the given Profile; everything else comes
 * from BaseAudioHandler.
 */
package audio.belraro;

import android.content.Context;

import com.evnovio.belraro.models.profile.Profile;

import app.playback.BaseAudioHandler;

public final class BelraroAudioHandler extends BaseAudioHandler {
    public final BelraroAudioProcessor processor;

    public BelraroAudioHandler(Context context, Profile profile) {
        super(context);
        processor = new BelraroAudioProcessor(profile);
    }
}
