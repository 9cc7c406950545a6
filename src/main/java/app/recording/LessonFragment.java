/*
 * Drives the lesson screen: it shows the selected profile, the lesson thumbnail and title, step
 * buttons, a play toggle, an ear toggle, a gain seek bar and a circular playback progress ring. In
 * onCreate it fetches the activity-scoped RecordViewModel and picks the current profile, which
 * onCreateView needs, so onCreate must run first. LessonDataObserver reacts to index and
 * completion changes. LessonNavClickListener and LessonToggleListener handle clicks and toggles.
 * While the fragment is resumed, ProgressTicker reschedules itself on the shared handler to
 * refresh the ring, and a second ProgressTicker dims the overlay after a delay. Back and refresh
 * both hand control to the hosting lessons activity.
 */
package app.recording;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.base.BaseFragment;
import app.icons.IconResources;
import app.observers.LessonHost;
import app.observers.RecordViewModel;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;
import com.evnovio.belraro.gui.customView.CircularSeekBar;
import com.evnovio.belraro.gui.customView.ProgressCircular;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.petralex.R;

import androidx.core.content.res.ResourcesCompat;

import helpers.SharedViewModels;

import java.util.List;

import listeners.SeekBarChangeListener;

import runtime.Intrinsics;

import settings.AppSettings;

public final class LessonFragment extends BaseFragment {
    /**
     * Listeners and runnables in this package assign this value to a local and never read it.
     */
    public static final int STATE_NONE;
    public ToggleButton autoPlayToggle;
    public View dimOverlay;
    public ProgressCircular circularProgress;
    public LessonHost hostActivity;
    public RecordViewModel sharedViewModel;
    public Profile profile;
    public CircularSeekBar seekBar;
    public ImageView thumbnail;
    public TextView titleText;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    /**
     * Shared settings object, read for the ear toggle and the gain bar and written by the ear
     * toggle listener.
     */
    public final AppSettings playbackSettings;
    /**
     * Period of the progress ring refresh in milliseconds, used for the first post in onResume and
     * for every repost by the ticker itself.
     */
    public final long updateIntervalMs;
    public final Handler handler;
    /**
     * Kept as a field because it reposts this same instance, which lets onPause stop the loop with
     * removeCallbacks.
     */
    public final ProgressTicker progressTicker;

    static {
        STATE_NONE = 0;
    }

