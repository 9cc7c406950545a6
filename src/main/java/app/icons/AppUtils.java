/*
 * Static helpers that all work through the application context from ExtApplication, so none of
 * them works before that context exists. They map a tested-ears choice to an index and keep a
 * per-install random id in default shared preferences. They also resolve the app's private
 * directory and view ids by name, and open an email chooser prefilled with device details for
 * feedback.
 */
package app.icons;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.petralex.R;

import app.text.StringBuilderHelper;

import java.util.Locale;
import java.util.UUID;

public abstract class AppUtils {
    public static boolean isInitialized = false;
    /** Both channels take the tested ear's thresholds. */
    public static boolean isAFC = false;

    /**
     * Eight frequencies in ascending order; GraphView's eight column labels follow the same order.
     */
    public static final double[] testFrequencies = new double[]{125.0D, 250.0D, 500.0D, 1000.0D, 2000.0D, 3000.0D, 4000.0D, 8000.0D};
    private static final String APP_UID_TAG = "Shared Preference App Uid";

    /**
     * ONLY_LEFT gives 0 and ONLY_RIGHT gives 1; every other value, null included, gives 2.
     */
    public static int earsToIndex(Profile.TestedEars ears) {
        return ears == Profile.TestedEars.ONLY_LEFT ? 0 : (ears == Profile.TestedEars.ONLY_RIGHT ? 1 : 2);
    }

    public static String getOrCreateAppUid() {
        Context context = ExtApplication.getAppContext();
        SharedPreferences sharedPreferencesManager = PreferenceManager.getDefaultSharedPreferences(context);
        // A null result means no id is stored yet. The new id is written with apply, which updates
        // the in-memory preferences at once and the disk later, so later calls in this process
        // read the same id.
        String uid = sharedPreferencesManager.getString(APP_UID_TAG, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            sharedPreferencesManager.edit().putString(APP_UID_TAG,uid).apply();
        }
        return uid;
    }

    public static String getAppDirectoryPath() {
        ContextWrapper cw = new ContextWrapper(ExtApplication.getAppContext());
        return cw.getDir("belraro", Context.MODE_PRIVATE).toString();
    }

    public static int getViewIdByName(String identifier) {
        Context context = ExtApplication.getAppContext();
        int id = context.getResources().getIdentifier(identifier, "id", context.getPackageName());
        // getIdentifier returns 0 when no resource of type id has that name, which is turned into
        // an exception here.
        if (id == 0) {
            throw new IllegalArgumentException(StringBuilderHelper.concat("No view found with name ", identifier));
        }
        return id;
    }

    public static void sendFeedbackEmail(Context context, int rate, int feedbackType)
    {
        // Build default message
        String preText = rate > 0 ? StringBuilderHelper.concatInt("rate = ", rate, "\n\n") : "";
        // A positive rate prefixes the body, e.g. rate 4 gives "rate = 4" followed by a blank
        // line; zero or a negative rate adds nothing.
        String msg = preText + String.format(Locale.getDefault(), context.getString(R.string.text_def_send_feedback_email_text),
                Build.VERSION.RELEASE, "4.4.3", Build.BRAND, Build.MODEL, Build.MANUFACTURER);
        String title = context.getString(R.string.text_def_send_feedback_email_title, context.getString(R.string.app_name));

        // Apply
        if (feedbackType == 1){
            title = context.getString(R.string.text_feedback_app_error_email_title);
        }

        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.text_app_error_email)});
        i.putExtra(Intent.EXTRA_SUBJECT, title);
        i.putExtra(Intent.EXTRA_TEXT, msg);
        context.startActivity(Intent.createChooser(i, context.getString(2131951957)));
    }

}
