package res;

import android.util.TypedValue;

/** The per-thread scratch value that resource lookups share. */
public final class ThreadLocalHolder {
    public static final ThreadLocal<TypedValue> local = new ThreadLocal<>();

    private ThreadLocalHolder() {
    }
}
