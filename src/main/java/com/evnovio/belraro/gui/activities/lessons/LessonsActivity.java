/*
 * Hosts the lessons section and switches between a lesson list, audio playback of one lesson, a
 * video lesson screen and a video screen. Each switch stores a mode number (0 to 3) and replaces
 * the fragment. A RecordViewModel shared with those fragments holds the lists, the selected
 * indices, the current lesson and the player, and every method reads it from the field.
 * startLessonPlayback builds a player for the selected profile from one playlist entry per lesson
 * file and resumes after the last reached file. Lesson steps are reported to Analytics. On
 * destroy, a subscription state other than 1 clears the subscribed setting and moves player types
 * 5 and 6 back to 4.
 */
package com.evnovio.belraro.gui.activities.lessons;

import analytics.Analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.h1_2;

import audio.belraro.BelraroAudioHandler;

import app.base.ToolbarActivity;

import app.billing.SubscriptionManager;

import com.facebook.g0_2;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.billing.Subscription;
import com.evnovio.belraro.models.profile.Profile;
import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.util.List;

import app.observers.LessonsCallback;
import app.observers.LessonHost;
import app.observers.VideoPagerCallback;
import app.observers.SettingsCallback;
import app.observers.LessonCheckListener;
import app.observers.PlayVideoListener;
import app.observers.LessonPagerCallback;
import app.observers.RecordListener;
import app.observers.LessonObserver;
import app.observers.ProgressListener;
import app.observers.RecordViewModel;

import com.evnovio.belraro.dataBase.Lesson;

import content.LessonAssets;

import extractor.ExtractorSet;

import lessonfiles.LessonPreferences;

import app.recording.LessonFragment;
import app.recording.LessonsFragment;
import app.recording.VideoLessonFragment;
import app.recording.VideoFragment;

import playback.PlayerFactory;
import playback.VideoPlayer;

import source.ProgressiveSource;

import tracks.TrackChooser;

import upstream.RetryPolicy;
import upstream.SourceFactory;

import util.UserAgents;

import settings.AppSettings;

import app.icons.AppUtils;
import app.icons.IconResources;

import za.s0_2;

