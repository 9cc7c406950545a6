/*
 * Shows the user's profiles as pager pages and routes to the next screen once a profile is chosen.
 * onCreate wires two ProfileObserver instances to the SettingsViewModel: one rebuilds the pager
 * from the profile list and one shows an info dialog. onCreateView binds the layout and sets up
 * the pager and the review button, and onResume handles a one-shot intent extra and shows or hides
 * the review panel. Routing starts from syncProfile (after results under request code 28180) or
 * from a granted RECORD_AUDIO permission. routeNextScreen then bumps a stored counter and asks for
 * audio focus. It then shows a dialog or replaces this screen with HomeFragment or
 * ActiveProfileFragment.
 */
package ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.ViewPager;

import com.facebook.g0_2;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;

import app.dallalin.click.ClickAction;
import app.databinding.ProfilePagerBinding;
import analytics.Analytics;
import app.base.BaseFragment;
import app.base.ToolbarActivity;
import pager.PageTransformer;
import app.icons.AppUtils;
import pager.PageChangeListener;
import prefs.AppPrefs;
import remoteconfig.RemoteConfig;
import runtime.Intrinsics;
import settings.AppSettings;
import audio.VolumeTracker;
import androidx.viewbinding.ViewBindings;
import belraro.settings.SettingsViewModel;

import kotlin.jvm.internal.Ref;

