package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/** OnBackPressedDispatcher under its renamed name: a is addCallback. */
public final class h0_2 {
    public final OnBackPressedDispatcher dispatcher;

    public h0_2(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void a(LifecycleOwner owner, OnBackPressedCallback callback) {
        dispatcher.addCallback(owner, callback);
    }
}
