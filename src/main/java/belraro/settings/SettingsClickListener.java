/*
 * Handles taps on two rows of the settings screen: kind 0 opens the profile list for a result, and
 * any other kind opens LorranorActivity, but only when SubscriptionManager grants access;
 * otherwise the tap does nothing.
 */
package belraro.settings;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evnovio.belraro.gui.activities.settings.my_profiles.MyProfilesActivity;
import com.evnovio.belraro.gui.activities.lorranor.LorranorActivity;

import app.billing.SubscriptionManager;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SettingsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                int defaultId = SettingsFragment.DEFAULT_ID;
                fragment.getClass();
                // Request code 18281 is the one SettingsFragment.onActivityResult checks for a
                // result from this screen; onCreate also uses it when launchMode is 1.
                fragment.startActivityForResult(new Intent(fragment.getContext(), MyProfilesActivity.class), 18281);
                return;
            default:
                int defaultId2 = SettingsFragment.DEFAULT_ID;
                FragmentActivity activity = fragment.getActivity();
                fragment.permissionHelper.getClass();
                if (SubscriptionManager.checkAccess(activity)) {
                    fragment.startActivity(new Intent(fragment.getActivity(), LorranorActivity.class));
                    return;
                }
                return;
        }
    }
}
