/*
 * Returns a context set to the stored language tag, or the very same context if none is stored, so
 * callers must use the returned one.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public final class LocaleWrapper {
    // Applies the language chosen in the app ("Shared Preference Language") to the context.
    public static Context wrap(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("Shared Preference Language", null);
        if (language == null) {
            return context;
        }
        Locale locale = new Locale(language);
        // Also changes the JVM's default locale, so formatting done outside this context follows
        // the chosen language too.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
