package q6;

import android.content.Context;

import com.google.android.exoplayer2.util.Util;

/** ExoPlayer's Util under its renamed name: l is getUserAgent. */
public final class o_2 {
    public static String l(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }
}
