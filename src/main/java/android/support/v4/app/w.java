package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat under its shrunk name; c is its Builder.
 */
public class w {

    public static class c extends NotificationCompat.Builder {
        /** content intent */
        public PendingIntent e;
        /** large icon */
        public Bitmap h;

        public c(Context context, byte unused) {
            super(context);
        }

        /** small icon */
        public c a(int icon) {
            setSmallIcon(icon);
            return this;
        }

        /** content text */
        public c a(CharSequence text) {
            setContentText(text);
            return this;
        }

        /** content title */
        public c b(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        /** cancelled when tapped */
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
