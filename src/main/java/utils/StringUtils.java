package utils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.evnovio.belraro.gui.extended.ExtApplication;

/** Small helpers of the hearing test: a drawable of the app's resources, and a one-entry Bundle. */
public final class StringUtils {
    public static Drawable getDrawable(int id) {
        return ExtApplication.getAppContext().getDrawable(id);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static void trace(Object value) {
        Log.d("StringUtils", String.valueOf(value));
    }
}
