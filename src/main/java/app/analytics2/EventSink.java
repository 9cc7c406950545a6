/*
 * Receives named analytics events whose parameters travel in a Bundle.
 */
package app.analytics2;

import android.os.Bundle;

public interface EventSink {
    void logEvent(Bundle bundle, String name);
}
