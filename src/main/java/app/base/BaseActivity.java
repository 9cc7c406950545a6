/*
 * Base activity that applies a chosen UI language and gives its subclasses shared screen
 * behaviour. The constructor picks a locale from the stored language preference and registers it
 * as an override configuration, and attachBaseContext wraps the incoming context through
 * LocaleWrapper. Back presses are first offered to attached BackHandler fragments. It also keeps
 * one shared progress dialog, created by showProgress and released by dismissProgress, and can
 * swap the fragment in one fixed container.
 */
package app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evnovio.belraro.gui.extended.ExtApplication;

import compat.CompatActivity;

import contracts.BackHandler;

import java.util.List;
import java.util.Locale;

import locale.LocaleWrapper;

public abstract class BaseActivity extends CompatActivity {
    /**
     * Null when no dialog is up; showProgress creates one only while this is null, so at most one
     * dialog is tracked at a time.
     */
    public ProgressDialog progressDialog;

    public BaseActivity() {
        Locale locale;
        Context context = ExtApplication.getAppContext();
        // A null preference means no language was chosen, so the device's configured locale is
        // used; a stored value such as "de" becomes new Locale("de").
        String string = PreferenceManager.getDefaultSharedPreferences(context).getString("Shared Preference Language", null);
        if (string == null) {
            locale = context.getResources().getConfiguration().locale;
        } else {
            locale = new Locale(string);
        }
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        // Runs in the constructor, before the framework calls attachBaseContext and onCreate, so
        // the override is registered ahead of any resource lookup.
        applyOverrideConfiguration(configuration);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleWrapper.wrap(context));
    }

    @Override
    public void onBackPressed() {
        boolean consumesBackPress = false;
        // The first fragment that handles the back press stops the search
        for (Fragment fragment : t().getFragments()) {
            if (!(fragment instanceof BackHandler)) {
                continue;
            }
            // Each BackHandler overwrites the flag, so only a true result ends the loop; with no
            // fragments or no handlers it stays false and the default back action runs.
            consumesBackPress = ((BackHandler) fragment).consumesBackPress();
            if (consumesBackPress) {
                break;
            }
        }
        if (!consumesBackPress) {
            super.onBackPressed();
        }
    }

    public final void dismissProgress() {
        ProgressDialog dialog = this.progressDialog;
        // A dialog that exists but is not showing stays in the field, so a later showProgress call
        // will not create a new one.
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    public final void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = t();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131427580, fragment, null);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public final void showProgress() {
        if (this.progressDialog == null) {
            // Indeterminate dialog with no title or message; its content is then replaced by a
            // custom layout.
            this.progressDialog = ProgressDialog.show(this, null, null, true);
            this.progressDialog.setContentView(2131624208);
            Window window = this.progressDialog.getWindow();
            if (window != null) {
                // Colour value 0 is fully transparent, so only the custom layout is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }
}
