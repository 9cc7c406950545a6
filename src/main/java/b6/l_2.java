package b6;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.WrappingMediaSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** ConcatenatingMediaSource under its renamed name: k adds a source at an index, j lists the sources. */
public class l_2 extends WrappingMediaSource {
    public final List<MediaSource> j;

    public l_2(MediaSource... mediaSources) {
        super(new ConcatenatingMediaSource(mediaSources));
        j = new ArrayList<>(Arrays.asList(mediaSources));
    }

    public void k(int index, MediaSource mediaSource) {
        ((ConcatenatingMediaSource) this.mediaSource).addMediaSource(index, mediaSource);
        j.add(index, mediaSource);
    }
}
