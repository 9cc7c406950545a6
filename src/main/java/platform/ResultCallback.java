package platform;

import android.os.Bundle;

/** Told the platform service's reply, or null when it answered an error. */
public interface ResultCallback {
    void onResult(Bundle result);
}
