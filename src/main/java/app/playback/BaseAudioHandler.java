/*
 * Builds the player's audio sink with exactly one audio processor, taken from the subclass, in
 * place of the default chain.
 */
package app.playback;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;

import audio.belraro.BelraroAudioHandler;

/** The lesson player's renderers: the audio passes through the profile's sound processor before it plays. */
public abstract class BaseAudioHandler extends DefaultRenderersFactory {
    public BaseAudioHandler(Context context) {
        super(context);
    }

    /**
     * This works only when the instance is a BelraroAudioHandler; any other subclass throws
     * ClassCastException here.
     */
    @Override
    protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams,
                                       boolean enableOffload) {
        return new DefaultAudioSink.Builder(context)
                .setAudioProcessors(new AudioProcessor[]{((BelraroAudioHandler) this).processor})
                .build();
    }
}
