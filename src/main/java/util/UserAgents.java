package util;

import android.content.Context;

import com.google.android.exoplayer2.util.Util;

/** The user agent that the lesson player's data sources send. */
public final class UserAgents {
    public static String of(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }
}
