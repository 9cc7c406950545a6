package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/** NotificationCompat under its renamed name. */
public final class w {
    /** NotificationCompat.Builder: a(icon) is setSmallIcon, b(title) setContentTitle, a(text) setContentText,
     *  a() setAutoCancel, b() build; e is the content intent, h the large icon. */
    public static class c extends NotificationCompat.Builder {
        public PendingIntent e;
        public Bitmap h;

        public c(Context context, byte unused) {
            super(context);
        }

        public c a(int icon) {
            setSmallIcon(icon);
            return this;
        }

        public c a(CharSequence text) {
            setContentText(text);
            return this;
        }

        public c b(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public c a() {
            setAutoCancel(true);
            return this;
        }

        public Notification b() {
            setContentIntent(e);
            setLargeIcon(h);
            return build();
        }
    }
}
