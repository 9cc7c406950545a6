/*
 * Posts a general reminder notification with a fixed title and one of two messages picked at
 * random; the intent is not read. It follows the same steps as AlarmBroadcastReceiver, with the
 * same channel ID, the same SplashActivity target and notification ID 150. Unlike that receiver,
 * it keeps no counters and never cancels an alarm.
 */
package com.evnovio.belraro.service

import alerts.ExpandedTextStyle
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.evnovio.belraro.gui.activities.splash.SplashActivity
import com.evnovio.belraro.gui.extended.ExtApplication
import com.evnovio.petralex.R
import compat.ServiceStarter
import notification.NotificationBuilder
import java.util.Random

/**
 * Shows a general reminder notification with a random message.
 */
class AlarmBroadcastReceiverAlways : BroadcastReceiver() {

    /**
     * Loaded lazily from the application context the first time a notification is built.
     */
    val messages by lazy { arrayOf(
        ExtApplication.getAppContext().resources.getString(R.string.push_msg_03),
        ExtApplication.getAppContext().resources.getString(R.string.push_msg_04),
    ) }

    override fun onReceive(context: Context, intent: Intent?) {
        // Both receivers use request code 0 and the same SplashActivity intent, so with
        // FLAG_CANCEL_CURRENT this replaces the pending intent that AlarmBroadcastReceiver made.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, Intent(context, SplashActivity::class.java),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val CHANNEL_ID = "Belraro Petralex Channel ID"
        val appName = ExtApplication.getAppContext().resources.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = ServiceStarter.createChannel(appName)
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = ExtApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager!!.createNotificationChannel(channel)
        }

        val mBuilder = NotificationBuilder(context, CHANNEL_ID)
        mBuilder.contentIntent = pendingIntent
        val notification: Notification = mBuilder.notification
        notification.icon = R.drawable.ic_petralex_belraro_large_icon
        mBuilder.contentTitle = NotificationBuilder.limitText(
            ExtApplication.getAppContext().resources.getString(R.string.push_title_01))
        val style = ExpandedTextStyle()
        style.bigText = NotificationBuilder.limitText(messages[Random().nextInt(messages.size)])
        mBuilder.setStyle(style)

        // Hide the notification after its selected
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // Notification ID 150 is shared with AlarmBroadcastReceiver, so whichever receiver posts
        // last replaces the other's notification.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager!!.notify(150, mBuilder.build())
    }
}
