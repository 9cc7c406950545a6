package p6;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

/** DefaultLoadErrorHandlingPolicy under its renamed name. */
public class t_2 extends DefaultLoadErrorHandlingPolicy {
    public t_2(int minimumLoadableRetryCount) {
        super(minimumLoadableRetryCount);
    }
}
