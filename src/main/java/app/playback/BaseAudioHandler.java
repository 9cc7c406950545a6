package app.playback;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;

/** The lesson player's renderers: ExoPlayer's own, with the subclass's sound processing in the audio sink. */
public abstract class BaseAudioHandler extends DefaultRenderersFactory {
    public BaseAudioHandler(Context context) {
        super(context);
    }

    public abstract AudioProcessor audioProcessor();

    @Override
    protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams, boolean enableOffload) {
        return new DefaultAudioSink.Builder(context)
                .setEnableFloatOutput(enableFloatOutput)
                .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
                .setAudioProcessors(new AudioProcessor[] {audioProcessor()})
                .build();
    }
}
