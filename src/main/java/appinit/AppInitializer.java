package appinit;

import android.content.Context;

// Sets up the app-wide services once, at the start of the application.
public final class AppInitializer {
    public static Context applicationContext;

    public static synchronized void initialize(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
    }
}
