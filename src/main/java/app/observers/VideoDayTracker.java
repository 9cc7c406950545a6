package app.observers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evnovio.belraro.gui.extended.ExtApplication;

/** The last lesson video day open (kept under LAST_VIDEO_DAY): the first, then the one after each watched; the days up to it are open. */
public final class VideoDayTracker {
    public static final VideoDayTracker INSTANCE = new VideoDayTracker();
    public final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ExtApplication.getAppContext());
    public int lastDay = prefs.getInt("LAST_VIDEO_DAY", 1);
    public int unlockedDays;

    public void refreshDays() {
        unlockedDays = lastDay;
    }
}
