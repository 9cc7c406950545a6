package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Builds a notification from fields that the caller fills: the icon and flags on notification,
 * the intent it opens and the custom view it shows.
 */
public final class NotificationBuilder {
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public RemoteViews contentView;
    private final Context context;
    private final String channelId;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public Notification build() {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentIntent(contentIntent)
                .setCustomContentView(contentView)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .build();
    }
}