    public LessonFragment() {
        this.playbackSettings = AppSettings.INSTANCE;
        this.updateIntervalMs = 100L;
        this.handler = new Handler();
        this.progressTicker = new ProgressTicker(this, 0);
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // This cast fails for any host that does not implement LessonHost. Other classes later
        // cast the same object to LessonsActivity.
        this.hostActivity = (LessonHost) context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model is scoped to the activity, so this fragment shares profile list, index,
        // player and playback state with the activity and with VideoFragment.
        this.sharedViewModel = (RecordViewModel) SharedViewModels.getViewModel(requireActivity(), RecordViewModel.class);
        Object object = this.sharedViewModel.profilesLive.getValue();
        Intrinsics.checkNotNull(object);
        List list = (List) object;
        RecordViewModel viewModel = this.sharedViewModel;
        Intrinsics.checkNotNull(viewModel);
        // Requires profilesLive to already hold a list in which currentIndex is in range;
        // otherwise checkNotNull or get throws.
        this.profile = (Profile) list.get(viewModel.currentIndex);
        viewModel = this.sharedViewModel;
        Intrinsics.checkNotNull(viewModel);
        // Kind 0 observes the lesson index and kind 1 observes the completion flag; see
        // LessonDataObserver.
        viewModel.indexLive.observe(this, new LessonDataObserver(this, 0));
        viewModel = this.sharedViewModel;
        Intrinsics.checkNotNull(viewModel);
        viewModel.completedLive.observe(this, new LessonDataObserver(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(2131624053, viewGroup, false);
        ImageView bluetoothIcon = (ImageView) view.findViewById(2131427811);
        Profile profile = this.profile;
        Intrinsics.checkNotNull(profile);
        // The icon is visible (0) only when the device name matches that exact string; otherwise
        // it is invisible (4) but still takes up layout space.
        bluetoothIcon.setVisibility(Intrinsics.areEqual(profile.getDeviceName(), "Bluetooth Name") ? 0 : 4);
        ImageView flagIcon = (ImageView) view.findViewById(2131427825);
        profile = this.profile;
        Intrinsics.checkNotNull(profile);
        flagIcon.setVisibility(profile.getFlagBelraro() ? 0 : 4);
        ImageView profileImage = (ImageView) view.findViewById(2131427860);
        Resources resources = getResources();
        profile = this.profile;
        Intrinsics.checkNotNull(profile);
        int icon = IconResources.getIcon(profile.getImageNumber(), true);
        profileImage.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null));
        view.findViewById(2131427925).setOnClickListener(new LessonNavClickListener(this, 0));
        ToggleButton settingsToggle = (ToggleButton) view.findViewById(2131428328);
        AppSettings settings = this.playbackSettings;
        settingsToggle.setChecked(settings.getRightEarEnabled());
        // Kind 0 maps checked to ear mode 2 and unchecked to 4.
        settingsToggle.setOnCheckedChangeListener(new LessonToggleListener(this, 0));
        this.thumbnail = (ImageView) view.findViewById(2131427867);
        this.titleText = (TextView) view.findViewById(2131428518);
        ImageButton rewind = (ImageButton) view.findViewById(2131427482);
        this.rewindButton = rewind;
        Intrinsics.checkNotNull(rewind);
        // Both step buttons start out invisible. The index observer later decides which ones to
        // show.
        rewind.setVisibility(4);
        View rewindView = this.rewindButton;
        Intrinsics.checkNotNull(rewindView);
        rewindView.setOnClickListener(new LessonNavClickListener(this, 1));
        ImageButton forward = (ImageButton) view.findViewById(2131427494);
        this.forwardButton = forward;
        Intrinsics.checkNotNull(forward);
        forward.setVisibility(4);
        View forwardView = this.forwardButton;
        Intrinsics.checkNotNull(forwardView);
        forwardView.setOnClickListener(new LessonNavClickListener(this, 2));
        ToggleButton playToggle = (ToggleButton) view.findViewById(2131428330);
        this.autoPlayToggle = playToggle;
        Intrinsics.checkNotNull(playToggle);
        RecordViewModel viewModel = this.sharedViewModel;
        Intrinsics.checkNotNull(viewModel);
        // The initial state comes from the player before the listener is attached, so this
        // setChecked does not call setPlaying.
        playToggle.setChecked(viewModel.isPlaying());
        CompoundButton toggle = this.autoPlayToggle;
        Intrinsics.checkNotNull(toggle);
        toggle.setOnCheckedChangeListener(new LessonToggleListener(this, 1));
        this.dimOverlay = view.findViewById(2131427919);
        ProgressCircular circular = (ProgressCircular) view.findViewById(R.id.progress_circular);
        this.circularProgress = circular;
        Intrinsics.checkNotNull(circular);
        // The ring scale matches ProgressTicker, which reports progress in thousandths of the
        // duration.
        circular.setProgressMax(1000);
        CircularSeekBar bar = (CircularSeekBar) view.findViewById(2131427592);
        this.seekBar = bar;
        Intrinsics.checkNotNull(bar);
        double fraction = settings.getOutputGain();
        ProgressBar progressBar = this.seekBar;
        Intrinsics.checkNotNull(progressBar);
        // Gain is stored as a fraction of the bar's maximum: a gain of 0.25 with a max of 200 puts
        // the thumb at 50. The cast truncates.
        bar.setProgress((int) (fraction * progressBar.getMax()));
        CircularSeekBar listenedBar = this.seekBar;
        Intrinsics.checkNotNull(listenedBar);
        listenedBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 1));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Handler handler = this.handler;
        // Starts the self-rescheduling progress loop, which onPause stops.
        handler.postDelayed(this.progressTicker, this.updateIntervalMs);
        RecordViewModel viewModel = this.sharedViewModel;
        Intrinsics.checkNotNull(viewModel);
        boolean playing = viewModel.isPlaying();
        CompoundButton toggle = this.autoPlayToggle;
        Intrinsics.checkNotNull(toggle);
        // Playback may have changed while the fragment was paused, so the toggle is synced only
        // when it differs; setChecked then fires the listener exactly once and consumes the tag.
        if (playing != toggle.isChecked()) {
            View toggleView = this.autoPlayToggle;
            Intrinsics.checkNotNull(toggleView);
            toggleView.setTag(Boolean.TRUE);
            ToggleButton button = this.autoPlayToggle;
            Intrinsics.checkNotNull(button);
            RecordViewModel current = this.sharedViewModel;
            Intrinsics.checkNotNull(current);
            button.setChecked(current.isPlaying());
        }
        View overlay = this.dimOverlay;
        Intrinsics.checkNotNull(overlay);
        // The overlay returns to full opacity on each resume, and the kind-1 ticker dims it to 0.3
        // three seconds later.
        overlay.setAlpha(1.0f);
        handler.postDelayed(new ProgressTicker(this, 1), 3000L);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removes only pending runs of the looping ticker instance; overlay dimming tickers are
        // posted as new objects.
        this.handler.removeCallbacks(this.progressTicker);
    }

    @Override
    public final boolean consumesBackPress() {
        // Back is always consumed, and the host advances past the lesson in the same way a true
        // completion flag does.
        LessonHost lessonHost = this.hostActivity;
        Intrinsics.checkNotNull(lessonHost);
        ((LessonsActivity) lessonHost).completeLessonAndAdvance();
        return true;
    }

    @Override
    public final void onRefresh() {
        LessonHost lessonHost = this.hostActivity;
        Intrinsics.checkNotNull(lessonHost);
        ((LessonsActivity) lessonHost).completeLessonAndAdvance();
    }

    /**
     * The lesson screen adds nothing to the toolbar.
     */
    @Override
    public final void setupToolbar() {
    }
}
