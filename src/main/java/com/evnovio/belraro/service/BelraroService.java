/*
 * Runs a foreground service that tracks two independent modes, profile and dictaphone, driven by
 * integer commands, and keeps an ongoing notification showing the active profile's name or a
 * default label. onStartCommand turns on a mode for commands 1 and 2 and always shows the
 * notification. The inner receiver, registered in onCreate and removed in onDestroy, turns modes
 * off for commands 3 and 4, then refreshes the notification or stops the service. Both paths share
 * the mode flags and the profile.
 */
package com.evnovio.belraro.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.petralex.R;

import notification.NotificationBuilder;

import content.ReceiverRegistrar;

import java.util.Objects;

import compat.ServiceStarter;

import app.icons.IconResources;

public class BelraroService extends Service {
    public static final int DEFAULT_COMMAND = 0;

    public boolean profileActive = false;
    public boolean dictaphoneMode  = false;
    public Profile profile = null;

    public BelraroService() { }

    @Override
    // Обрабатывает команду запуска и выводит сервис на передний план с уведомлением
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A missing Commands extra yields -1, which matches no branch, so only the notification is
        // shown.
        int commands = intent.getIntExtra("Commands", -1);

        if (commands == 1){
            profileActive = true;
            // Command 1 needs a profile parcel; requireNonNull throws if the extra is absent.
            profile = Objects.requireNonNull(intent.getParcelableExtra("key_intent_profile"));
        }
        if (commands == 2)
            dictaphoneMode = true;


        String profileName = getString(2131952626);
        if (profileActive) {
            IconResources.getIcon(profile.getImageNumber(), true);
            profileName = profile.getName();
        }

         showNotification(profileName);
         // START_NOT_STICKY: if the system kills the process, the service is not recreated until
         // it is started again.
         return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void showNotification(String data){
        String packageName = getPackageName();
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.item_widget1);
        remoteViews.setTextViewText(R.id.icon_desc, getText(R.string.app_name));
        remoteViews.setTextViewText(R.id.wallpaper_status, data);

        Intent startIntent = new Intent(this, MainActivity.class);
        // MainActivity receives true here only when dictaphone mode is on and no profile is
        // active.
        startIntent.putExtra("Service Dictaphone", !profileActive && dictaphoneMode);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the
        // extra always reflects the current modes; FLAG_IMMUTABLE keeps other apps from changing
        // the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                startIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        Resources resources = getResources();
        String notificationChannelUUID = (String) resources.getString(R.string.app_name);
        // Notification channels exist only from Android O, so channel creation is skipped on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = ServiceStarter.createChannel(notificationChannelUUID);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationBuilder builder = new NotificationBuilder(this, "Belraro Petralex Channel ID");
        Notification notification = builder.notification;
        notification.icon = 2131231530;
        builder.contentIntent = pendingIntent;
        builder.contentView = remoteViews;
        // FLAG_ONGOING_EVENT stops the user from swiping the notification away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // Passing the same id on every call updates the one notification instead of adding
        // another.
        startForeground(1728, builder.build());
    }

    public final StopServiceReceiver stopReceiver = new StopServiceReceiver();
    @Override
    public final void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("Action.Stop.Belraro.Service");
        // On Tiramisu and later the registration passes RECEIVER_NOT_EXPORTED, which limits the
        // receiver to broadcasts from this app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            registerReceiver(stopReceiver, filter);
        else
            ReceiverRegistrar.registerReceiver(this,
                    stopReceiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stopReceiver);
    }

    /**
     * Принимает команды отключения режима профиля (3) и режима диктофона (4).
     * Пока включён режим диктофона, уведомление обновляется; когда ни один режим
     * не активен, сервис останавливается.
     */
    public class StopServiceReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int commands = intent.getIntExtra("Commands", -1);
            int state = DEFAULT_COMMAND;
            if (action == null) return;
            if (action.equals("Action.Stop.Belraro.Service") && commands != -1){
                if (commands == 3)
                    profileActive = false;
                if (commands == 4)
                    dictaphoneMode = false;
                // Example: command 3 while dictaphone mode is on leaves that mode on, so the
                // notification switches to the default label; command 4 while profile mode is on
                // keeps the service running with its existing notification.
                if (dictaphoneMode){
                    String profileName = getString(2131952626);
                    showNotification(profileName);
                }else {
                    if (!profileActive)
                        stopSelf();
                }
            }

        }
    }
}