public final class LessonsActivity extends ToolbarActivity implements LessonsCallback, PlayVideoListener, LessonPagerCallback, LessonHost, SettingsCallback, RecordListener, VideoPagerCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The lesson container is shown by showLessonView and hidden by resetToLessonStart.
     */
    public View lessonContainer;
    public ProgressBar progressBar;
    public RadioButton secondOptionButton;
    /**
     * Assigned in onCreate. Each method checks it for null and, if null, calls s0_2.P0 with
     * "sharedViewModel" and throws.
     */
    public RecordViewModel sharedViewModel;
    /**
     * Written next to every replaceFragment: 0 for LessonsFragment, 1 for LessonFragment, 2 for
     * VideoLessonFragment and 3 for VideoFragment.
     */
    public int currentMode;
    public RadioButton firstOptionButton;
    /**
     * This is read from ExtApplication.instance when the activity object is constructed, so that
     * instance must exist by then.
     */
    public final SubscriptionManager billingManager = ExtApplication.instance.appComponent;

    /**
     * Reports the current lesson as a 1-based number along with its progress, or -1 when no lesson
     * is set. It then advances the view model and returns to the list. For example, lessonIndex 2
     * with progress 4 reports lesson 3 and step 4.
     */
    public final void completeLessonAndAdvance() {
        RecordViewModel recordViewModel = this.sharedViewModel;
        if (recordViewModel == null) {
            s0_2.P0("sharedViewModel");
            throw null;
        }
        int lessonNumber = recordViewModel.lessonIndex + 1;
        if (recordViewModel == null) {
            s0_2.P0("sharedViewModel");
            throw null;
        }
        Lesson lesson = recordViewModel.lesson;
        Analytics.INSTANCE.reportLessonStep(lessonNumber, lesson != null ? lesson.progress : -1);
        RecordViewModel recordViewModel2 = this.sharedViewModel;
        if (recordViewModel2 == null) {
            s0_2.P0("sharedViewModel");
            throw null;
        }
        recordViewModel2.advanceLesson();
        resetToLessonStart();
    }

    /**
     * The file path is looked up by the 1-based lesson number. The video screen opens only if that
     * file exists on disk; otherwise a short toast shows error_no_lesson and the mode stays
     * unchanged.
     */
    public final void openLessonIfDownloaded() {
        RecordViewModel recordViewModel = this.sharedViewModel;
        if (recordViewModel == null) {
            s0_2.P0("sharedViewModel");
            throw null;
        }
        d0_2 firstLessonsFlag = LessonPreferences.firstLessonsFlag;
        String lessonPath = LessonPreferences.getLessonPath(recordViewModel.lessonIndex + 1);
        if (new File(lessonPath).exists()) {
            this.currentMode = 3;
            replaceFragment(new VideoFragment(), false);
        } else {
            Toast.makeText(this, R.string.error_no_lesson, 0).show();
        }
    }

    /**
     * Reports the same step as completeLessonAndAdvance, but without advancing, so the same lesson
     * is still selected when the list reappears.
     */
    public final void recordLessonProgress() {
        RecordViewModel recordViewModel = this.sharedViewModel;
        if (recordViewModel == null) {
            s0_2.P0("sharedViewModel");
            throw null;
        }
        int lessonNumber = recordViewModel.lessonIndex + 1;
        if (recordViewModel == null) {
            s0_2.P0("sharedViewModel");
            throw null;
        }
        Lesson lesson = recordViewModel.lesson;
        Analytics.INSTANCE.reportLessonStep(lessonNumber, lesson != null ? lesson.progress : -1);
        resetToLessonStart();
    }

    /**
     * The bar is zeroed before the video lesson screen opens. Unlike showLessonView, this does not
     * change the container's visibility.
     */
    public final void resetProgressAndShowLesson() {
        ProgressBar progressBar = this.progressBar;
        s0_2.l(progressBar);
        progressBar.setProgress(0);
        this.currentMode = 2;
        replaceFragment(new VideoLessonFragment(), false);
    }

    /**
     * Unchecks both options, sets mode 0 and shows the list. It also hides the lesson container
     * with GONE (8), so the container takes no layout space.
     */
    public final void resetToLessonStart() {
        RadioButton radioButton = this.firstOptionButton;
        s0_2.l(radioButton);
        radioButton.setChecked(false);
        RadioButton radioButton2 = this.secondOptionButton;
        s0_2.l(radioButton2);
        radioButton2.setChecked(false);
        this.currentMode = 0;
        replaceFragment(new LessonsFragment(), false);
        View view = this.lessonContainer;
        s0_2.l(view);
        view.setVisibility(8);
    }

    /**
     * Checks the first option and explicitly unchecks the second, so only one option is shown as
     * selected.
     */
    public final void selectFirstOption() {
        RadioButton radioButton = this.firstOptionButton;
        s0_2.l(radioButton);
        radioButton.setChecked(true);
        RadioButton radioButton2 = this.secondOptionButton;
        s0_2.l(radioButton2);
        radioButton2.setChecked(false);
    }

    /**
     * Makes the lesson container VISIBLE (0) before opening the video lesson screen in mode 2.
     */
    public final void showLessonView() {
        View view = this.lessonContainer;
        s0_2.l(view);
        view.setVisibility(0);
        this.currentMode = 2;
        replaceFragment(new VideoLessonFragment(), false);
    }

    public final void startLessonPlayback() {
        RecordViewModel recordViewModel = this.sharedViewModel;
        if (recordViewModel == null) {
            s0_2.P0("sharedViewModel");
            throw null;
        }
        // With no profiles loaded, or an empty profile list, a choice dialog is shown and no
        // player is built.
        if (recordViewModel.profiles.d() == null || ((List) recordViewModel.profiles.d()).isEmpty()) {
            IconResources.INSTANCE.showChoiceDialog(this);
            return;
        }
        RecordViewModel viewModel = this.sharedViewModel;
        if (viewModel == null) {
            s0_2.P0("sharedViewModel");
            throw null;
        }
        Object profileList = viewModel.profiles.d();
        s0_2.l(profileList);
        // profileIndex and lessonIndex must be valid positions in the loaded lists, or get throws
        // IndexOutOfBoundsException.
        Profile profile = (Profile) ((List) profileList).get(viewModel.profileIndex);
        Object lessonList = viewModel.lessons.d();
        s0_2.l(lessonList);
        Lesson lesson = (Lesson) ((List) lessonList).get(viewModel.lessonIndex);
        Context context = ExtApplication.getAppContext();
        (viewModel.player = PlayerFactory.newInstance(context, new BelraroAudioHandler(context, profile), new TrackChooser())).addListener(new ProgressListener(viewModel, lesson));
        viewModel.lesson = lesson;
        viewModel.assets = new LessonAssets(lesson);
        // A finished lesson starts over; otherwise playback resumes after the last reached file.
        int startIndex;
        int lastIndex;
        // For example, progress 4 on an unfinished lesson gives startIndex 5. Progress -1, or a
        // completed lesson, gives 0.
        if (!lesson.isCompleted() && (lastIndex = lesson.progress) != -1) {
            startIndex = lastIndex + 1;
        } else {
            startIndex = 0;
        }
        VideoPlayer player = viewModel.player;
        s0_2.l(player);
        player.setRepeatMode(2);
        VideoPlayer player2 = viewModel.player;
        s0_2.l(player2);
        Context appContext = ExtApplication.getAppContext();
        // The user agent is built from the application context and the package name, and it is
        // passed to the SourceFactory shared by every entry.
        String userAgent = UserAgents.of(appContext, ExtApplication.instance.getPackageName());
        SourceFactory dataSourceFactory = new SourceFactory(appContext, userAgent);
        MediaSource[] mediaSources = new MediaSource[0];
        // The playlist starts empty and receives one ProgressiveSource per lesson item, in item
        // order, so playlist position i plays item i.
        ConcatenatingMediaSource playlist = new ConcatenatingMediaSource(mediaSources);
        int length = lesson.items.length;
        int fileIndex = 0;
        while (fileIndex < length) {
            RetryPolicy loadErrorPolicy = new RetryPolicy(0);
            String filePath = lesson.getSoundPath(fileIndex);
            s0_2.l(filePath);
            Uri uri = Uri.fromFile(new File(filePath));
            ExtractorSet extractorsFactory = new ExtractorSet();
            // Each file gets its own RetryPolicy(0) and ExtractorSet, while all files share the
            // SourceFactory.
            ProgressiveSource mediaSource = new ProgressiveSource(uri, dataSourceFactory, extractorsFactory, loadErrorPolicy, null, 1048576, null);
            // Locking the playlist keeps reading getSize and appending at that position as one
            // step, so each source lands at the end.
            synchronized (playlist) {
                playlist.addMediaSource(playlist.getSize(), mediaSource);
                fileIndex++;
            }
        }
        // The playlist is prepared before seekTo, so the start index refers to an entry that is
        // already in the player's timeline.
        player2.prepare(playlist);
        VideoPlayer player3 = viewModel.player;
        s0_2.l(player3);
        // The player seeks to the entry at startIndex. With startIndex 5, playback begins at the
        // sixth file.
        player3.seekTo(startIndex, -9223372036854775807L);
        VideoPlayer player4 = viewModel.player;
        s0_2.l(player4);
        // Playback starts as soon as the player is ready, and the screen switches to
        // LessonFragment in mode 1.
        player4.setPlayWhenReady(true);
        viewModel.currentFileIndex.k(startIndex);
        this.currentMode = 1;
        replaceFragment(new LessonFragment(), false);
    }

    /**
     * Maps the current lesson's progress onto the bar as progress divided by (items - 1), scaled
     * by the bar's maximum. For example, progress 4 of 9 items gives 4/8 = 0.5, which becomes 50
     * out of 100. A negative lessonIndex leaves the bar unchanged.
     */
    public final void updateProgressBar() {
        RecordViewModel recordViewModel = this.sharedViewModel;
        if (recordViewModel == null) {
            s0_2.P0("sharedViewModel");
            throw null;
        }
        int lessonIndex = recordViewModel.lessonIndex;
        if (lessonIndex < 0) {
            return;
        }
        Object lessonList = recordViewModel.lessons.d();
        s0_2.l(lessonList);
        Lesson lesson = (Lesson) ((List) lessonList).get(lessonIndex);
        ProgressBar progressBar = this.progressBar;
        s0_2.l(progressBar);
        double ratio = lesson.progress * 1.0 / (lesson.items.length - 1);
        ProgressBar progressBar2 = this.progressBar;
        s0_2.l(progressBar2);
        progressBar.setProgress((int) (ratio * progressBar2.getMax()));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate so that the ToolbarActivity base class finds its
        // views.
        setContentView(R.layout.activity_lessons);
        super.onCreate(bundle);
        // Entering lessons sets player type 4, and onDestroy may set 4 again.
        AppSettings.INSTANCE.setPlayerType(4);
        YandexMetrica.reportEvent("ADAPT_LESSON_VISIT");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
        s0_2.n(firebaseAnalytics, "getInstance(ExtApplication.getAppContext())");
        firebaseAnalytics.a(null, "ADAPT_LESSON_VISIT");
        // After this check, isInitialized is false whatever its earlier value was.
        if (AppUtils.isInitialized) {
            AppUtils.isInitialized = false;
        }
        d0_2 firstLessonsFlag = LessonPreferences.firstLessonsFlag;
        // When the flag holds TRUE, the stored preference is written false with apply, which saves
        // asynchronously. Boolean.FALSE is passed to the flag as well, so this branch runs only
        // while the flag still holds TRUE.
        if (firstLessonsFlag.d() != null) {
            Object flag = firstLessonsFlag.d();
            s0_2.l(flag);
            if ((Boolean) flag) {
                PreferenceManager.getDefaultSharedPreferences(ExtApplication.getAppContext()).edit()
                        .putBoolean("Shared Preference First Lessons", false).apply();
                firstLessonsFlag.k(Boolean.FALSE);
            }
        }
        // The view model is stored in the field first, and then LessonObserver instances with
        // selectors 0 and 1 are registered on lessons and playbackState with this activity.
        RecordViewModel recordViewModel = this.sharedViewModel = (RecordViewModel) new g0_2((h1_2) this).p(RecordViewModel.class);
        recordViewModel.lessons.e(this, new LessonObserver(this, 0));
        RecordViewModel recordViewModel2 = this.sharedViewModel;
        if (recordViewModel2 == null) {
            s0_2.P0("sharedViewModel");
            throw null;
        }
        recordViewModel2.playbackState.e(this, new LessonObserver(this, 1));
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.progressBar = progressBar;
        s0_2.l(progressBar);
        // A maximum of 100 turns updateProgressBar's ratio into a percentage.
        progressBar.setMax(100);
        this.lessonContainer = findViewById(R.id.lesson_container);
        RadioButton radioButton = (RadioButton) findViewById(R.id.rb_option1);
        this.firstOptionButton = radioButton;
        s0_2.l(radioButton);
        // Both options get a LessonCheckListener, told apart by the values 0 and 1.
        radioButton.setOnCheckedChangeListener(new LessonCheckListener(this, 0));
        RadioButton radioButton2 = (RadioButton) findViewById(R.id.rb_option2);
        this.secondOptionButton = radioButton2;
        s0_2.l(radioButton2);
        radioButton2.setOnCheckedChangeListener(new LessonCheckListener(this, 1));
        setToolbarButtons(true, false, false);
        setTitle2(R.string.toolbar_title_lessons);
        // This runs last because it uses both radio buttons and the lesson container, which are
        // assigned just above.
        resetToLessonStart();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SubscriptionManager subscriptionManager = this.billingManager;
        subscriptionManager.getClass();
        Object subscription = SubscriptionManager.subscriptionState.d();
        s0_2.l(subscription);
        // Any subscription state other than 1 marks the app as not subscribed. In that case player
        // types 5 and 6 fall back to 4, so type 6 becomes 4, while other types are kept.
        if (((Subscription) subscription).getState() != 1) {
            AppSettings appSettings = AppSettings.INSTANCE;
            appSettings.setSubscribed(false);
            if (appSettings.getPlayerType() == 5 || appSettings.getPlayerType() == 6) {
                appSettings.setPlayerType(4);
            }
        }
    }
}
