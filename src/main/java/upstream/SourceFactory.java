package upstream;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/** ExoPlayer's default data sources (files, assets, http), under the name the lesson player uses. */
public final class SourceFactory implements DataSource.Factory {
    private final DefaultDataSourceFactory sources;

    public SourceFactory(Context context, String userAgent) {
        sources = new DefaultDataSourceFactory(context, userAgent);
    }

    @Override
    public DataSource createDataSource() {
        return sources.createDataSource();
    }
}
