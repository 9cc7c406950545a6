/*
 * Each broadcast this receiver gets posts a status-bar notification with id 150 that opens
 * SplashScreenActivity when tapped. Its text comes from the notification_unused string resource,
 * and its large icon is decoded from the launcher drawable.
 */
package com.evnovio.petralex.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.w;

import com.evnovio.petralex.R;
import com.evnovio.petralex.SplashScreenActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;

/**
 * Alarm broadcast receiver
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            Intent notificationIntent = new Intent(context, SplashScreenActivity.class);
            // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent with request code 0
            // before creating a new one, so an earlier notification's intent stops working.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            w.c mBuilder = new w.c(context, (byte) 0);
            mBuilder.e = contentIntent;
            w.c iconBuilder = mBuilder.a(R.drawable.petralex_icon_status);
            // large icon
            iconBuilder.h = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
            iconBuilder.a(ExtApplication.getAppContext().getResources().getString(R.string.notification_unused)).a();

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // getSystemService may return null, and in that case nothing is posted.
            if (mNotificationManager != null) {
                // The fixed id 150 makes each later broadcast replace the previous notification
                // instead of adding another one.
                mNotificationManager.notify(150, mBuilder.b());
            }
        }
    }
