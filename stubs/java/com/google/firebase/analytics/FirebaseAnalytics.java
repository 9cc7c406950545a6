// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): events go to the log, not to a service.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", params == null ? name : name + " " + params);
    }

    /** The shrunk name under which the app's code logs an event. */
    public void a(Bundle params, String name) {
        logEvent(name, params);
    }
}
