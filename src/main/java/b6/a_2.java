package b6;

import com.google.android.exoplayer2.source.MediaSource;

/** MediaSource under its renamed name. */
public interface a_2 extends MediaSource {
}
