package content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat's permission check under the name the main screen uses. */
public final class ContextPermissions {
    private ContextPermissions() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
