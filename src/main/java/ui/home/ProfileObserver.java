/*
 * Reacts to two streams of ProfilePagerFragment's shared SettingsViewModel, and the kind given at
 * construction picks the behavior. Kind 0 takes the profile list and builds one StepFragment per
 * profile into a new pager adapter. It selects the page whose UUID matches the saved last profile,
 * and when the list is empty it hands off to the host's initial fragment. Any other kind takes a
 * Boolean and shows a dialog with clickable HTML text. The fragment's sharedViewModel and pager
 * must already be set when a value arrives, or the null checks throw.
 */
package ui.home;

import android.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.models.profile.Profile;

import java.util.ArrayList;
import java.util.List;

import listeners.NoiseLevelListener;
import pager.ProfilePagerAdapter;
import pager.StepFragment;
import app.subscription2.DismissListener;
import runtime.Intrinsics;
import belraro.settings.SettingsViewModel;

/**
 * The fragment creates one instance per stream: kind 0 for profiles and kind 1 for refreshTrigger.
 */
public final class ProfileObserver implements Observer {
    public final int kind;
    public final ProfilePagerFragment fragment;

    public ProfileObserver(ProfilePagerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        ProfilePagerFragment pagerFragment = fragment;
        // kind 0 handles the profile list, any other kind shows the info dialog
        switch (kind) {
            case 0: {
                List profiles = (List) value;
                int defaultIndex = ProfilePagerFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(pagerFragment, "this$0");
                // A null list is ignored, so no pages are rebuilt and nothing is selected.
                if (profiles != null) {
                    SettingsViewModel sharedViewModel = pagerFragment.sharedViewModel;
                    if (sharedViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                        throw null;
                    }
                    String activeUuid = sharedViewModel.settingsPrefs.lastProfileUuid;
                    // The saved UUID must be non-null, or checkNotNull throws before any page is
                    // built.
                    Intrinsics.checkNotNull(activeUuid);
                    ArrayList fragments = new ArrayList<>();
                    int size = profiles.size();
                    // Stays 0 when no profile matches, so the first page is shown; if several
                    // profiles match, the last match wins.
                    int selectedIndex = 0;
                    for (int index = 0; index < size; index++) {
                        // Each page gets its list position and a fresh NoiseLevelListener of kind
                        // 29 bound to the fragment.
                        fragments.add(StepFragment.newInstance(index, 0, (Profile) profiles.get(index), new NoiseLevelListener(pagerFragment, 29)));

                        // For example, with profiles [A, B, C] and B saved, index 1 matches and
                        // selectedIndex becomes 1.
                        if (Intrinsics.areEqual(((Profile) profiles.get(index)).getUuid(), activeUuid)) {
                            SettingsViewModel viewModel = pagerFragment.sharedViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                                throw null;
                            }
                            // On a match the UUID is read again from the view model's current
                            // profiles value at the same index and saved. That value must be
                            // non-null and must hold at least index + 1 entries.
                            Object currentProfiles = viewModel.profiles.getValue();
                            Intrinsics.checkNotNull(currentProfiles);
                            String uuid = ((Profile) ((List) currentProfiles).get(index)).getUuid();
                            viewModel.settingsPrefs.setLastProfileUuid(uuid);
                            selectedIndex = index;
                        }
                    }
                    ViewPager pager = pagerFragment.pager;
                    Intrinsics.checkNotNull(pager);
                    // A new adapter replaces the old one on every emission, so the pages always
                    // mirror the latest list. The pager is null until onCreateView has run, and
                    // then checkNotNull throws.
                    pager.setAdapter(new ProfilePagerAdapter(pagerFragment.getChildFragmentManager(), fragments));
                    ViewPager pager1 = pagerFragment.pager;
                    Intrinsics.checkNotNull(pager1);
                    pager1.setCurrentItem(selectedIndex);

                    // An empty list still installs an empty adapter first, then asks the host to
                    // open its initial fragment.
                    if (profiles.isEmpty()) {
                        PagerFragmentHost listenerOfFragment = pagerFragment.listenerOfFragment;
                        if (listenerOfFragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listenerOfFragment");
                            throw null;
                        }
                        ((MainActivity) listenerOfFragment).openInitialFragment();
                    }
                }
                return;
            }
            default: {
                Boolean visible = (Boolean) value;
                int defaultIndex = ProfilePagerFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(pagerFragment, "this$0");
                // A null value counts as true; only an explicit false suppresses the dialog.
                if (visible == null || visible) {
                    LayoutInflater inflater = pagerFragment.getLayoutInflater();
                    View dialogView = inflater.inflate(2131623993, null);
                    TextView textView = (TextView) dialogView.findViewById(2131428002);
                    // LinkMovementMethod makes the links in the HTML-formatted string tappable.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(Html.fromHtml(pagerFragment.getResources().getString(2131951662)));
                    AlertDialog.Builder builder = new AlertDialog.Builder(pagerFragment.requireContext());
                    builder.setTitle(2131951690);
                    builder.setView(dialogView);
                    builder.setPositiveButton(2131951649, new DismissListener(6));
                    builder.create().show();
                }
                return;
            }
        }
    }
}
