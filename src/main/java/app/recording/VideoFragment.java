/*
 * Plays one lesson video inside the lessons activity, with overlay controls, a scrolling
 * description, profile and ear toggles and a gain seek bar. In onCreate it takes the shared
 * RecordViewModel, picks the profile, derives a day number from the lesson index and may record it
 * with VideoDayTracker. onResume either reattaches the player kept in the view model or builds,
 * prepares and stores a new one. PlayerClickListener, PlayerDataObserver and the two DelayedTask
 * timers running ViewUpdater show and hide controls, sync text scrolling and update the activity's
 * progress bar. Back, refresh and the finished flag all release the player and return the activity
 * to the lesson start.
 */
package app.recording;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.x1_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;
import app.base.ToolbarActivity;
import app.observers.DelayedTask;
import app.observers.PlayVideoListener;
import app.observers.PlaybackListener;
import app.observers.PlaybackTicker;
import app.observers.RecordViewModel;
import app.observers.VideoDayTracker;

import audio.belraro.BelraroAudioHandler;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;
import com.evnovio.belraro.gui.customView.CircularSeekBar;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.profile.Profile;

import extractor.ExtractorSet;

import helpers.SharedViewModels;

import java.util.List;

import listeners.SeekBarChangeListener;

import playback.PlayerFactory;
import playback.VideoPlayer;

import runtime.Intrinsics;

import settings.AppSettings;

import source.ProgressiveSource;

import tracks.TrackChooser;

import upstream.RetryPolicy;
import upstream.SourceFactory;

import util.UserAgents;

import app.storage.VideoFiles;

public class VideoFragment extends BaseFragment {
    public View tapArea;
    /**
     * Runs ViewUpdater kind 1 after 200 ms to update the activity's progress bar; started in
     * onResume and cancelled in onPause and on finish.
     */
    public DelayedTask resumeDelayTimer;
    /**
     * Runs ViewUpdater kind 0 after 3000 ms to hide the controls; restarted by each tap on them.
     */
    public DelayedTask hideTimer;
    public PlayVideoListener playVideoListener;
    public RecordViewModel viewModel;
    public Profile profile;
    public Button toggleButton;
    public TextView descriptionText;
    public PlayerView playerView;
    public CircularSeekBar seekBar;
    public ConstraintLayout rootLayout;
    public final AppSettings playbackSettings;
    /**
     * Set in onCreate. It chooses the description string in onCreateView and the tracked video
     * day.
     */
    public int dayNumber;

