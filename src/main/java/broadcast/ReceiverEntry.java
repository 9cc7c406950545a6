package broadcast;

import android.content.BroadcastReceiver;

/** A receiver registered for broadcasts within the app; removed once unregistered. */
public final class ReceiverEntry {
    public final BroadcastReceiver receiver;
    public boolean removed;

    public ReceiverEntry(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
}
