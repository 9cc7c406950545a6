package splashscreen;

import android.app.Activity;

// From Android 12 on the system draws the launch screen; the condition is kept the same way.
public final class SplashController31 extends SplashController {
    public SplashController31(Activity activity) {
        super(activity);
    }
}
