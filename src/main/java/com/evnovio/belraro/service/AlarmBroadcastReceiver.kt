/*
 * Builds and posts a reminder notification whose title and text depend on the integer "state"
 * extra. States 0, 1 and 2 are handled, and any other value throws before a notification is made.
 * Tapping the notification opens SplashActivity, and on API 26 and above the notification channel
 * is created first. After posting, a per-state counter in the default SharedPreferences goes up,
 * and once it passes 3 ReminderScheduler.cancelAlarm() is called.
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
import android.preference.PreferenceManager
import com.evnovio.belraro.gui.activities.splash.SplashActivity
import com.evnovio.belraro.gui.extended.ExtApplication
import com.evnovio.petralex.R
import compat.ServiceStarter
import notification.NotificationBuilder
import java.util.Random
import app.reminder.ReminderScheduler

/**
 * Shows a reminder notification for the state passed in the intent extras.
 */
class AlarmBroadcastReceiver : BroadcastReceiver() {

    /**
     * The string arrays are loaded lazily from the application context on first use; shortMessages
     * and messages share the first two texts, and messages adds two more.
     */
    val titles by lazy { arrayOf(
        ExtApplication.getAppContext().resources.getString(R.string.push_title_01),
        ExtApplication.getAppContext().resources.getString(R.string.push_title_02)
    ) }

    val shortMessages by lazy { arrayOf(
        ExtApplication.getAppContext().resources.getString(R.string.push_msg_01),
        ExtApplication.getAppContext().resources.getString(R.string.push_msg_02)
    ) }

    val messages by lazy { arrayOf(
        ExtApplication.getAppContext().resources.getString(R.string.push_msg_01),
        ExtApplication.getAppContext().resources.getString(R.string.push_msg_02),
        ExtApplication.getAppContext().resources.getString(R.string.push_msg_03),
        ExtApplication.getAppContext().resources.getString(R.string.push_msg_04)
    ) }


    override fun onReceive(context: Context, intent: Intent) {
        // If the extras exist but hold no "state", getInt returns 0; if there are no extras at
        // all, state is null and the when below throws.
        val state = intent.extras?.getInt("state")
        val title = when (state) {
            // State 0 always uses the second title, while states 1 and 2 pick either title at
            // random.
            0 -> titles[1]
            1, 2 -> titles[Random().nextInt(titles.size)]
            else -> throw IllegalStateException("state = " + ReminderScheduler.stateName(state))
        }

        val text = when (state) {
            0 -> shortMessages[Random().nextInt(shortMessages.size)]
            1, 2 -> messages[Random().nextInt(messages.size)]
            else -> throw IllegalStateException("state = " + ReminderScheduler.stateName(state))
        }

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any existing matching pending intent for
        // SplashActivity before the new one is made.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, Intent(context, SplashActivity::class.java),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val CHANNEL_ID = "Belraro Petralex Channel ID"
        val appName = ExtApplication.getAppContext().resources.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val channel = ServiceStarter.createChannel(appName)
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = ExtApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager!!.createNotificationChannel(channel)
        }


        // The icon and the auto-cancel flag are set on the builder's notification object before
        // build() is called.
        val mBuilder = NotificationBuilder(context, CHANNEL_ID)
        mBuilder.contentIntent = pendingIntent
        val notification: Notification = mBuilder.notification
        notification.icon = R.drawable.ic_petralex_belraro_large_icon
        mBuilder.contentTitle = NotificationBuilder.limitText(title)
        val style = ExpandedTextStyle()
        style.bigText = NotificationBuilder.limitText(text)
        mBuilder.setStyle(style)
        // Hide the notification after its selected
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // The fixed ID 150 means each new reminder replaces the one already shown, including one
        // posted by AlarmBroadcastReceiverAlways, which uses the same ID.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager!!.notify(150, mBuilder.build())

        val prefs = PreferenceManager.getDefaultSharedPreferences(ExtApplication.getAppContext())
        when (state) {
            0 -> {
                // Each state has its own counter, read as 1 when the key is missing. A fresh key
                // is written as 2, then 3, then 4, so the alarm is cancelled on the third reminder
                // of that state and on every one after.
                val counter = prefs.getInt("Shared Preference Push Amount Not Saw", 1)
                val newCounter = counter + 1
                prefs.edit().putInt("Shared Preference Push Amount Not Saw", newCounter).apply()
                if (newCounter > 3)
                    ReminderScheduler.cancelAlarm()
            }
            1 -> {
                val counter = prefs.getInt("Shared Preference Push Amount Not Try", 1)
                val newCounter = counter + 1
                prefs.edit().putInt("Shared Preference Push Amount Not Try", newCounter).apply()
                if (newCounter > 3) ReminderScheduler.cancelAlarm()
            }
            2 -> {
                val counter = prefs.getInt("Shared Preference Push Amount One Day", 1)
                val newCounter = counter + 1
                prefs.edit().putInt("Shared Preference Push Amount One Day", newCounter).apply()
                if (newCounter > 3) ReminderScheduler.cancelAlarm()
            }
        }

        ReminderScheduler.stateName(state)
    }
}
