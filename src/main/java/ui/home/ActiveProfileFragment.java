/*
 * Shows the active profile and its controls. onCreateView inflates the layout and checks that each
 * required view exists. When a profile is active, it fills the name, icon and badges from the
 * effect's current profile, and wires the boost toggle, noise-suppression toggle, gain dial and
 * mic switcher to the shared AppSettings. Calls must come in lifecycle order: onAttach stores the
 * host as FragmentCallback, onCreateView sets binding, onViewCreated and onResume read binding,
 * and onDestroyView clears it. onResume picks the review look or the bolt look for the action
 * button from a stored preference and a remote-config value.
 */
package ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.h1_2;

import app.base.BaseFragment;
import app.base.ToolbarActivity;
import app.billing.SubscriptionManager;
import app.databinding.ActiveProfileBinding;
import app.dallalin.click.ClickAction;
import app.icons.IconResources;
import app.observers.ObserverDispatcher;

import com.facebook.g0_2;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.customView.CircularSeekBar;
import com.evnovio.belraro.gui.customView.MicSwitcher;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.billing.Subscription;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.ndk.MediaManager;

import remoteconfig.RemoteConfig;
import belraro.settings.SettingsViewModel;
import audioroute.DeviceState;
import engine.DectoneEffect;
import listeners.NoiseLevelListener;
import prefs.AppPrefs;
import listeners.SeekBarChangeListener;
import settings.AppSettings;

import java.util.Arrays;

import kotlin.jvm.internal.Ref;

import za.s0_2;

public final class ActiveProfileFragment extends BaseFragment {
    /**
     * Constant 0, assigned in the static block; the listener classes read it into a local before
     * acting.
     */
    public static final int ZERO_CODE;
    /**
     * Effect engine from MediaManager: it supplies the current profile and receives the observer
     * registration and stop calls.
     */
    public final DectoneEffect belraroEffect;
    /**
     * Shared AppSettings singleton that the toggles, dial and mic switcher read and write: mode,
     * denoiser flag, output gain and mic enabled.
     */
    public final AppSettings noiseSuppression;
    /**
     * Shared device state; its current route decides whether the mic switcher is enabled and
     * whether it is on.
     */
    public final DeviceState micState;
    /**
     * Taken from the application's appComponent; the listeners call getClass() on it, then query
     * SubscriptionManager.INSTANCE.
     */
    public final SubscriptionManager subscriptionManager;
    /**
     * App preferences holding the SP_RA_NEED flag, which onCreateView and onResume read.
     */
    public final SharedPreferences preferences;
    /**
     * Remote config source of the Review_Mode value.
     */
    public final RemoteConfig reviewManager;
    /**
     * Cached SP_RA_NEED value; true until the preference is first read.
     */
    public boolean reviewNeeded;
    /**
     * Host activity seen as FragmentCallback, set in onAttach; the startup-dialog paths cast it
     * further to MainActivity.
     */
    public FragmentCallback listener;
    /**
     * View binding, non-null only between onCreateView and onDestroyView.
     */
    public ActiveProfileBinding binding;
    /**
     * Settings view model obtained from the host activity, set in onViewCreated.
     */
    public SettingsViewModel sharedViewModel;
    public boolean pendingFlag;

    static {
        ZERO_CODE = 0;
    }

    /**
     * Reads the shared singletons eagerly, so MediaManager, AppSettings, DeviceState, the
     * application instance and RemoteConfig must all be ready before the fragment is instantiated.
     */
    public ActiveProfileFragment() {
        this.belraroEffect = MediaManager.INSTANCE.getBelraroEffect();
        this.noiseSuppression = AppSettings.INSTANCE;
        this.micState = DeviceState.sharedInstance;

        this.subscriptionManager = ExtApplication.instance.appComponent;
        this.preferences = AppPrefs.getPreferences(ExtApplication.getAppContext());

        RemoteConfig instance2 = RemoteConfig.getInstance();
        s0_2.n(instance2, "getInstance()");
        this.reviewManager = instance2;
        // Default until onCreateView or onResume reads the preference.
        reviewNeeded = true;
    }


    // region Lifecycle methods

