// Stand-in for AppMetrica's YandexMetrica (com.yandex.android:mobmetricalib): events go to the log, not to a service.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class YandexMetrica {
    private static YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig yandexMetricaConfig) {
        config = yandexMetricaConfig;
    }

    /**
     * Empty here; AppMetrica's call starts automatic session tracking of the app's activities.
     */
    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
        reportEvent(eventName, (String) null);
    }

    public static void reportEvent(String eventName, String jsonValue) {
        if (config != null) {
            Log.d("AppMetrica", jsonValue == null ? eventName : eventName + " " + jsonValue);
        }
    }
}
