package p6;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/** DefaultDataSourceFactory under its renamed name. */
public final class q_2 implements DataSource.Factory {
    public final DefaultDataSourceFactory factory;

    public q_2(Context context, String userAgent) {
        factory = new DefaultDataSourceFactory(context, userAgent);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