    // Результат запущенной активити
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 38180 is handled here, by asking the host to show its startup dialogs;
        // any other code goes to the base class.
        if (requestCode == 38180) {
            FragmentCallback listener = this.listener;
            // A null listener means onAttach has not run; the branch then ends in a throw instead
            // of reaching the cast.
            if (listener == null) {
                s0_2.P0("listenerOfFragment");
                throw null;
            }
            ((MainActivity) listener).showStartupDialogs();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Привязка к активити, которая реализует FragmentCallback
    @Override
    public final void onAttach(Context context) {
        s0_2.o(context, "context");
        super.onAttach(context);

        // The cast throws ClassCastException when the host does not implement FragmentCallback, so
        // a wrong host fails at attach time.
        listener = (FragmentCallback) context;
    }

    /**
     * Вызывается при создании Фрагмента
     *
     * @param savedInstanceState - сохраненное состояние Фрагмента
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Наблюдатель за активным профилем
        ObserverDispatcher observerActiveProfile = new ObserverDispatcher(this, 9);
        // Registered in onCreate rather than onCreateView, so it happens once per fragment
        // instance, not once per recreated view.
        belraroEffect.setObserverActiveProfile(this, observerActiveProfile);
    }

    /**
     * Создание представления фрагмента
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        s0_2.o(inflater, "inflater");

        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        View inflatedView = inflater.inflate(2131624058, container, false);
        // binderId always holds the ID of the view being checked, so a failed lookup leaves it
        // pointing at the missing view. Example: if every view before the strong toggle exists but
        // 2131428328 does not, the nested ifs fall through with binderId 2131428328, and that
        // resource name goes into the exception.
        int binderId = 2131427495;
        ImageView promo = (ImageView) r7.a_2.y(inflatedView, binderId);
        if (promo != null) {
            binderId = 2131427592;
            CircularSeekBar rangeSeekBar = (CircularSeekBar) r7.a_2.y(inflatedView, binderId);
            if (rangeSeekBar != null) {
                binderId = 2131427685;
                Button actionButton = (Button) r7.a_2.y(inflatedView, binderId);
                if (actionButton != null) {
                    binderId = 2131427811;
                    ImageView bluetooth = (ImageView) r7.a_2.y(inflatedView, binderId);
                    if (bluetooth != null) {
                        binderId = 2131427825;
                        ImageView belraro = (ImageView) r7.a_2.y(inflatedView, binderId);
                        if (belraro != null) {
                            binderId = 2131427860;
                            ImageView profileImage = (ImageView) r7.a_2.y(inflatedView, binderId);
                            if (profileImage != null) {
                                binderId = 2131427902;
                                ConstraintLayout header = (ConstraintLayout) r7.a_2.y(inflatedView, binderId);
                                if (header != null) {
                                    binderId = 2131427925;
                                    ConstraintLayout promoContainer = (ConstraintLayout) r7.a_2.y(inflatedView, binderId);
                                    if (promoContainer != null) {
                                        binderId = 2131427928;
                                        FrameLayout layoutReview = (FrameLayout) r7.a_2.y(inflatedView, binderId);
                                        if (layoutReview != null) {
                                            binderId = 2131428005;
                                            MicSwitcher microphone = (MicSwitcher) r7.a_2.y(inflatedView, binderId);
                                            if (microphone != null) {
                                                binderId = 2131428327;
                                                ToggleButton toggleWeak = (ToggleButton) r7.a_2.y(inflatedView, binderId);
                                                if (toggleWeak != null) {
                                                    binderId = 2131428328;
                                                    ToggleButton toggleStrong = (ToggleButton) r7.a_2.y(inflatedView, binderId);
                                                    if (toggleStrong != null) {
                                                        binderId = 2131428338;
                                                        TextView tvProfileStatus = (TextView) r7.a_2.y(inflatedView, binderId);
                                                        if (tvProfileStatus != null) {
                                                            binderId = 2131428408;
                                                            TextView tvCurrentProfileName = (TextView) r7.a_2.y(inflatedView, binderId);
                                                            if (tvCurrentProfileName != null) {
                                                                binderId = 2131428456;
                                                                TextView tvSliderCaption = (TextView) r7.a_2.y(inflatedView, binderId);
                                                                if (tvSliderCaption != null) {
                                                                    binderId = 2131428457;
                                                                    TextView tvSliderDescription = (TextView) r7.a_2.y(inflatedView, binderId);
                                                                    if (tvSliderDescription != null) {
                                                                        // Built only after every lookup succeeds; the root
                                                                        // is cast to ConstraintLayout, so the layout's root
                                                                        // must be one.
                                                                        this.binding = new ActiveProfileBinding((ConstraintLayout) inflatedView, promo, rangeSeekBar, actionButton, bluetooth, belraro, profileImage, layoutReview, microphone, toggleWeak, toggleStrong, tvProfileStatus, tvCurrentProfileName, tvSliderDescription);
                                                                        s0_2.n(inflatedView, "binding.root");

                                                                        // region Остановка профиля по нажатию
                                                                        ConstraintLayout promoContainerLocal = inflatedView.findViewById(2131427925);
                                                                        // Tapping the promo container uses
                                                                        // PromoClickListener type 1, which stops the active
                                                                        // profile.
                                                                        promoContainerLocal.setOnClickListener(new PromoClickListener(this, 1));
                                                                        // endregion

                                                                        // region Установка активного профиля
                                                                        if (belraroEffect.getCurrentProfile() == null) {
                                                                            // With no active profile, the host is asked for
                                                                            // startup dialogs and the view is returned early.
                                                                            // Name, icons, toggles, dial and mic switcher stay
                                                                            // unwired, but binding is already set, so onResume
                                                                            // can still style the action button.
                                                                            FragmentCallback listener = this.listener;
                                                                            if (listener == null) {
                                                                                s0_2.P0("listenerOfFragment");
                                                                                throw null;
                                                                            }
                                                                            ((MainActivity) listener).showStartupDialogs();
                                                                            return inflatedView;
                                                                        }
                                                                        // Read again after the null check; the code relies
                                                                        // on it being unchanged between the two calls.
                                                                        Profile currentProfile = belraroEffect.getCurrentProfile();
                                                                        s0_2.l(currentProfile);
                                                                        int imageNumber = currentProfile.getImageNumber();
                                                                        // The drawable resource is chosen by IconResources
                                                                        // from the profile's image number.
                                                                        Drawable imageProfile = ContextCompat.getDrawable(requireContext(), IconResources.getIcon(imageNumber, true));
                                                                        TextView tvCurrentProfileNameLocal = inflatedView.findViewById(2131428408);
                                                                        String format = getString(2131952822);
                                                                        s0_2.n(format, "getString(R.string.tv_activated_profile_name)");
                                                                        Object[] objArr = {currentProfile.getName()};
                                                                        // Fills the localized pattern with the profile name.
                                                                        // For example, a pattern "%s is on" with name
                                                                        // "Office" gives "Office is on".
                                                                        String formatText = String.format(format, Arrays.copyOf(objArr, objArr.length));
                                                                        s0_2.n(formatText, "format(format, *args)");
                                                                        tvCurrentProfileNameLocal.setText(formatText);

                                                                        ImageView profileImageLocal = inflatedView.findViewById(binderId = 2131427860);
                                                                        profileImageLocal.setImageDrawable(imageProfile);

                                                                        ImageView belraroLocal = inflatedView.findViewById(binderId = 2131427825);
                                                                        // INVISIBLE rather than GONE keeps the badge's
                                                                        // space, so the header does not shift between
                                                                        // profiles.
                                                                        int vis = currentProfile.getFlagBelraro() ? View.VISIBLE : View.INVISIBLE;
                                                                        belraroLocal.setVisibility(vis);

                                                                        ImageView bluetoothLocal = inflatedView.findViewById(binderId = 2131427811);
                                                                        // The Bluetooth badge follows s0_2.f applied to the
                                                                        // profile's device name and the literal "Bluetooth
                                                                        // Name"; it is made INVISIBLE when that returns
                                                                        // false.
                                                                        boolean flagBluetooth = s0_2.f(currentProfile.getDeviceName(), "Bluetooth Name");
                                                                        vis = flagBluetooth ? View.VISIBLE : View.INVISIBLE;
                                                                        bluetoothLocal.setVisibility(vis);
                                                                        // endregion

                                                                        // region Режим отзыва для кнопки действия
                                                                        reviewNeeded = preferences.getBoolean("SP_RA_NEED", true);
                                                                        // The counter keeps its default 0 when no review is
                                                                        // needed; otherwise it starts at the remote
                                                                        // Review_Mode value. ClickAction with code 6
                                                                        // receives the holder object itself, not a copy of
                                                                        // the number.
                                                                        Ref.LongRef counter = new Ref.LongRef();
                                                                        if (reviewNeeded) {
                                                                            counter.element = reviewManager.getLong("Review_Mode");
                                                                        }
                                                                        ActiveProfileBinding viewBindings = binding;
                                                                        s0_2.l(viewBindings);
                                                                        viewBindings.actionButton.setOnClickListener(new ClickAction(6, this, counter));
                                                                        // endregion

                                                                        AppSettings viewModel = noiseSuppression;
                                                                        final ToggleButton btnAggressiveMode = inflatedView.findViewById(binderId = 2131428327);
                                                                        // fragment_main serves Home with no headset too, where these two are the ear switches
                                                                        btnAggressiveMode.setTextOn(getString(R.string.settings_boost));
                                                                        // textOff copies textOn, so the boost label stays
                                                                        // the same whether the toggle is checked or not.
                                                                        btnAggressiveMode.setTextOff(btnAggressiveMode.getTextOn());
                                                                        // Each view creation starts boost unchecked and
                                                                        // writes mode 4, the same value
                                                                        // FeatureToggleListener writes for the unchecked
                                                                        // state.
                                                                        btnAggressiveMode.setChecked(false);
                                                                        viewModel.setMode(4);

                                                                        // Attached after setChecked, so the initial state
                                                                        // change neither runs the subscription check nor
                                                                        // writes a mode.
                                                                        btnAggressiveMode.setOnCheckedChangeListener(new FeatureToggleListener(this, 0));
                                                                        final ToggleButton btnStrongNoiseSupression = inflatedView.findViewById(binderId = 2131428328);
                                                                        btnStrongNoiseSupression.setTextOn(getString(R.string.home_noise_suppression));
                                                                        btnStrongNoiseSupression.setTextOff(btnStrongNoiseSupression.getTextOn());
                                                                        // The denoiser state is restored before its listener
                                                                        // is attached, so restoring it neither reports
                                                                        // analytics nor runs the subscription check.
                                                                        btnStrongNoiseSupression.setChecked(viewModel.denoiserFlag);
                                                                        btnStrongNoiseSupression.setOnCheckedChangeListener(new FeatureToggleListener(this, 1));
                                                                        final CircularSeekBar seekBarLocalNoiseBlock = inflatedView.findViewById(binderId = 2131427592);

                                                                        float progress = (float) viewModel.getOutputGain();
                                                                        // The stored output gain is scaled by the dial's
                                                                        // max, then truncated. Gain 0.25 with max 100 gives
                                                                        // 25, and 0.257 also gives 25.
                                                                        int mProgress = (int) (progress * seekBarLocalNoiseBlock.getMax());
                                                                        seekBarLocalNoiseBlock.setProgress(mProgress);
                                                                        // Обработчик ползунка
                                                                        seekBarLocalNoiseBlock.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 5));

                                                                        final MicSwitcher switcher = inflatedView.findViewById(binderId = 2131428005);
                                                                        DeviceState micState = this.micState;
                                                                        // On only when the route is 2 or 8 and micEnabled is
                                                                        // set. Route 2 with micEnabled false gives an
                                                                        // enabled switch that is off; any other route gives
                                                                        // off.
                                                                        boolean micStateLocal = (micState.getCurrentRoute() == 2 || micState.getCurrentRoute() == 8) && viewModel.micEnabled;
                                                                        switcher.setState(micStateLocal);

                                                                        micState = this.micState;
                                                                        // Enablement ignores micEnabled and depends on the
                                                                        // route alone, so with routes other than 2 and 8 the
                                                                        // switcher is disabled.
                                                                        boolean micStateLocal2 = (micState.getCurrentRoute() == 2 || micState.getCurrentRoute() == 8) ? true : false;
                                                                        switcher.setEnable(micStateLocal2);

                                                                        // State changes from the switcher go to
                                                                        // NoiseLevelListener, built with code 28.
                                                                        switcher.setOnChangeStateListener(new NoiseLevelListener(this, 28));

                                                                        return inflatedView;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; binderId still names that view, so the message
        // carries its resource name.
        String resourceName = inflatedView.getResources().getResourceName(binderId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Представление фрагмента уничтожается
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the view tree go while the fragment itself stays alive, for
        // example on the back stack. Code that reads binding must run between onCreateView and
        // this point.
        binding = null;
    }

    /**
     * Фрагмент вновь появился на экране.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Re-read on every resume, so a change to SP_RA_NEED made elsewhere takes effect when the
        // user returns.
        reviewNeeded = preferences.getBoolean("SP_RA_NEED", true);
        // Review_Mode is fetched only when a review is needed; otherwise v is 0.
        long v = reviewNeeded ? reviewManager.getLong("Review_Mode") : 0;
        if (reviewNeeded) {
            ProfileRepository instance = ProfileRepository.instance;
            s0_2.l(instance);
            // The review look needs all three conditions: review needed, not multiple profiles,
            // and a nonzero Review_Mode. For example, SP_RA_NEED true, one profile and Review_Mode
            // 1 show the review background and layout, while Review_Mode 0 or several profiles
            // fall through to the bolt look.
            if (!instance.hasMultipleProfiles() && v != 0) {
                ActiveProfileBinding binding123 = binding;
                s0_2.l(binding123);
                Drawable reviewIcon = ResourcesCompat.getDrawable(getResources(), 2131231377, null);
                binding123.actionButton.setBackground(reviewIcon);
                ActiveProfileBinding binding555 = binding;
                s0_2.l(binding555);
                FrameLayout layoutReview = (FrameLayout) binding555.layoutReview;
                s0_2.n(layoutReview, "binding.layoutReview");
                layoutReview.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Default look: bolt background, with the review layout GONE so it takes no space.
        ActiveProfileBinding binding456 = binding;
        s0_2.l(binding456);
        Drawable boltIconActive = ResourcesCompat.getDrawable(getResources(), 2131231557, null);
        binding456.actionButton.setBackground(boltIconActive);
        ActiveProfileBinding binding999 = binding;
        s0_2.l(binding999);
        FrameLayout layoutReview2 = (FrameLayout) binding999.layoutReview;
        s0_2.n(layoutReview2, "binding.layoutReview");
        layoutReview2.setVisibility(View.GONE);
    }

    // View уже создан
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        s0_2.o(view, "view");

        // Runs once the view exists, because setupToolbar reaches into the host activity and its
        // window.
        setupToolbar();

        // getClass() here only forces a NullPointerException when the manager is null; the state
        // itself is read from SubscriptionManager.INSTANCE.
        subscriptionManager.getClass();
        // Snapshot of the current subscription value, handed to the task below.
        Subscription subscription = SubscriptionManager.INSTANCE.subscriptionState.getValue();
        // The view model provider is built from the host activity, not from the fragment.
        h1_2 owner_2 = (h1_2) requireActivity();
        g0_2 provider_2 = new g0_2(owner_2);
        SettingsViewModel vModel = (SettingsViewModel) provider_2.p(SettingsViewModel.class);
        this.sharedViewModel = vModel;
        // Uses the view lifecycle owner's scope, which is cancelled when the view is destroyed, so
        // the task ends with the view.
        s0_2.l0(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new SubscriptionTask(this, subscription, null), 3);

        // Обработчик нажатия на промо-баннер
        ActiveProfileBinding viewBinding = binding;
        s0_2.l(viewBinding);
        ImageView promoLocal = (ImageView) viewBinding.promoImage;
        // The promo image uses PromoClickListener type 0: it reports analytics, then opens
        // PromoPostActivity.
        promoLocal.setOnClickListener(new PromoClickListener(this, 0));
    }

    // endregion

    /**
     * Настройка верхней панели окна
     */
    @Override
    public final void setupToolbar() {
        // The cast requires a MainActivity host; this screen turns off all three toolbar buttons
        // and hides the toolbar.
        ToolbarActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.setToolbarButtons(false, false, false);
        mainActivity.setToolbarVisible(false);

        Window window = requireActivity().getWindow();
        Resources resources = getResources();
        // The status bar color is read from a color resource through the fragment's resources.
        int color = resources.getColor(2131099926);
        window.setStatusBarColor(color);
    }
}
