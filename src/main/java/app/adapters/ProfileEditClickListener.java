/*
 * Handles taps on the two chart containers of MyProfilesFragment, choosing its branch from the
 * action value given at construction. Both branches run only when the fragment's
 * subscriptionManager grants access; each then logs an analytics event and clones the profile at
 * the pager's current item into the ProfileEditViewModel. Action 0 then swaps in EarTestFragment
 * through the host activity. Any other action starts BelraroActivity with the profile's uuid. All
 * state is read from the fragment's public fields profiles, pager and host, so those must be set
 * before a tap.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.activities.settings.belraro.BelraroActivity;
import com.evnovio.belraro.gui.activities.settings.my_profiles.MyProfilesActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.profile.Profile;
import com.yandex.metrica.YandexMetrica;

import app.base.BaseActivity;
import helpers.SharedViewModels;

public final class ProfileEditClickListener implements View.OnClickListener {
    public final MyProfilesFragment fragment;
    /**
     * 0 selects the low-limits editor; every other value selects the Belraro editor.
     */
    public final int action;


    public ProfileEditClickListener(MyProfilesFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Action 0 edits the low limits, any other value opens the Belraro editor
        if (this.action == 0) {
            FragmentActivity activity = fragment.requireActivity();
            // When access is refused nothing runs here: no event is logged and no navigation
            // happens.
            if (fragment.subscriptionManager.checkAccess(activity)) {
                YandexMetrica.reportEvent("MY_PROFILE_EDIT_LOW_LIMITS");

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                mFirebaseAnalytics.a(null, "MY_PROFILE_EDIT_LOW_LIMITS");

                ProfileEditViewModel model = (ProfileEditViewModel) SharedViewModels.getViewModel(fragment.requireActivity(), ProfileEditViewModel.class);
                Profile profile = (Profile) fragment.profiles.get(fragment.pager.getCurrentItem());
                model.profile = profile != null ? profile.clone() : null;
                // The fragment's host must be a MyProfilesActivity for this cast to succeed.
                BaseActivity hostActivity = (MyProfilesActivity) fragment.host;
                hostActivity.replaceFragment(new EarTestFragment(), true);
            }
        } else {
            FragmentActivity activity = fragment.requireActivity();
            if (fragment.subscriptionManager.checkAccess(activity)) {
                YandexMetrica.reportEvent("MY_PROFILE_EDIT_BELRARO");

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                mFirebaseAnalytics.a(null, "MY_PROFILE_EDIT_BELRARO");

                ProfileEditViewModel model = (ProfileEditViewModel) SharedViewModels.getViewModel(fragment.requireActivity(), ProfileEditViewModel.class);
                Profile profile = (Profile) fragment.profiles.get(fragment.pager.getCurrentItem());
                model.profile = profile != null ? profile.clone() : null;
                ProfilesHost host = fragment.host;
                // Read again at the same index and dereferenced directly, so this path needs a
                // non-null profile there, unlike the clone step above.
                String uuid = ((Profile) fragment.profiles.get(fragment.pager.getCurrentItem())).getUuid();
                Context context = (MyProfilesActivity) host;
                Intent intent = new Intent(context, BelraroActivity.class);
                // The profile reaches BelraroActivity through its uuid, stored under the
                // profile_uuid extra key.
                intent.putExtra("profile_uuid", uuid);
                context.startActivity(intent);
            }
        }
    }
}
