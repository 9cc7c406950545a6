/*
 * Gives access to the default shared preferences and holds the resource ids for the paywall's nine
 * sample pages.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evnovio.belraro.R;

// The app's shared preferences ("Shared Preference ..." keys, banner and first-run flags).
public final class AppPrefs {
    // The paywall's nine sound samples: each page's title, text and picture.
    public static final int[] pageTitles = {R.string.sound_page_title_1, R.string.sound_page_title_2, R.string.sound_page_title_3,
            R.string.sound_page_title_4, R.string.sound_page_title_5, R.string.sound_page_title_6, R.string.sound_page_title_7,
            R.string.sound_page_title_8, R.string.sound_page_title_9};
    /**
     * The three arrays are read by the same index, so each must keep nine entries; every subtitle
     * points to one string.
     */
    public static final int[] pageSubtitles = {R.string.sound_page_text, R.string.sound_page_text, R.string.sound_page_text,
            R.string.sound_page_text, R.string.sound_page_text, R.string.sound_page_text, R.string.sound_page_text,
            R.string.sound_page_text, R.string.sound_page_text};
    /**
     * Every page uses the same picture.
     */
    public static final int[] pageImages = {R.drawable.bublle, R.drawable.bublle, R.drawable.bublle, R.drawable.bublle,
            R.drawable.bublle, R.drawable.bublle, R.drawable.bublle, R.drawable.bublle, R.drawable.bublle};

    public static SharedPreferences getPreferences(Context context) {
        // Returns the default preferences file tied to the app's package name.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
