/*
 * Handles a dialog button for ProfilePagerFragment, chosen by action code. Code 1 opens
 * BelraroActivity for the view model's current profile and waits for a result; every other code
 * re-syncs the profile.
 */
package ui.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.evnovio.belraro.gui.activities.settings.belraro.BelraroActivity;
import com.evnovio.belraro.models.profile.Profile;

import belraro.settings.SettingsViewModel;

import za.s0_2;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ProfilePagerFragment fragment;

    public DialogClickListener(ProfilePagerFragment profilePagerFragment, int type) {
        this.action = type;
        this.fragment = profilePagerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                int i2 = ProfilePagerFragment.DEFAULT_INDEX;
                s0_2.o(fragment, "this$0");
                fragment.syncProfile();
                return;
            case 1:
                int i3 = ProfilePagerFragment.DEFAULT_INDEX;
                s0_2.o(fragment, "this$0");
                Intent intent = new Intent(fragment.requireContext(), BelraroActivity.class);
                SettingsViewModel sharedViewModel = fragment.sharedViewModel;

                // sharedViewModel is null until the fragment sets it; the branch then ends in a
                // throw, and the current profile must be set as well.
                if (sharedViewModel == null) {
                    s0_2.P0("sharedViewModel");
                    throw null;
                }
                Profile currentProfile = sharedViewModel.currentProfile;
                s0_2.l(currentProfile);
                // The profile travels to the activity as its UUID under the "profile_uuid" extra.
                intent.putExtra("profile_uuid", currentProfile.getUuid());
                // Started through the fragment, so the result returns to the fragment's
                // onActivityResult under request code 28180.
                fragment.startActivityForResult(intent, 28180);
                return;
            default:
                int i4 = ProfilePagerFragment.DEFAULT_INDEX;
                s0_2.o(fragment, "this$0");
                fragment.syncProfile();
        }
    }
}
