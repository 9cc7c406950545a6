package android.support.v4.a;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat under its shrunk name.
 */
public class a_2 {

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
