package formats;

import android.media.MediaFormat;

/** The format of the sound that the decoder writes to the AudioTrack. */
public final class OutputFormatEvent {
    public final MediaFormat format;

    public OutputFormatEvent(MediaFormat format) {
        this.format = format;
    }
}
