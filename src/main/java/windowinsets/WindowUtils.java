package windowinsets;

import android.view.Window;
import android.view.WindowInsetsController;

/** The full-screen window calls of API 30+ that the paywall makes (edge to edge, bars shown by a swipe). */
public final class WindowUtils {
    public static void applyBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void applyDecorFits(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