public final class ProfilePagerFragment extends BaseFragment {
    public static final int DEFAULT_INDEX;
    /**
     * Set in onCreateView; onResume requires it to be non-null.
     */
    public ProfilePagerBinding binding;
    /**
     * Set in onCreate; every method that reads it throws if it is still unset.
     */
    public SettingsViewModel sharedViewModel;
    /**
     * The attached activity, set in onAttach; navigation casts it to MainActivity.
     */
    public PagerFragmentHost listenerOfFragment;
    /**
     * Found in onCreateView; ProfileObserver installs the page adapter on it.
     */
    public ViewPager pager;
    public final RemoteConfig remoteConfig;
    /**
     * App-wide preferences; the SP_RA_NEED flag, which defaults to true, gates the review
     * features.
     */
    public final SharedPreferences preferences;
    public boolean reviewShown;
    /**
     * Taken from SP_RA_NEED alone in onCreateView, then recomputed in onResume, which also
     * requires that the repository does not hold multiple profiles.
     */
    public boolean reviewNeeded = true;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The application context is used because a fragment has no context of its own before
     * onAttach.
     */
    public ProfilePagerFragment() {
        RemoteConfig config = RemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(config, "getInstance()");
        remoteConfig = config;
        preferences = AppPrefs.getPreferences(ExtApplication.getAppContext());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results under this request code reload the current profile and continue routing; all
        // others go to the base class.
        if (requestCode == 28180) {
            syncProfile();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Throws ClassCastException when the host activity does not implement PagerFragmentHost.
        listenerOfFragment = (PagerFragmentHost) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is obtained with the activity passed as the ViewModelStoreOwner.
        SettingsViewModel viewModel = this.sharedViewModel = (SettingsViewModel) new g0_2((ViewModelStoreOwner) requireActivity()).p(SettingsViewModel.class);
        // Kind 0 rebuilds the pager from each new profile list.
        ProfileObserver observer = new ProfileObserver(this, 0);
        viewModel.profiles.observe(this, observer);
        SettingsViewModel sharedViewModel = this.sharedViewModel;
        if (sharedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
            throw null;
        }
        // Kind 1 reads refreshTrigger values as Booleans and shows the info dialog unless the
        // value is false.
        ProfileObserver observer1 = new ProfileObserver(this, 1);
        sharedViewModel.refreshTrigger.observe(this, observer1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131624059, group, false);
        // i holds the ID being looked up, so the exception below names the first required child
        // that is missing.
        int i = 2131427477;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131427477);
        if (button != null) {
            i = 2131427928;
            FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(view, 2131427928);
            if (layout != null) {
                i = 2131428338;
                TextView view1 = (TextView) ViewBindings.findChildViewById(view, 2131428338);
                if (view1 != null) {
                    i = 2131428525;
                    TextView view2 = (TextView) ViewBindings.findChildViewById(view, 2131428525);
                    if (view2 != null) {
                        i = 2131428529;
                        TextView view3 = (TextView) ViewBindings.findChildViewById(view, 2131428529);
                        if (view3 != null) {
                            i = 2131428586;
                            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, 2131428586);
                            if (pager != null) {
                                // All six required children were found, so the binding is built
                                // with the inflated ConstraintLayout as its root.
                                View root = (ConstraintLayout) (binding = new ProfilePagerBinding((ConstraintLayout) view, button, layout, view1, view2, view3, pager)).root;
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                ViewPager pager1 = (ViewPager) root.findViewById(2131428586);
                                this.pager = pager1;
                                Intrinsics.checkNotNull(pager1);
                                pager1.setPageTransformer(false, new PageTransformer());
                                ViewPager pager2 = this.pager;
                                Intrinsics.checkNotNull(pager2);
                                // Up to 4 pages on each side of the current one stay alive, so
                                // nearby StepFragments are not recreated while swiping.
                                pager2.setOffscreenPageLimit(4);
                                ViewPager pager3 = this.pager;
                                Intrinsics.checkNotNull(pager3);
                                pager3.addOnPageChangeListener(new PageChangeListener(this, 3));
                                // Here reviewNeeded follows the preference alone; onResume narrows
                                // it later.
                                boolean needed = reviewNeeded = preferences.getBoolean("SP_RA_NEED", true);
                                // Stays 0 unless a review is needed, in which case it holds the
                                // remote Review_Mode value; the click action receives the holder
                                // itself.
                                Ref.LongRef reviewMode = new Ref.LongRef();
                                if (needed) {
                                    reviewMode.element = remoteConfig.getLong("Review_Mode");
                                }
                                root.findViewById(2131427477).setOnClickListener(new ClickAction(8, this, reviewMode));
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the resource name of the missing ID goes into the
        // message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        int i = 1;
        super.onResume();
        Intent intent = requireActivity().getIntent();
        int i1 = 0;
        // The extra is consumed once. The current profile is set from the last saved UUID and
        // audio permission is requested. The extra is then removed so later resumes skip this
        // block.
        if (intent.getBooleanExtra("ht_completed_extra", false)) {
            SettingsViewModel viewModel = this.sharedViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                throw null;
            }
            viewModel.currentProfile = ProfileRepository.instance.getProfile(AppSettings.INSTANCE.lastProfileUuid);
            Log.d("dldldldlld", "setProfileAfterTest ");
            requestAudioPermission();
            intent.removeExtra("ht_completed_extra");
        }
        boolean z;
        // A review needs SP_RA_NEED (default true) and a repository without multiple profiles.
        if (preferences.getBoolean("SP_RA_NEED", true)) {
            ProfileRepository repository = ProfileRepository.instance;
            Intrinsics.checkNotNull(repository);
            if (!repository.hasMultipleProfiles()) {
                z = true;
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        reviewNeeded = z;
        // Remote config is read only when a review is needed; otherwise the mode is 0.
        long l = z ? remoteConfig.getLong("Review_Mode") : 0L;
        ProfilePagerBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // For example, reviewNeeded true and Review_Mode 2 give an inner value of 1, so visibility
        // becomes 0 (VISIBLE). With Review_Mode 0 the inner value is 0 and visibility becomes 8
        // (GONE).
        View d1 = (FrameLayout) binding.layoutReview;
        Intrinsics.checkNotNullExpressionValue(d1, "binding.layoutReview");
        // The review layout is visible only when a review is needed and the remote mode is non-zero
        d1.setVisibility((!reviewNeeded || l == 0L ? 0 : i) == 0 ? 8 : i1);
    }

    @Override
    public final void onPermissionGranted(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        // Other permissions are ignored; only RECORD_AUDIO continues routing.
        if (Intrinsics.areEqual(permission, "android.permission.RECORD_AUDIO")) {
            routeNextScreen();
        }
    }

    @Override
    public final void setupToolbar() {
        ((ToolbarActivity) requireActivity()).setToolbarVisible(false);
        // Hides the host toolbar and tints the status bar with a fixed color resource.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(2131099723));
    }

    /**
     * Reloads the current profile by its UUID from profileSource, then aligns the stored player
     * type with the profile's Belraro flag before routing. currentProfile must already be
     * non-null.
     */
    public final void syncProfile() {
        SettingsViewModel viewModel = this.sharedViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
            throw null;
        }
        Profile profile = viewModel.currentProfile;
        Intrinsics.checkNotNull(profile);
        String uuid = profile.getUuid();
        viewModel.currentProfile = viewModel.profileSource.getProfile(uuid);
        AppSettings settings = viewModel.settingsPrefs;
        // Type 5 with an unflagged profile is lowered to 4, and below, any other type with a
        // flagged profile is raised to 5. For example, type 2 with a flagged profile skips this
        // check and the next one sets 5.
        if (settings.getPlayerType() == 5) {
            Profile profile1 = viewModel.currentProfile;
            Intrinsics.checkNotNull(profile1);
            if (!profile1.getFlagBelraro()) {
                settings.setPlayerType(4);
            }
        }
        if (settings.getPlayerType() != 5) {
            Profile profile1 = viewModel.currentProfile;
            Intrinsics.checkNotNull(profile1);
            if (profile1.getFlagBelraro()) {
                settings.setPlayerType(5);
            }
        }
        routeNextScreen();
    }

    /**
     * Reads preferences again through the application context rather than the field.
     */
    public final void routeNextScreen() {
        SharedPreferences preferences = AppPrefs.getPreferences(ExtApplication.getAppContext());
        int i = preferences.getInt("Shared Preference One Message Lessons", 0);
        int i1 = 1;
        SharedPreferences.Editor editor;
        // The stored counter steps from 0 to 1 and from 1 to 2; values of 2 or more are left
        // unchanged.
        if (i != 0) {
            if (i == 1) {
                editor = preferences.edit().putInt("Shared Preference One Message Lessons", 2);
                editor.apply();
            }
        } else {
            editor = preferences.edit().putInt("Shared Preference One Message Lessons", 1);
            editor.apply();
        }
        SettingsViewModel viewModel = this.sharedViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
            throw null;
        }
        // isInitialized is true exactly when the active route is 0; the dialog choice below reads
        // it.
        AppUtils.isInitialized = !(viewModel.activeProfileSource.getCurrentRoute() != 0);
        SettingsViewModel viewModel1 = this.sharedViewModel;
        if (viewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
            throw null;
        }
        VolumeTracker tracker = viewModel1.volumeTracker;
        tracker.getClass();
        // Asks for audio focus gain on the music stream, with the view model's VolumeTracker as
        // the listener. Unless focus is granted, routing stops here with no dialog and no
        // navigation.
        if ((((AudioManager) ExtApplication.getAppContext().getSystemService("audio")).requestAudioFocus(tracker, 3, 1) == 1 ? 1 : 0) == 0) {
            return;
        }
        SettingsViewModel viewModel2 = this.sharedViewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
            throw null;
        }
        int i3;
        // i3 becomes 1 only for player type 5 with a profile lacking the Belraro flag. In that
        // case a dialog is shown instead of navigating.
        if (viewModel2.settingsPrefs.getPlayerType() == 5) {
            Profile profile = viewModel2.currentProfile;
            Intrinsics.checkNotNull(profile);
            if (!profile.getFlagBelraro()) {
                i3 = 1;
            } else {
                i3 = 0;
            }
        } else {
            i3 = 0;
        }
        if (i3 != 0) {
            AlertDialog.Builder builder;
            // Route 0 gets a single button with DialogClickListener kind 0; any other route gets
            // kinds 1 and 2 on the positive and negative buttons.
            if (AppUtils.isInitialized) {
                builder = new AlertDialog.Builder(requireContext());
                builder.setTitle(2131951690);
                builder.setMessage(2131951677);
                builder.setPositiveButton(2131951649, new DialogClickListener(this, 0));
            } else {
                builder = new AlertDialog.Builder(requireContext());
                builder.setTitle(2131951690);
                builder.setMessage(2131951676);
                builder.setPositiveButton(2131951653, new DialogClickListener(this, 1));
                builder.setNegativeButton(2131951645, new DialogClickListener(this, 2));
            }
            builder.create().show();
            return;
        }
        SettingsViewModel viewModel3 = this.sharedViewModel;
        if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
            throw null;
        }
        // A non-zero route leads to ActiveProfileFragment and route 0 to HomeFragment. Either way
        // the screen changes only if playCurrentProfile returns true, and analytics is notified
        // first.
        int i4 = viewModel3.activeProfileSource.getCurrentRoute() == 0 ? 0 : i1;
        Analytics analytics = Analytics.instance;
        if (i4 != 0) {
            SettingsViewModel viewModel4 = this.sharedViewModel;
            if (viewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                throw null;
            }
            if (viewModel4.playCurrentProfile()) {
                analytics.onNavigate();
                PagerFragmentHost listenerOfFragment = this.listenerOfFragment;
                if (listenerOfFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listenerOfFragment");
                    throw null;
                }
                ((MainActivity) listenerOfFragment).replaceFragment(new ActiveProfileFragment(), false);
            }
        } else {
            SettingsViewModel viewModel5 = this.sharedViewModel;
            if (viewModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                throw null;
            }
            if (viewModel5.playCurrentProfile()) {
                analytics.onNavigate();
                PagerFragmentHost listenerOfFragment = this.listenerOfFragment;
                if (listenerOfFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listenerOfFragment");
                    throw null;
                }
                ((MainActivity) listenerOfFragment).replaceFragment(new HomeFragment(), false);
            }
        }
    }
}