    public VideoFragment() {
        this.playbackSettings = AppSettings.INSTANCE;
        this.dayNumber = 0;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof PlayVideoListener)) {
            // Attaching to a host that does not implement PlayVideoListener fails straight away.
            // Later code additionally casts the same host to LessonsActivity.
            throw new RuntimeException(context.toString() + " must implement IPlayVideoListener");
        }
        this.playVideoListener = (PlayVideoListener) context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = (RecordViewModel) SharedViewModels.getViewModel(requireActivity(), RecordViewModel.class);
        // Requires profilesLive to hold a list in which currentIndex is in range.
        this.profile = (Profile) ((List) this.viewModel.profilesLive.getValue()).get(this.viewModel.currentIndex);
        RecordViewModel viewModel = this.viewModel;
        // The day counts from the end of the lesson list: with lessonIndex 9 and 10 lessons,
        // dayNumber is 0 and day is 1.
        int n = this.dayNumber = viewModel.lessonIndex - ((List) viewModel.lessonsLive.getValue()).size() + 1;
        VideoDayTracker tracker = VideoDayTracker.INSTANCE;
        int day = n + 1;
        // Only days 1 to 3 are recorded, and only when they are later than the stored one, so the
        // saved value never goes backwards. With lastDay 1, day 2 is saved and day 1 is ignored.
        if (day > 0 && day <= 3 && day > tracker.lastDay) {
            tracker.lastDay = day;
            tracker.refreshDays();
            tracker.prefs.edit().putInt("LAST_VIDEO_DAY", tracker.lastDay).apply();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(2131624191, viewGroup, false);
        (this.playerView = (PlayerView) view.findViewById(2131428113)).setResizeMode(4);
        this.playerView.setShowBuffering(2);
        this.playerView.setShutterBackgroundColor(-16777216);
        this.playerView.setUseController(false);
        this.descriptionText = (TextView) view.findViewById(2131428353);
        // Builds a string resource name with a two-digit day: dayNumber 3 gives "vl01_s03" and
        // dayNumber 12 gives "vl01_s12".
        String textName = new StringBuilder(this.dayNumber < 10 ? "vl01_s0" : "vl01_s").append(this.dayNumber).toString();
        this.descriptionText.setText(ExtApplication.getAppContext().getResources()
                .getIdentifier(textName, "string", ExtApplication.getAppContext().getPackageName()));
        // Lets the description scroll on its own; PlayerDataObserver kind 1 also scrolls it from
        // scrollLive.
        this.descriptionText.setMovementMethod(new ScrollingMovementMethod());
        this.rootLayout = (ConstraintLayout) view.findViewById(2131428112);
        (this.tapArea = view.findViewById(2131428246)).setOnClickListener(new PlayerClickListener(this, 0));
        this.toggleButton = (Button) view.findViewById(2131428330);
        View button;
        int background;
        // The button background starts in step with the current playback state, using the same two
        // drawables as PlayerClickListener kind 1.
        if (this.viewModel.isPlaying()) {
            button = this.toggleButton;
            background = 2131231527;
        } else {
            button = this.toggleButton;
            background = 2131231529;
        }
        button.setBackgroundResource(background);
        this.toggleButton.setOnClickListener(new PlayerClickListener(this, 1));
        ImageButton profileButton = (ImageButton) view.findViewById(2131427860);
        Context context = requireActivity();
        int imageNumber = this.profile.getImageNumber();
        Context appContext = ExtApplication.getAppContext();
        // Resolves the profile image by name, for example image number 3 gives "svg_profile_a_3".
        // getIdentifier returns 0 when no drawable has that name, which is turned into an
        // exception here.
        int identifier = appContext.getResources()
                .getIdentifier("svg_profile_a_" + imageNumber, "drawable", appContext.getPackageName());
        if (identifier == 0) {
            throw new IllegalArgumentException("No resource drawable found with name svg_profile_a_" + imageNumber);
        }
        profileButton.setImageDrawable(context.getDrawable(identifier));
        profileButton.setOnClickListener(new PlayerClickListener(this, 2));
        ToggleButton settingsToggle = (ToggleButton) view.findViewById(2131428328);
        AppSettings settings = this.playbackSettings;
        settingsToggle.setChecked(settings.getRightEarEnabled());
        // Checked maps to ear mode 2 and unchecked maps to 4, the same as LessonToggleListener
        // kind 0.
        settingsToggle.setOnCheckedChangeListener((toggle, checked) -> settings.setEarMode(checked ? 2 : 4));
        (this.seekBar = (CircularSeekBar) view.findViewById(2131427592))
                .setProgress((int) (settings.getOutputGain() * this.seekBar.getMax()));
        this.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 2));
        // These observers are tied to the view lifecycle, so they stop with the view and never
        // touch destroyed widgets.
        this.viewModel.finishedLive.observe(getViewLifecycleOwner(), new PlayerDataObserver(this, 0));
        this.resumeDelayTimer = new DelayedTask(new ViewUpdater(this, 1), 200L);
        this.viewModel.scrollLive.observe(getViewLifecycleOwner(), new PlayerDataObserver(this, 1));
        this.descriptionText.setOnTouchListener(new x1_2(this, 1));
        this.hideTimer = new DelayedTask(new ViewUpdater(this, 0), 3000L);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Videos are numbered from 1, one above the lesson index; an empty path closes the
        // activity with a toast instead of playing.
        String path = VideoFiles.pathFor(this.viewModel.lessonIndex + 1);
        if (path.isEmpty()) {
            Toast.makeText(requireActivity(), 2131952769, 0).show();
            requireActivity().finish();
            return;
        }
        RecordViewModel viewModel = this.viewModel;
        PlayerView playerView = this.playerView;
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        VideoPlayer player = viewModel.player;
        // A player kept in the view model survives fragment recreation and is only reattached to
        // the view, so playback position and the progress task carry over.
        if (player != null) {
            playerView.setPlayer(player);
        } else {
            Object profiles = viewModel.profilesLive.getValue();
            Intrinsics.checkNotNull(profiles);
            Profile profile = (Profile) ((List) profiles).get(viewModel.currentIndex);
            Context context = ExtApplication.getAppContext();
            (viewModel.player = PlayerFactory.newInstance(context, new BelraroAudioHandler(context, profile), new TrackChooser()))
                    .addListener(new PlaybackListener(viewModel));
            playerView.setPlayer(viewModel.player);
            VideoPlayer created = viewModel.player;
            Intrinsics.checkNotNull(created);
            created.setRepeatMode(2);
            Context appContext = ExtApplication.getAppContext();
            SourceFactory sourceFactory = new SourceFactory(appContext,
                    UserAgents.of(appContext, ExtApplication.getAppContext().getPackageName()));
            RetryPolicy retryPolicy = new RetryPolicy(0);
            Uri uri = Uri.parse(path);
            ExtractorSet extractors = new ExtractorSet();
            // The file at the path is streamed through a progressive source and prepared straight
            // away, so playback state is ready before the user presses play.
            ProgressiveSource source = new ProgressiveSource(uri, sourceFactory, extractors, retryPolicy, null, 1048576, null);
            VideoPlayer prepared = viewModel.player;
            Intrinsics.checkNotNull(prepared);
            prepared.prepare(source);
            // scrollLive is seeded for the fresh player, and its progress task is created here,
            // once per player, with the view model's own delay.
            viewModel.scrollLive.k(0);
            viewModel.progressTask = new DelayedTask(new PlaybackTicker(viewModel, 0), viewModel.delayMs);
        }
        // Both timers are cancelled in onPause, so they only run while the fragment is resumed.
        this.hideTimer.schedule();
        this.resumeDelayTimer.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.hideTimer.cancel();
        this.resumeDelayTimer.cancel();
    }

    @Override
    public final boolean consumesBackPress() {
        // Back is always consumed: the player is released and the activity returns to the lesson
        // start, the same as refresh and the finished flag.
        this.viewModel.releasePlayer();
        ((LessonsActivity) this.playVideoListener).resetToLessonStart();
        return true;
    }

    @Override
    public final void onRefresh() {
        this.viewModel.releasePlayer();
        ((LessonsActivity) this.playVideoListener).resetToLessonStart();
    }

    @Override
    public final void setupToolbar() {
        ((ToolbarActivity) getActivity()).setToolbarButtons(true, false, false);
    }
}
