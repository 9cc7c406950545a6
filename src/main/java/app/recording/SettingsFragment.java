/*
 * Edits the values in AppSettings.INSTANCE: a mode chosen by a radio group (modes 1 to 4) or a
 * separate stop radio (mode 5), an output gain bar with a lock switch, a denoiser bar with its own
 * switch, and three bars for balance, treble and bass. The controls are first set from the current
 * settings. The listener objects receive this fragment only afterwards, so the initial setup does
 * not trigger them. viewModel.settingsChanged is registered with the view's lifecycle owner.
 * hideTimer runs a delayed task only when the view model reports saved state, and it is cancelled
 * on pause, Back and refresh. Back and refresh then ask the activity to select its first option.
 */
package app.recording;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import app.base.BaseFragment;
import app.observers.DelayedTask;
import app.observers.ObserverDispatcher;
import app.observers.RecordViewModel;
import app.observers.SettingsCallback;
import listeners.SeekListener;
import settings.AppSettings;
import helpers.SharedViewModels;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;
import com.evnovio.belraro.gui.customView.LinearSeekBar;

public final class SettingsFragment extends BaseFragment
{
    public static final int STABILITY = 0;

    /**
     * This is the delay handed to hideTimer when it is built in onCreateView.
     */
    public final long delayMillis = 100;
    /**
     * One listener instance, built with this fragment and 3, is attached to all five seek bars.
     */
    public final SeekListener seekListener =
            new SeekListener(this, 3);

    public LinearSeekBar firstSeekBar;
    public LinearSeekBar secondSeekBar;
    public View stopRow;
    public RadioButton stopRadio;

    public final AppSettings settings = AppSettings.INSTANCE;

    public SettingsCallback callback;
    public RecordViewModel viewModel;
    /**
     * hideTimer is created in onCreateView, so back or refresh before the view exists would find
     * it null.
     */
    public DelayedTask hideTimer;

    public boolean dirty;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement SettingsCallback; later casts also require it to be a
        // LessonsActivity.
        callback = (SettingsCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        viewModel = (RecordViewModel) SharedViewModels.getViewModel(
                requireActivity(),
                RecordViewModel.class
        );
    }

    @Override
    public void setupToolbar()
    {
    }

    @Override
    public boolean consumesBackPress()
    {
        // The timer is cancelled before control passes to the activity, so the delayed task does
        // not fire after the screen is left.
        hideTimer.cancel();
        ((LessonsActivity) callback).selectFirstOption();
        return true;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    )
    {
        View root = inflater.inflate(
                R.layout.belraro_recording_fragment_settings,
                container,
                false
        );

        stopRow = root.findViewById(R.id.stop_layout);
        stopRadio = root.findViewById(R.id.radio_stop);

        RadioGroup radioGroup = root.findViewById(R.id.radio_group);

        // Modes 1 to 4 check one button in the group and uncheck stop. Mode 5 checks stop and
        // clears the group. Any other value leaves both as inflated.
        switch (settings.getMode())
        {
            case 1:
                radioGroup.check(R.id.radio_400);
                stopRadio.setChecked(false);
                break;

            case 2:
                radioGroup.check(R.id.radio_800);
                stopRadio.setChecked(false);
                break;

            case 3:
                radioGroup.check(R.id.radio_1600);
                stopRadio.setChecked(false);
                break;

            case 4:
                radioGroup.check(R.id.radio_3200);
                stopRadio.setChecked(false);
                break;

            case 5:
                stopRadio.setChecked(true);
                radioGroup.clearCheck();
                break;
        }

        // In mode 5 the row holding the stop control is hidden, even though its radio was just
        // checked.
        if (settings.getMode() == 5) {
            stopRow.setVisibility(View.GONE);
        } else {
            stopRow.setVisibility(View.VISIBLE);
        }

        // These listeners are attached after the check calls above, so those setup changes do not
        // reach them.
        radioGroup.setOnCheckedChangeListener(new RadioGroupListener(this, 0));
        stopRadio.setOnCheckedChangeListener(new StopRadioListener(this, radioGroup, 0));

        firstSeekBar = root.findViewById(R.id.seekBar_first);
        // The gain bar is disabled while gainLocked is set, and the lock switch below shows the
        // same flag.
        firstSeekBar.setEnabled(!settings.gainLocked);
        // Gain is a fraction of the bar's maximum, truncated. For example, gain 0.5 with max 100
        // gives progress 50.
        firstSeekBar.setProgress((int) (settings.getOutputGain() * firstSeekBar.getMax()));

        firstSeekBar.setOnSeekBarChangeListener(seekListener);

        SwitchCompat firstSwitch = root.findViewById(R.id.switch_first);
        firstSwitch.setChecked(settings.gainLocked);
        firstSwitch.setOnCheckedChangeListener(new ToggleListener(this, 0));

        secondSeekBar = root.findViewById(R.id.seekBar_second);
        // The denoiser bar is usable only while denoiserFlag is set.
        secondSeekBar.setEnabled(settings.denoiserFlag);
        // Progress is one below the stored value, so value 1 maps to 0 and value 3 to 2.
        secondSeekBar.setProgress(settings.denoiserValue - 1);

        secondSeekBar.setOnSeekBarChangeListener(seekListener);

        SwitchCompat secondSwitch = root.findViewById(R.id.switch_second);
        secondSwitch.setChecked(settings.denoiserFlag);
        secondSwitch.setOnCheckedChangeListener(new ToggleListener(this, 1));

        // values in [-1, 1] are mapped onto the bar range
        LinearSeekBar bar1 = root.findViewById(R.id.seekBar_1);
        // For example, with max 100: balance -1 gives 0, balance 0 gives 50, and balance 1 gives
        // 100. The cast truncates, so -0.33 gives 33.
        bar1.setProgress(
                (int) ((settings.getBalance() + 1.0)
                        * bar1.getMax()
                        / 2.0)
        );

        bar1.setOnSeekBarChangeListener(seekListener);

        LinearSeekBar bar2 = root.findViewById(R.id.seekBar_2);
        bar2.setProgress(
                (int) ((settings.getTreble() + 1.0)
                        * bar2.getMax()
                        / 2.0)
        );

        bar2.setOnSeekBarChangeListener(seekListener);

        LinearSeekBar bar3 = root.findViewById(R.id.seekBar_3);
        bar3.setProgress(
                (int) ((settings.getBass() + 1.0)
                        * bar3.getMax()
                        / 2.0)
        );

        bar3.setOnSeekBarChangeListener(seekListener);

        // Using the view lifecycle owner ties this registration to the current view, which is
        // recreated on each onCreateView.
        viewModel.settingsChanged.e(
                getViewLifecycleOwner(),
                new ObserverDispatcher(this, 4)
        );

        // The task is built with this fragment and 22.
        hideTimer = new DelayedTask(new androidx.activity.k_2(this, 22), delayMillis);

        // The timer starts only when the view model reports saved state; otherwise it stays idle
        // until cancelled.
        if (viewModel.hasSavedState()) {
            hideTimer.start();
        }

        return root;
    }

    @Override
    public void onRefresh()
    {
        // Refresh behaves like Back: it stops the timer, then selects the first option.
        hideTimer.cancel();
        ((LessonsActivity) callback).selectFirstOption();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Cancelling on pause keeps the delayed task from running while the screen is in the
        // background.
        hideTimer.cancel();
    }
}
