package broadcast;

import android.content.Context;

import android.support.v4.media.k_2;

import java.util.ArrayList;

/** Broadcasts within the app: those sent wait here until the main thread delivers them. */
public final class BroadcastDispatcher {
    public final Object lock = new Object();
    public final ArrayList<k_2> pendingBroadcasts = new ArrayList<>();
    public final Context context;

    public BroadcastDispatcher(Context context) {
        this.context = context;
    }
}
