package i0;

import android.util.TypedValue;

/** ResourcesCompat's per-thread TypedValue under its renamed name. */
public final class o_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
}
