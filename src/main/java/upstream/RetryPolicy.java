package upstream;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

/** ExoPlayer's load error policy with the given number of retries, under the name the lesson player uses. */
public final class RetryPolicy extends DefaultLoadErrorHandlingPolicy {
    public RetryPolicy(int minimumLoadableRetryCount) {
        super(minimumLoadableRetryCount);
    }
}
