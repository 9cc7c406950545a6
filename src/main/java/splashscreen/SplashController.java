package splashscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import app.recorder.RecorderCallbacks;

// Keeps the launch screen up while the activity's condition holds: the first frame is held back until then.
public class SplashController {
    public final Activity activity;

    public SplashController(Activity activity) {
        this.activity = activity;
    }

    // The launch theme of the manifest stays until the first frame; there is nothing to swap before that.
    public void install() {
    }

    public final void setKeepOnScreenCondition(RecorderCallbacks condition) {
        View content = activity.getWindow().getDecorView();
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (condition.b()) {
                    return false;
                }
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }
}
