/*
 * Starts services in the foreground and builds the notification channel object, under one fixed
 * channel id.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/** Starts the app's services in the foreground and makes the notification channel they post to. */
public final class ServiceStarter {
    public static final String CHANNEL_ID = "Belraro Petralex Channel ID";

    private ServiceStarter() {
    }

    public static void start(Context context, Intent intent) {
        startForegroundService(context, intent);
    }

    public static void startForegroundService(Context context, Intent intent) {
        // ContextCompat calls startForegroundService on Android 8.0 and later and startService
        // before that. The started service must then call startForeground promptly.
        ContextCompat.startForegroundService(context, intent);
    }

    public static NotificationChannel createChannel(String name) {
        // Importance LOW posts without sound. The returned channel only takes effect once it is
        // passed to NotificationManager.createNotificationChannel.
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }
}
