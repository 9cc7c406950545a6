/*
 * Static one-line wrappers that each forward to a single Android platform call: looking up or
 * creating notification channels, setting a builder's channel id, registering a broadcast receiver
 * with a flags argument, setting a configuration's color mode, and setting autofill importance or
 * justification on text views. Keeping these calls together lets callers reach newer platform APIs
 * through one class.
 */
package app.billing3;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.IBinder;
import android.widget.EditText;
import android.widget.TextView;

import f0.BinderHolder;

public abstract class ApiHelper {
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String channelName) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, so the availability channel can
        // show heads-up notifications.
        return new NotificationChannel("com.google.android.gms.availability", channelName, 4);
    }

    public static NotificationChannel createChannel(String channelId, String channelName) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
        return new NotificationChannel(channelId, channelName, 3);
    }

    public static IBinder getBinderOf(BinderHolder binderHolder) {
        return binderHolder.getBinder();
    }

    public static void registerReceiverCompat(Context context, AvailabilityReceiver availabilityReceiver, IntentFilter intentFilter) {
        // Flag value 2 is Context.RECEIVER_EXPORTED.
        context.registerReceiver(availabilityReceiver, intentFilter, 2);
    }

    public static void setChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

    public static void setConfigColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setTextImportantForAutofill(EditText editText) {
        // Value 2 is View.IMPORTANT_FOR_AUTOFILL_NO.
        editText.setImportantForAutofill(2);
    }

    public static void setTextJustificationMode(TextView textView) {
        // Value 1 is inter-word justification.
        textView.setJustificationMode(1);
    }
}
