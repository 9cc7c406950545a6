/*
 * Base class whose untyped host and receiver fields hold different objects depending on the
 * constructor: a list of PooledEntry, a DelegateHost with its BroadcastReceiver, a p1_2 with a
 * CancelSignal, or a provider name with a Bundle. Each method casts these fields to the types its
 * constructor stored, so a method must only be called on an instance built by the matching
 * constructor. Subclasses supply the filter and the lifecycle callbacks.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.p1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import model.PooledEntry;
import model.SignalEvent;
import prefs.AppPrefs;
import providers.Providers;
import signals.CancelSignal;

public abstract class ReceiverHolder {

    public Object host;

    public Object receiver;

    /**
     * Fills host with i fresh PooledEntry objects; zero or a negative i leaves an empty list.
     */
    public ReceiverHolder(final int i) {
        final ArrayList entries = new ArrayList();
        this.host = entries;
        for (int i2 = 0; i2 < i; ++i2) {
            final PooledEntry e = new PooledEntry();
            ((List<PooledEntry>) entries).add(e);
        }
    }

    public final void unregister() {
        final Object host = this.receiver;
        if ((BroadcastReceiver) host != null) {
            // Android throws IllegalArgumentException for a receiver that is not registered;
            // ignoring it still clears the field, so repeated calls are harmless.
            try {
                ((DelegateHost) this.host).context.unregisterReceiver((BroadcastReceiver) host);
            } catch (final IllegalArgumentException unused) {
            }
            this.receiver = null;
        }
    }

    public final void removeSignal() {
        final p1_2 operation = (p1_2) this.receiver;
        final CancelSignal signal = (CancelSignal) this.host;
        // b() runs only when this call actually removed the signal, so removing the same signal
        // twice calls b() at most once.
        final Set signals = operation.e;
        // The operation completes once its last signal is removed.
        if (signals.remove(signal) && signals.isEmpty()) {
            operation.b();
        }
    }

    public final boolean isSameState() {
        final View view = ((p1_2) this.receiver).c.H;
        final int viewState = AppPrefs.stateOf(view);
        final int finalState = ((p1_2) this.receiver).a;
        boolean same;
        // Equal states match, and so do any two states other than 2: 0 and 1 give true, while 2
        // and 0 give false.
        if (viewState == finalState || (viewState != 2 && finalState != 2)) {
            same = true;
        } else {
            same = false;
        }
        return same;
    }

    public final void register() {
        // Unregistering first avoids a second registration of the same receiver.
        unregister();
        final IntentFilter filter = this.createFilter();
        // Without a filter holding at least one action nothing is registered, though any earlier
        // receiver has already been unregistered.
        if (filter != null && filter.countActions() != 0) {
            if ((BroadcastReceiver) this.receiver == null) {
                this.receiver = new AppBroadcastReceiver(this, 0);
            }
            ((DelegateHost) this.host).context.registerReceiver((BroadcastReceiver) this.receiver, filter);
        }
    }

    public abstract IntentFilter createFilter();

    public abstract void onDetach();

    public abstract void onEvent();

    public abstract void onFinish();

    public abstract int getPriority();

    public abstract void onPrepare();

    public abstract void onResume();

    public abstract void onAttach();

    public abstract void onSignal(final SignalEvent signalEvent);

    public ReceiverHolder(final p1_2 receiver, final CancelSignal host) {
        this.receiver = receiver;
        this.host = host;
    }

    public ReceiverHolder(final DelegateHost host) {
        this.host = host;
    }

    public ReceiverHolder(final String s, int i) {
        // With i equal to 3 the string is kept in receiver unchecked and host stays null;
        // otherwise an unknown provider throws before host is set.
        if (i != 3) {
            this.receiver = new Bundle();
            if (!Providers.supported.contains(s)) {
                throw new IllegalArgumentException("Unknown provider: ".concat(s));
            }
            this.host = s;
        } else {
            this.receiver = s;
        }
    }
}
