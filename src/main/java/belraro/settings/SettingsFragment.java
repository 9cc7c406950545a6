/*
 * Builds and drives the settings screen: onCreateView inflates the layout, loads each control from
 * the shared AppSettings singleton and then attaches its listener, so restoring state does not
 * fire the listeners. Switches are handled by SettingsCheckListener, rows by
 * SettingsClickListener, the mode radios by CheckedChangeListener and ProfileRadioListener, and
 * the seek bars by one shared seek listener; each holds a reference back to this fragment and
 * reads its public fields. Subscription-only options are forced off when there is no subscription,
 * and the own-voice flag is checked again on each resume. Results from the profile screens come
 * back through onActivityResult.
 */
package belraro.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.activities.settings.my_profiles.MyProfilesActivity;
import com.evnovio.belraro.gui.customView.LinearSeekBar;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.ndk.MediaManager;
import com.yandex.metrica.YandexMetrica;

import app.base.BaseFragment;
import app.base.ToolbarActivity;
import app.billing.BillingViewModel;
import app.billing.RefreshSubscription;
import app.billing.SubscriptionManager;
import app.observers.ObserverDispatcher;
import app.recording.CheckedChangeListener;
import app.recording.ProfileRadioListener;

import settings.AppSettings;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import support.KotlinHelpers;

