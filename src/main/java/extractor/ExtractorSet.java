/*
 * Hands ExoPlayer's extraction requests to one DefaultExtractorsFactory created with this object,
 * so both overloads answer from the same default set of container extractors.
 */
package extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

/** ExoPlayer's default container extractors, under the name the lesson player uses. */
public final class ExtractorSet implements ExtractorsFactory {
    private final DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();

    @Override
    public Extractor[] createExtractors() {
        return extractors.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // The URI and response headers pass through unchanged for the default factory to use when
        // it builds its list.
        return extractors.createExtractors(uri, responseHeaders);
    }
}
