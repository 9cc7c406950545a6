package windowlayout;

import android.view.WindowManager;

/** The API 28+ display-cutout mode of the full-screen paywall: its content runs under the cutout. */
public final class WindowLayoutUtils {
    public static void applyCutoutMode(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
