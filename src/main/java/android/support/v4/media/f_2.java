package android.support.v4.media;

import android.os.Handler;
import android.os.Looper;

import app.dallalin.ProfileUpdateRunnable;
import refs.IntHolder;

/** A runnable under its renamed name (kind 22): lets the setup screen's title, then its subtitle, shimmer. */
public final class f_2 implements Runnable {
    public final Object d;
    public final Object b;
    public final Object c;
    public final int kind;

    public f_2(Object d, IntHolder b, IntHolder c, int kind) {
        this.d = d;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ProfileUpdateRunnable(this, 1));
        handler.postDelayed(new ProfileUpdateRunnable(this, 0), 1000L);
    }
}