public class SettingsFragment extends BaseFragment {
    public static final int DEFAULT_ID = 0;
    /**
     * Set in onAttach; onActivityResult casts it to MainActivity, so the host must be that
     * activity when a profile-list result arrives.
     */
    public NavigationListener host;
    public View modeRow;
    public boolean started = false;
    /**
     * Assigned from outside before onCreate; only the value 1 has an effect, opening the profile
     * list at once, and the default -1 does nothing.
     */
    public int launchMode = -1;
    public final AppSettings prefs = AppSettings.INSTANCE;
    public final SubscriptionManager permissionHelper = ExtApplication.instance.appComponent;
    public BillingViewModel profileViewModel;
    public LinearSeekBar gainSeekBar;
    public LinearSeekBar rangeSeekBar;
    public SwitchCompat ownSwitch;
    public SwitchCompat profileSwitch;
    /**
     * One listener instance shared by the gain, range, balance, treble and bass seek bars.
     */
    public final listeners.SeekListener seekListener = new listeners.SeekListener(this, 4);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement
        // NavigationListener.
        host = (NavigationListener) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YandexMetrica.reportEvent("SETTINGS_PROFILE");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
        KotlinHelpers.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(ExtApplication.getAppContext())");
        firebaseAnalytics.a(null, "SETTINGS_PROFILE");
        MediaManager.INSTANCE.getBelraroEffect().setObserverActiveProfile(this, new ObserverDispatcher(this, 8));
        // launchMode 1 sends the user straight to the profile list; the result returns to
        // onActivityResult with request code 18281.
        if (this.launchMode == 1) {
            startActivityForResult(new Intent(getContext(), MyProfilesActivity.class), 18281);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        modeRow = view.findViewById(R.id.modeRow);
        profileViewModel = (BillingViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(BillingViewModel.class);
        ((ViewGroup) view.findViewById(R.id.lnlMyProfiles)).setOnClickListener(new SettingsClickListener(this, 0));

        // --------------- Режим тюн. ---------------
        this.profileRadio = (RadioButton) view.findViewById(R.id.rbtnProfile);
        RadioGroup mode = (RadioGroup) view.findViewById(R.id.rbgMode);
        // Modes 1 to 4 select a preset radio button and uncheck the separate profile radio; mode 5
        // checks the profile radio and clears the group. Any other mode leaves both as inflated.
        switch (this.prefs.getMode()) {
            case 1:
                mode.check(R.id.rbtnActive);
                profileRadio.setChecked(false);
                break;
            case 2:
                mode.check(R.id.rbtnRoom);
                profileRadio.setChecked(false);
                break;
            case 3:
                mode.check(R.id.rbtnNight);
                profileRadio.setChecked(false);
                break;
            case 4:
                mode.check(R.id.rbtnHome);
                profileRadio.setChecked(false);
                break;
            case 5:
                profileRadio.setChecked(true);
                mode.clearCheck();
                break;
        }
        // The preset row is hidden only in profile mode 5; any other value, including one the
        // switch above did not match, shows it.
        if (this.prefs.getMode() == 5) {
            modeRow.setVisibility(View.GONE);
        } else {
            modeRow.setVisibility(View.VISIBLE);
        }
        // The listeners are attached after the initial check state is set, so restoring the mode
        // does not run them.
        mode.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        this.profileRadio.setOnCheckedChangeListener(new ProfileRadioListener(this, mode, 1));

        // -------- Свой голос ------------------
        this.ownSwitch = (SwitchCompat) view.findViewById(R.id.swcOwnVoice);

        permissionHelper.getClass();
        // Without a subscription the own-voice flag is reset before the switch reads it, so the
        // switch starts off.
        if (!SubscriptionManager.isSubscribed()) {
            prefs.setOwnFlag(false);
        }

        // Unboxing throws NullPointerException if ownVoice holds no value; the same holds for the
        // other Boolean LiveData reads below.
        this.ownSwitch.setChecked((Boolean) this.prefs.ownVoice.getValue());
        this.ownSwitch.setOnCheckedChangeListener(new SettingsCheckListener(this, 2));

        ((ConstraintLayout) view.findViewById(R.id.lnlBudProfiles)).setOnClickListener(
                new SettingsClickListener(this, 1));
        SwitchCompat swcFrequency = (SwitchCompat) view.findViewById(R.id.swcFrequency);

        permissionHelper.getClass();
        if (!SubscriptionManager.isSubscribed()) {
            // Writes both the LiveData and the preference key that SettingsCheckListener kind 3
            // uses, so the two stay in step.
            prefs.frequencyCompression.setValue(false);
            prefs.prefs.edit().putBoolean("Shared Preference Frequency Compression", false).apply();
        }

        swcFrequency.setChecked((Boolean) this.prefs.frequencyCompression.getValue());
        swcFrequency.setOnCheckedChangeListener(new SettingsCheckListener(this, 3));
        SwitchCompat swcDinamic = (SwitchCompat) view.findViewById(R.id.swcDinamic);

        permissionHelper.getClass();
        if (!SubscriptionManager.isSubscribed()) {
            prefs.dynamicThresholds.setValue(false);
            prefs.prefs.edit().putBoolean("Shared Preference Dynamic Tresholds", false).apply();
        }

        swcDinamic.setChecked((Boolean) this.prefs.dynamicThresholds.getValue());
        swcDinamic.setOnCheckedChangeListener(new SettingsCheckListener(this, 4));
        this.gainSeekBar = (LinearSeekBar) view.findViewById(R.id.gainseek);
        // The bar is editable only while the gain is unlocked; SettingsCheckListener kind 5 keeps
        // this in step afterwards.
        this.gainSeekBar.setEnabled(!this.prefs.gainLocked);

        // Output gain is a fraction of the bar's maximum: with a maximum of 100, a gain of 0.5
        // gives progress 50, and the int cast truncates, so 0.257 gives 25.
        this.gainSeekBar.setProgress((int) (this.prefs.getOutputGain() * this.gainSeekBar.getMax()));
        this.gainSeekBar.setOnSeekBarChangeListener(this.seekListener);
        SwitchCompat lockGain = (SwitchCompat) view.findViewById(R.id.gainOnOff);
        lockGain.setChecked(this.prefs.gainLocked);
        lockGain.setOnCheckedChangeListener(new SettingsCheckListener(this, 5));
        this.rangeSeekBar = (LinearSeekBar) view.findViewById(R.id.rangeseek);
        this.rangeSeekBar.setEnabled(this.prefs.denoiserFlag);
        // Progress is one less than the stored denoiser value, so a value of 1 sits at progress 0.
        this.rangeSeekBar.setProgress(this.prefs.denoiserValue - 1);
        this.rangeSeekBar.setOnSeekBarChangeListener(this.seekListener);
        SwitchCompat lockRange = (SwitchCompat) view.findViewById(R.id.rangeOnOff);
        lockRange.setChecked(this.prefs.denoiserFlag);
        lockRange.setOnCheckedChangeListener(new SettingsCheckListener(this, 6));
        SwitchCompat lockAfs = (SwitchCompat) view.findViewById(R.id.afsOnOff);
        lockAfs.setChecked(this.prefs.getAfs());
        lockAfs.setOnCheckedChangeListener(new SettingsCheckListener(this, 7));
        this.profileSwitch = (SwitchCompat) view.findViewById(R.id.tb_profile);
        // The profile switch is usable only when the effect has a current profile and profiles are
        // enabled in the settings.
        boolean b = MediaManager.INSTANCE.getBelraroEffect().getCurrentProfile() != null && this.prefs.profileEnabled;
        this.profileSwitch.setEnabled(b);
        // This switch and the own-voice switch both read ownVoice, but this one writes it through
        // kind 0 with postValue.
        this.profileSwitch.setChecked((Boolean) this.prefs.ownVoice.getValue());
        this.profileSwitch.setOnCheckedChangeListener(new SettingsCheckListener(this, 0));
        SwitchCompat swcReverberation = (SwitchCompat) view.findViewById(R.id.swcReverberation);
        swcReverberation.setChecked((Boolean) this.prefs.rsEnabled.getValue());
        swcReverberation.setOnCheckedChangeListener(new SettingsCheckListener(this, 1));
        // values in [-1, 1] are mapped onto the seek bar range
        LinearSeekBar seekBalans = (LinearSeekBar) view.findViewById(R.id.balansSeekBar);
        // With a maximum of 100, a balance of -1 gives 0, 0 gives 50 and 0.5 gives 75; treble and
        // bass below use the same mapping.
        seekBalans.setProgress((int) ((this.prefs.getBalance() + 1.0d) * ((double) seekBalans.getMax()) / 2.0d));
        seekBalans.setOnSeekBarChangeListener(this.seekListener);
        LinearSeekBar seekTreble = (LinearSeekBar) view.findViewById(R.id.trebleSeekBar);
        seekTreble.setProgress((int) ((this.prefs.getTreble() + 1.0d) * ((double) seekTreble.getMax()) / 2.0d));
        seekTreble.setOnSeekBarChangeListener(this.seekListener);
        LinearSeekBar seekBass = (LinearSeekBar) view.findViewById(R.id.bassSeekBar);
        seekBass.setProgress((int) ((this.prefs.getBass() + 1.0d) * ((double) seekBass.getMax()) / 2.0d));
        seekBass.setOnSeekBarChangeListener(this.seekListener);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        permissionHelper.getClass();
        // Checked again on each resume, so a subscription that lapsed while the screen was away
        // turns own voice off.
        boolean subscribed = SubscriptionManager.isSubscribed();
        AppSettings appSettings = this.prefs;
        if (!subscribed) {
            appSettings.setOwnFlag(false);
        }

        // The listener is already attached here, so if the value differs from the switch state,
        // SettingsCheckListener kind 2 runs with its access check.
        this.ownSwitch.setChecked((Boolean) appSettings.ownVoice.getValue());
        BillingViewModel viewModel = this.profileViewModel;
        GlobalScope scope = GlobalScope.INSTANCE;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The refresh coroutine runs in GlobalScope on the default dispatcher, so it is not
        // cancelled when this fragment stops; it uses profileViewModel, which is set in
        // onCreateView.
        KotlinHelpers.launch(scope, dispatcher, new RefreshSubscription(viewModel.repository, null), 2);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 18281 comes back from the profile list opened by onCreate or by SettingsClickListener
        // kind 0; only result 17908 has an effect, switching on the host's home radio, and this
        // request never reaches super.
        if (requestCode == 18281) {
            if (resultCode == 17908) {
                MainActivity activity = (MainActivity) this.host;
                CompoundButton compoundButton = activity.rbtnHome;
                if (compoundButton != null) {
                    compoundButton.setChecked(true);
                    return;
                } else {
                    // The helper throws for an uninitialized rbtnHome, so the line after it is
                    // never reached.
                    KotlinHelpers.throwUninitializedPropertyAccessException("rbtnHome");
                    throw null;
                }
            }
            return;
        }

        if (requestCode == 18280) {
            // Only result code 0 checks the profile radio and starts the profile stored in
            // pendingProfile; other results are ignored.
            if (resultCode == 0) { // start profile
                this.profileRadio.setChecked(true);
                MediaManager.INSTANCE.getBelraroEffect().startProfile(this.pendingProfile);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public RadioButton profileRadio;
    public boolean skipUncheck;
    /**
     * Read in onActivityResult when request 18280 returns with result 0, then passed to
     * startProfile; it is not assigned anywhere in this class.
     */
    public String pendingProfile;

    @Override
    public final void setupToolbar() {
        // Requires the hosting context to be a ToolbarActivity; the cast fails otherwise.
        ToolbarActivity toolbar = ((ToolbarActivity) getContext());
        toolbar.setToolbarButtons(false, false, false);
        toolbar.setTitle2(R.string.Settings);
        toolbar.setToolbarVisible(true);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.settings_background));
    }
}
