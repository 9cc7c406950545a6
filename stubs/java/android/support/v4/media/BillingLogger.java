// Stand-in for Play Billing's internal usage logger, under the name the app's code gives it: it reports to no one.
package android.support.v4.media;

import android.util.Log;

public final class BillingLogger {
    public final void log(Object entry) {
        Log.v("BillingClient", String.valueOf(entry));
    }
}
