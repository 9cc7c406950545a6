package platform;

import android.content.Context;
import android.content.ServiceConnection;

/** A connection to a platform service that waits for one reply (replyWhat) and hands it to callback. */
public abstract class PlatformServiceConnection implements ServiceConnection {
    public final Context context;
    public final int replyWhat;
    public boolean pending;
    public ResultCallback callback;

    protected PlatformServiceConnection(Context context, int replyWhat) {
        this.context = context;
        this.replyWhat = replyWhat;
    }
}
