/*
 * Builds one progressive ExoPlayer source from its parts at construction and exposes it through
 * WrappingMediaSource, which forwards the player's calls to it.
 */
package source;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.WrappingMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/** One media file played from start to end (ExoPlayer's progressive source), made from the given parts. */
public final class ProgressiveSource extends WrappingMediaSource {
    public ProgressiveSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                             LoadErrorHandlingPolicy loadErrorPolicy, String customCacheKey,
                             int continueLoadingCheckIntervalBytes, Object tag) {
        // The data source factory reads the bytes, the extractors factory picks a container
        // parser, the policy decides retries on load errors, and the byte interval sets how much
        // loads between continue-loading checks; the uri, cache key and tag travel in the
        // MediaItem.
        super(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(loadErrorPolicy)
                .setContinueLoadingCheckIntervalBytes(continueLoadingCheckIntervalBytes)
                .createMediaSource(new MediaItem.Builder().setUri(uri).setCustomCacheKey(customCacheKey).setTag(tag).build()));
    }
}
