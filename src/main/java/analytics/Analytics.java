package analytics;

import android.os.Build;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's analytics: the device name that events carry, and the Firebase Analytics instance. */
public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    public final String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public final FirebaseAnalytics getFirebase() {
        return FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
    }
}
