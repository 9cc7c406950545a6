/*
 * Callback that takes an event name and its Bundle of parameters.
 */
package app.analytics2;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void onEvent(String str, Bundle bundle);
}
