/*
 * Routes LiveData changes to many screens and helpers through one Observer class. The kind value,
 * fixed at construction, picks which branch of onChanged runs and which types owner and each new
 * value are cast to. Most branches react to profile or lesson lists: they rebuild pager adapters,
 * resize day counters or call back into the host activity. Others toggle buttons and switches from
 * Boolean or recorder-state values. Kind 14 drives a two-pass tone test that swaps the generator
 * thread kept in the fragment's ToneConfig, then posts the results and replaces the screen, while
 * kind 16 and every unlisted kind hand the value to MediaManager.
 */
package app.observers;

import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.adapters.MyProfilesFragment;
import app.adapters.ProfileEditViewModel;
import audio.VolumeTracker;
import pager.ProfilePagerAdapter;
import pager.StepFragment;
import java.util.Collections;
import androidx.core.content.res.ResourcesCompat;
import app.databinding.LorranorResultViews;
import com.evnovio.belraro.dataBase.Lesson;
import app.video.guide.VideoGuideFragment;
import listeners.NoiseLevelListener;
import app.ui.study.StudyDayPagerAdapter;
import app.ui.study.DayImageFragment;
import app.ui.study.StudyDayFragment;
import recorder.RecorderState;
import app.recording.LessonPagerFragment;
import app.recording.LessonsFragment;
import app.recording.VideoLessonFragment;
import settings.AppSettings;
import helpers.SharedViewModels;

import config.ToneConfig;
import audio.tone.Ear;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.activities.settings.my_profiles.MyProfilesActivity;
import com.evnovio.belraro.gui.customView.LorranorTestView;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.ndk.MediaManager;

import belraro.settings.RecorderStateMap;
import belraro.settings.SettingsFragment;

import lorranor.model.LorranorProfileFragment;
import lorranor.model.LorranorSettingsStore;
import lorranor.model.LorranorStep;
import lorranor.model.LorranorSettings;
import lorranor.model.LorranorTestFragment;
import lorranor.model.LorranorViewModel;
import lorranor.model.ToneGeneratorThread;

import ui.home.ActiveProfileFragment;
import ui.home.FragmentCallback;
import ui.home.HomeFragment;
import ui.home.MarkerInterface;
import ui.home.SimpleFragmentHost;
import ui.home.WelcomeFragment;

import za.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared LiveData observer; {@code kind} selects which owner handles the change.
 */
public final class ObserverDispatcher implements Observer {
    /**
     * Selects which branch of onChanged runs, and so which type owner and each incoming value must
     * have; values 0 to 16 have their own branch and every other value falls to the default
     * branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; onChanged casts it to the type that branch expects, so
     * pairing a kind with an owner of another type fails with ClassCastException on the first
     * change.
     */
    public final Object owner;

    /**
     * Stores both arguments unchanged; nothing here ties kind to owner, so a wrong pairing only
     * surfaces when onChanged first runs.
     */
    public ObserverDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Casts owner and the changed value for the branch picked by kind, then updates that owner's
     * fields, views, view model or host and returns; no branch returns data, and each effect
     * happens on whatever thread delivers the change.
     */
    @Override
    public final void onChanged(Object obj) {
        // Shared locals: list holds the profiles chosen in branch 0, flag starts true and is
        // cleared by branches 0 and 8, and profileEntry starts null so branch 5 can store null
        // when no lesson is picked.
        List list;
        boolean flag = true;
        Lesson profileEntry = null;
        switch (this.kind) {
            // Branch 0 maps an integer code to a device group, loads that group's profiles and
            // publishes both an empty-state flag and the list; a null value throws
            // NullPointerException at intValue.
            case 0:
                RecordViewModel viewModel = (RecordViewModel) this.owner;
                int intValue = ((Integer) obj).intValue();
                Intrinsics.o(viewModel, "this$0");
                // Codes 1 and 2 share group 2 and codes 4 and 8 share group 1; any other nonzero
                // code, such as 3, yields an empty list without touching the repository.
                if (intValue == 0) {
                    list = ProfileRepository.instance.getProfilesByDevice(0);
                } else if (intValue == 1 || intValue == 2) {
                    list = ProfileRepository.instance.getProfilesByDevice(2);
                } else if (intValue == 4 || intValue == 8) {
                    list = ProfileRepository.instance.getProfilesByDevice(1);
                } else {
                    list = Collections.emptyList();
                }
                // Code 0 always leaves flag true, even with profiles present; for other codes flag
                // clears only when the list has entries, so code 4 with three profiles gives false
                // while code 4 with none gives true.
                if (intValue != 0 && !list.isEmpty()) {
                    flag = false;
                }
                // The empty state is published before the list, so anything reading emptyState
                // when profiles changes already sees the new flag.
                viewModel.emptyState.k(flag);
                viewModel.profiles.k(list);
                return;
            // Branch 1 rebuilds the lesson pager with one StepFragment per profile; a null list
            // leaves the current adapter untouched.
            case 1:
                LessonPagerFragment recordingFragment = (LessonPagerFragment) this.owner;
                List lessonProfiles = (List) obj;
                int defaultPage = LessonPagerFragment.STABILITY;
                Intrinsics.o(recordingFragment, "this$0");
                if (lessonProfiles != null) {
                    ArrayList arrayList = new ArrayList();
                    int size = lessonProfiles.size();
                    // Each page gets its list index, the mode argument 0 and its own
                    // NoiseLevelListener bound to the fragment with code 25; three profiles give
                    // pages 0, 1 and 2.
                    for (int i = 0; i < size; i++) {
                        arrayList.add(StepFragment.newInstance(i, 0, (Profile) lessonProfiles.get(i), new NoiseLevelListener(recordingFragment, 25)));
                    }
                    // The adapter is replaced on every emission and kept on the fragment even when
                    // pager is null, so it can be attached once the pager exists.
                    recordingFragment.adapter = new ProfilePagerAdapter(recordingFragment.getChildFragmentManager(), arrayList);
                    ViewPager viewPager = recordingFragment.pager;
                    if (viewPager != null) {
                        viewPager.setAdapter(recordingFragment.adapter);
                    }
                    // An empty list still installs an empty adapter before the host activity is
                    // told to record lesson progress.
                    if (lessonProfiles.isEmpty()) {
                        LessonPagerCallback lessonPagerCallback = recordingFragment.callback;
                        Intrinsics.l(lessonPagerCallback);
                        ((LessonsActivity) lessonPagerCallback).recordLessonProgress();
                        return;
                    }
                    return;
                }
                return;
            // Branch 2 mirrors branch 1 for the video lesson pager, passing mode 1 and listener
            // code 26, and on an empty list asks the host activity to reset to the lesson start
            // instead.
            case 2:
                VideoLessonFragment pagerFragment = (VideoLessonFragment) this.owner;
                List pagerProfiles = (List) obj;
                int pagerDefaultPage = VideoLessonFragment.STABILITY;
                Intrinsics.o(pagerFragment, "this$0");
                if (pagerProfiles != null) {
                    ArrayList arrayList2 = new ArrayList();
                    int size2 = pagerProfiles.size();
                    for (int i = 0; i < size2; i++) {
                        arrayList2.add(StepFragment.newInstance(i, 1, (Profile) pagerProfiles.get(i), new NoiseLevelListener(pagerFragment, 26)));
                    }
                    pagerFragment.adapter = new ProfilePagerAdapter(pagerFragment.getChildFragmentManager(), arrayList2);
                    ViewPager viewPager2 = pagerFragment.pager;
                    if (viewPager2 != null) {
                        viewPager2.setAdapter(pagerFragment.adapter);
                    }
                    if (pagerProfiles.isEmpty()) {
                        VideoPagerCallback lessonsHost = pagerFragment.callback;
                        Intrinsics.l(lessonsHost);
                        ((LessonsActivity) lessonsHost).resetToLessonStart();
                        return;
                    }
                    return;
                }
                return;
            // Branch 3 only resizes the day pager: the profile count becomes totalDays and
            // currentDay is set three higher, so five profiles give totalDays 5 and currentDay 8,
            // and then the adapter is told its data changed.
            case 3:
                LessonsFragment listFragment = (LessonsFragment) this.owner;
                List listProfiles = (List) obj;
                int defaultFlag = LessonsFragment.STABILITY;
                Intrinsics.o(listFragment, "this$0");
                if (listProfiles != null) {
                    StudyDayPagerAdapter countingPagerAdapter = listFragment.pagerAdapter;
                    Intrinsics.l(countingPagerAdapter);
                    int size3 = listProfiles.size();
                    countingPagerAdapter.totalDays = size3;
                    countingPagerAdapter.currentDay = size3 + 3;
                    countingPagerAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Branch 4 ignores null and any value f matches to Boolean.FALSE; otherwise it marks
            // recording inactive, stops it, cancels the hide timer and has the host activity
            // select its first option, in that order.
            case 4:
                app.recording.SettingsFragment controlFragment = (app.recording.SettingsFragment) this.owner;
                Boolean bool = (Boolean) obj;
                int defaultControlState = app.recording.SettingsFragment.STABILITY;
                Intrinsics.o(controlFragment, "this$0");
                if (bool != null && !Intrinsics.f(bool, Boolean.FALSE)) {
                    RecordViewModel recordViewModel = controlFragment.viewModel;
                    Intrinsics.l(recordViewModel);
                    // recordingActive is cleared before stopRecording runs, so observers of that
                    // flag see recording as off by the time the stop takes effect.
                    recordViewModel.recordingActive.k(Boolean.FALSE);
                    RecordViewModel recordViewModel2 = controlFragment.viewModel;
                    Intrinsics.l(recordViewModel2);
                    recordViewModel2.stopRecording();
                    DelayedTask amplitudeSample = controlFragment.hideTimer;
                    Intrinsics.l(amplitudeSample);
                    amplitudeSample.cancel();
                    SettingsCallback parcelableHolder = controlFragment.callback;
                    Intrinsics.l(parcelableHolder);
                    ((LessonsActivity) parcelableHolder).selectFirstOption();
                    return;
                }
                return;
            // Branch 5 uses the incoming list only as a trigger; the lesson it picks comes from
            // the view model's days list read through d, which must be non-null.
            case 5:
                StudyDayFragment selectFragment = (StudyDayFragment) this.owner;
                List selectProfiles = (List) obj;
                int defaultIndex = StudyDayFragment.DEFAULT_MODE;
                Intrinsics.o(selectFragment, "this$0");
                if (selectProfiles != null) {
                    RecordViewModel recordViewModel3 = selectFragment.viewModel;
                    Intrinsics.l(recordViewModel3);
                    List list2 = (List) recordViewModel3.days.d();
                    Intrinsics.l(list2);
                    // A dayIndex equal to the list size means no lesson and leaves studyDay null.
                    // For a list of three, dayIndex 3 gives null and dayIndex 1 gives the second
                    // lesson, while an index above the size makes get throw.
                    if (list2.size() != selectFragment.dayIndex) {
                        RecordViewModel recordViewModel4 = selectFragment.viewModel;
                        Intrinsics.l(recordViewModel4);
                        List list3 = (List) recordViewModel4.days.d();
                        Intrinsics.l(list3);
                        profileEntry = (Lesson) list3.get(selectFragment.dayIndex);
                    }
                    selectFragment.studyDay = profileEntry;
                    return;
                }
                return;
            // Branch 6 unlocks days up to the numberOfDay of the last lesson in the list and then
            // redraws the lock state; the list must hold at least one lesson, since an empty one
            // makes get(-1) throw.
            case 6:
                DayImageFragment levelFragment = (DayImageFragment) this.owner;
                List<Lesson> list4 = (List) obj;
                int defaultLevel = DayImageFragment.DEFAULT_MODE;
                Intrinsics.o(levelFragment, "this$0");
                if (list4 != null) {
                    VideoDayTracker chartState = levelFragment.dayStore;
                    Intrinsics.l(chartState);
                    chartState.unlockedDays = list4.get(list4.size() - 1).numberOfDay;
                    levelFragment.updateLockState();
                    return;
                }
                return;
            // Branch 7 mirrors the recorder state on the more button: the state's ordinal is
            // looked up in RecorderStateMap and only results 1 and 2 activate it, while a null
            // state maps to -1 and deactivates it.
            case 7:
                MainActivity mainActivity = (MainActivity) this.owner;
                RecorderState recorderState = (RecorderState) obj;
                int noneSelected = MainActivity.NONE_SELECTED;
                Intrinsics.o(mainActivity, "this$0");
                int mapped = recorderState == null ? -1 : RecorderStateMap.$SwitchMap$app$recorder$RecorderState[recorderState.ordinal()];
                if (mapped == 1 || mapped == 2) {
                    View moreButton = mainActivity.rbtnMore;
                    // If rbtnMore is still null the branch calls P0 with the field name and
                    // throws, so this observer must not fire before the activity binds the button.
                    if (moreButton == null) {
                        Intrinsics.P0("rbtnMore");
                        throw null;
                    }
                    moreButton.setActivated(true);
                    return;
                } else {
                    View moreButton = mainActivity.rbtnMore;
                    if (moreButton == null) {
                        Intrinsics.P0("rbtnMore");
                        throw null;
                    }
                    moreButton.setActivated(false);
                    return;
                }
            // Branch 8 keeps the profile switch in step with a Boolean availability flag; a null
            // value only reads DEFAULT_ID and calls getClass, changing nothing.
            case 8:
                SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                Boolean enabled = (Boolean) obj;
                if (enabled != null) {
                    View view = settingsFragment.profileSwitch;
                    if (view != null) {
                        // The switch stays enabled only when the value is true and
                        // prefs.profileEnabled is also true; a true value with profileEnabled
                        // false disables it without unchecking it.
                        if (!enabled.booleanValue() || !settingsFragment.prefs.profileEnabled) {
                            flag = false;
                        }
                        view.setEnabled(flag);
                        // A false value both disables and unchecks the switch, so a checked state
                        // cannot remain on a disabled control.
                        if (!enabled.booleanValue()) {
                            settingsFragment.profileSwitch.setChecked(false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                int defaultId = SettingsFragment.DEFAULT_ID;
                settingsFragment.getClass();
                return;
            // Branch 9 shows the host's startup dialogs when the value is false, unless
            // pendingFlag is set. In that case the one emission is swallowed and the flag cleared,
            // so the next false value shows them.
            case 9:
                ActiveProfileFragment activeProfileFragment = (ActiveProfileFragment) this.owner;
                Boolean needStartup = (Boolean) obj;
                int zeroCode = ActiveProfileFragment.ZERO_CODE;
                Intrinsics.o(activeProfileFragment, "this$0");
                // Null and true values do nothing here.
                if (needStartup != null && !needStartup.booleanValue()) {
                    if (activeProfileFragment.pendingFlag) {
                        activeProfileFragment.pendingFlag = false;
                        return;
                    }
                    // A null listener ends the branch through P0 and a throw rather than silently
                    // skipping the dialogs.
                    FragmentCallback fragmentCallback = activeProfileFragment.listener;
                    if (fragmentCallback != null) {
                        ((MainActivity) fragmentCallback).showStartupDialogs();
                        return;
                    }
                    Intrinsics.P0("listenerOfFragment");
                    throw null;
                }
                return;
            // Branch 10 applies the same one-shot rule as branch 9 on the home screen, using
            // isSensorActive as the flag that suppresses a single false emission.
            case 10:
                HomeFragment homeFragment = (HomeFragment) this.owner;
                Boolean needStartup2 = (Boolean) obj;
                int initialState = HomeFragment.INITIAL_STATE;
                Intrinsics.o(homeFragment, "this$0");
                if (needStartup2 != null && !needStartup2.booleanValue()) {
                    if (homeFragment.isSensorActive) {
                        homeFragment.isSensorActive = false;
                        return;
                    }
                    MarkerInterface markerInterface = homeFragment.listenerOfFragment;
                    if (markerInterface != null) {
                        ((MainActivity) markerInterface).showStartupDialogs();
                        return;
                    }
                    Intrinsics.P0("listenerOfFragment");
                    throw null;
                }
                return;
            // Branch 11 opens the host's initial fragment as soon as a non-empty profile list
            // arrives; null and empty lists leave the welcome screen in place.
            case 11:
                WelcomeFragment welcomeFragment = (WelcomeFragment) this.owner;
                List profiles2 = (List) obj;
                int welcomeIndex = WelcomeFragment.DEFAULT_INDEX;
                Intrinsics.o(welcomeFragment, "this$0");
                if (profiles2 != null && !profiles2.isEmpty()) {
                    SimpleFragmentHost simpleFragmentHost = welcomeFragment.listener;
                    if (simpleFragmentHost != null) {
                        ((MainActivity) simpleFragmentHost).openInitialFragment();
                        return;
                    } else {
                        Intrinsics.P0("listenerOfFragment");
                        throw null;
                    }
                }
                return;
            // Branch 12 ignores the incoming integer and reloads every profile from the
            // repository, then rebuilds the profile pager positioned on the profile being edited
            // in the shared ProfileEditViewModel.
            case 12:
                MyProfilesFragment myProfilesFragment = (MyProfilesFragment) this.owner;
                Integer num = (Integer) obj;
                int defaultItem = MyProfilesFragment.DEFAULT_ITEM;
                Profile profile = ((ProfileEditViewModel) SharedViewModels.getViewModel(myProfilesFragment.requireActivity(), ProfileEditViewModel.class)).profile;
                // pendingPage is reset to 0 first, so when no profile matches the edited one the
                // pager opens on the first page.
                myProfilesFragment.pendingPage = 0;
                ArrayList arrayList3 = new ArrayList();
                myProfilesFragment.profiles = ProfileRepository.instance.getAllProfiles();
                // With no profiles left, the hosting activity finishes with result code 17908 and
                // no adapter is built.
                if (myProfilesFragment.profiles.size() == 0) {
                    MyProfilesActivity myProfilesActivity = (MyProfilesActivity) myProfilesFragment.host;
                    myProfilesActivity.setResult(17908);
                    myProfilesActivity.finish();
                } else {
                    for (int i = 0; i < myProfilesFragment.profiles.size(); i++) {
                        arrayList3.add(StepFragment.newInstance(i, 0, (Profile) myProfilesFragment.profiles.get(i), myProfilesFragment));
                        // Profiles are matched by UUID, and a null edited profile skips matching;
                        // if several share the UUID, the last match sets pendingPage because the
                        // loop keeps overwriting it.
                        if (profile != null && profile.getUuid().equals(((Profile) myProfilesFragment.profiles.get(i)).getUuid())) {
                            myProfilesFragment.pendingPage = i;
                        }
                    }
                    myProfilesFragment.adapter = new ProfilePagerAdapter(myProfilesFragment.getChildFragmentManager(), arrayList3);
                    ViewPager viewPager3 = myProfilesFragment.pager;
                    if (viewPager3 != null) {
                        viewPager3.setAdapter(myProfilesFragment.adapter);
                        // setCurrentItem runs after setAdapter, since the pager needs the new
                        // pages before it can move to pendingPage.
                        myProfilesFragment.pager.setCurrentItem(myProfilesFragment.pendingPage);
                        int page = myProfilesFragment.pendingPage;
                        // showProfile is called directly only when the chosen page is 0; an edited
                        // profile at index 2, for example, moves the pager to page 2 without this
                        // call.
                        if (page == 0) {
                            myProfilesFragment.showProfile(page);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Branch 13 copies each non-null string into the store's settingsLiveData; null values
            // are dropped.
            case 13:
                LorranorSettingsStore settingsStore = (LorranorSettingsStore) this.owner;
                String str = (String) obj;
                Intrinsics.o(settingsStore, "this$0");
                if (str != null) {
                    settingsStore.settingsLiveData.k(str);
                    return;
                }
                return;
            // Branch 14 drives the two-pass tone test. Each LorranorStep reconfigures the test
            // view, icons and texts, and the steps that begin a pass replace the tone generator
            // thread; the step is passed to n before its ordinal is read.
            case 14:
                LorranorTestFragment testFragment = (LorranorTestFragment) this.owner;
                LorranorStep step = (LorranorStep) obj;
                int testState = LorranorTestFragment.DEFAULT_STATE;
                Intrinsics.o(testFragment, "this$0");
                ToneConfig toneConfig = testFragment.toneConfig;
                Intrinsics.n(step, "it");
                // state is stored before the switch, so every step, including ordinals with no
                // case, is recorded on the fragment.
                testFragment.state = step;
                switch (step.ordinal()) {
                    // Ordinal 0 resets the view to the full range without a cursor and shows the
                    // opening instruction; no tone is started.
                    case 0:
                        // frequencyHigh holds the width of the range, not its top: the full range
                        // 40 to 8000 gives 7960, with frequencyLow 40 as the start.
                        testFragment.frequencyHigh = 8000.0d - 40.0d;
                        testFragment.frequencyLow = 40.0d;
                        LorranorResultViews lorranorResultViews = testFragment.views;
                        Intrinsics.l(lorranorResultViews);
                        LorranorTestView testView = (LorranorTestView) lorranorResultViews.testView;
                        testView.setMinFrequency(40);
                        testView.setMaxFrequency(8000);
                        testView.setMaxVolume(0);
                        testView.showCursor = false;
                        LorranorResultViews lorranorResultViews2 = testFragment.views;
                        Intrinsics.l(lorranorResultViews2);
                        lorranorResultViews2.instructionText.setText(testFragment.getResources().getString(2131952754));
                        return;
                    // Ordinal 1 starts the first pass over the full range with a grid and cursor,
                    // sets its icons and title, hides the range and hint texts, and starts a tone
                    // on the left ear.
                    case 1:
                        testFragment.frequencyHigh = 8000.0d - 40.0d;
                        testFragment.frequencyLow = 40.0d;
                        LorranorResultViews lorranorResultViews3 = testFragment.views;
                        Intrinsics.l(lorranorResultViews3);
                        LorranorTestView testView2 = (LorranorTestView) lorranorResultViews3.testView;
                        testView2.setMinFrequency(40);
                        testView2.setMaxFrequency(8000);
                        testView2.setMaxVolume(0);
                        testView2.showGrid = true;
                        // The full-range passes use ten grid lines, while the zoomed passes set 8
                        // with the grid hidden.
                        testView2.setCountOfLines(10);
                        testView2.showCursor = true;
                        // showGrid and showCursor are plain field writes, which cannot trigger a
                        // redraw themselves, so invalidate follows them.
                        testView2.invalidate();
                        LorranorResultViews lorranorResultViews4 = testFragment.views;
                        Intrinsics.l(lorranorResultViews4);
                        lorranorResultViews4.mainIcon.setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231214, null));
                        LorranorResultViews lorranorResultViews5 = testFragment.views;
                        Intrinsics.l(lorranorResultViews5);
                        ((ImageView) lorranorResultViews5.iconOne).setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231215, null));
                        LorranorResultViews lorranorResultViews6 = testFragment.views;
                        Intrinsics.l(lorranorResultViews6);
                        ((ImageView) lorranorResultViews6.iconTwo).setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231217, null));
                        LorranorResultViews lorranorResultViews7 = testFragment.views;
                        Intrinsics.l(lorranorResultViews7);
                        ((ImageView) lorranorResultViews7.iconThree).setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231219, null));
                        LorranorResultViews lorranorResultViews8 = testFragment.views;
                        Intrinsics.l(lorranorResultViews8);
                        lorranorResultViews8.titleText.setVisibility(0);
                        LorranorResultViews lorranorResultViews9 = testFragment.views;
                        Intrinsics.l(lorranorResultViews9);
                        lorranorResultViews9.titleText.setText(testFragment.getResources().getString(2131952752));
                        LorranorResultViews lorranorResultViews10 = testFragment.views;
                        Intrinsics.l(lorranorResultViews10);
                        // Paint flag 8 is Paint.UNDERLINE_TEXT_FLAG, so the title is drawn
                        // underlined.
                        lorranorResultViews10.titleText.setPaintFlags(8);
                        LorranorResultViews lorranorResultViews11 = testFragment.views;
                        Intrinsics.l(lorranorResultViews11);
                        // Visibility 4 is View.INVISIBLE, which hides a text but keeps its layout
                        // space; 0, used in other steps, is View.VISIBLE.
                        lorranorResultViews11.rangeText.setVisibility(4);
                        LorranorResultViews lorranorResultViews12 = testFragment.views;
                        Intrinsics.l(lorranorResultViews12);
                        lorranorResultViews12.hintText.setVisibility(4);
                        LorranorResultViews lorranorResultViews13 = testFragment.views;
                        Intrinsics.l(lorranorResultViews13);
                        lorranorResultViews13.instructionText.setText(testFragment.getResources().getString(2131952740));
                        Ear channel = Ear.LEFT;
                        // Any generator already stored in toneConfig is interrupted before the new
                        // one replaces it, so a previous tone from this slot is not left running.
                        Thread thread = (ToneGeneratorThread) toneConfig.generatorThread;
                        if (thread != null) {
                            thread.interrupt();
                        }
                        ToneGeneratorThread toneGeneratorThread = new ToneGeneratorThread(toneConfig, channel);
                        toneConfig.generatorThread = toneGeneratorThread;
                        // The new thread is stored before start, so a later step can find and
                        // interrupt it.
                        toneGeneratorThread.start();
                        return;
                    // Ordinal 2 zooms the first pass to 1000 either side of levelDb, clamped to 40
                    // to 8000. levelDb 500 gives low 40, high 1500 and a width of 1460, while 7500
                    // gives low 6500, high 8000 and width 1500.
                    case 2:
                        double frequency = testFragment.levelDb;
                        // sweepStep keeps levelDb truncated to an integer, so 523.7 becomes 523,
                        // and it is shown in the hint text below.
                        testFragment.sweepStep = (int) frequency;
                        double low = frequency - 1000.0d;
                        if (low < 40.0d) {
                            low = 40.0d;
                        }
                        double high = frequency + 1000.0d;
                        if (high > 8000.0d) {
                            high = 8000.0d;
                        }
                        testFragment.frequencyHigh = high - low;
                        testFragment.frequencyLow = low;
                        LorranorResultViews lorranorResultViews14 = testFragment.views;
                        Intrinsics.l(lorranorResultViews14);
                        LorranorTestView testView3 = (LorranorTestView) lorranorResultViews14.testView;
                        testView3.setMinFrequency((int) low);
                        testView3.setMaxFrequency((int) high);
                        testView3.setMaxVolume(0);
                        testView3.showCursor = true;
                        testView3.showGrid = false;
                        testView3.setCountOfLines(8);
                        testView3.invalidate();
                        LorranorResultViews lorranorResultViews15 = testFragment.views;
                        Intrinsics.l(lorranorResultViews15);
                        lorranorResultViews15.mainIcon.setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231213, null));
                        LorranorResultViews lorranorResultViews16 = testFragment.views;
                        Intrinsics.l(lorranorResultViews16);
                        ((ImageView) lorranorResultViews16.iconOne).setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231216, null));
                        LorranorResultViews lorranorResultViews17 = testFragment.views;
                        Intrinsics.l(lorranorResultViews17);
                        ((ImageView) lorranorResultViews17.iconTwo).setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231217, null));
                        LorranorResultViews lorranorResultViews18 = testFragment.views;
                        Intrinsics.l(lorranorResultViews18);
                        ((ImageView) lorranorResultViews18.iconThree).setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231219, null));
                        LorranorResultViews lorranorResultViews19 = testFragment.views;
                        Intrinsics.l(lorranorResultViews19);
                        lorranorResultViews19.rangeText.setVisibility(0);
                        LorranorResultViews lorranorResultViews20 = testFragment.views;
                        Intrinsics.l(lorranorResultViews20);
                        // rangeText shows rightIndex and hintText shows sweepStep, each formatted
                        // into a string resource with one argument.
                        lorranorResultViews20.rangeText.setText(testFragment.getResources().getString(2131952758, Integer.valueOf(testFragment.rightIndex)));
                        LorranorResultViews lorranorResultViews21 = testFragment.views;
                        Intrinsics.l(lorranorResultViews21);
                        lorranorResultViews21.hintText.setVisibility(0);
                        LorranorResultViews lorranorResultViews22 = testFragment.views;
                        Intrinsics.l(lorranorResultViews22);
                        lorranorResultViews22.hintText.setText(testFragment.getResources().getString(2131952743, Integer.valueOf(testFragment.sweepStep)));
                        LorranorResultViews lorranorResultViews23 = testFragment.views;
                        Intrinsics.l(lorranorResultViews23);
                        lorranorResultViews23.titleText.setVisibility(4);
                        LorranorResultViews lorranorResultViews24 = testFragment.views;
                        Intrinsics.l(lorranorResultViews24);
                        lorranorResultViews24.instructionText.setText(testFragment.getResources().getString(2131952747));
                        return;
                    // Ordinal 3 closes the first pass and starts the second: it saves the first
                    // pass results, zeroes the working fields, returns the view to the full range
                    // and starts a tone on the right ear.
                    case 3:
                        // Order matters: startLevel and leftIndex must be copied from levelDb and
                        // rightIndex before those are reset to 0, or the first pass results would
                        // be lost.
                        testFragment.startLevel = testFragment.levelDb;
                        testFragment.leftIndex = testFragment.rightIndex;
                        testFragment.levelDb = 0.0d;
                        testFragment.sweepStep = 0;
                        testFragment.rightIndex = 0;
                        testFragment.frequencyHigh = 8000.0d - 40.0d;
                        testFragment.frequencyLow = 40.0d;
                        LorranorResultViews lorranorResultViews25 = testFragment.views;
                        Intrinsics.l(lorranorResultViews25);
                        LorranorTestView testView4 = (LorranorTestView) lorranorResultViews25.testView;
                        testView4.setMinFrequency(40);
                        testView4.setMaxFrequency(8000);
                        testView4.setMaxVolume(0);
                        testView4.showGrid = true;
                        testView4.setCountOfLines(10);
                        testView4.showCursor = true;
                        testView4.invalidate();
                        LorranorResultViews lorranorResultViews26 = testFragment.views;
                        Intrinsics.l(lorranorResultViews26);
                        lorranorResultViews26.mainIcon.setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231213, null));
                        LorranorResultViews lorranorResultViews27 = testFragment.views;
                        Intrinsics.l(lorranorResultViews27);
                        ((ImageView) lorranorResultViews27.iconOne).setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231215, null));
                        LorranorResultViews lorranorResultViews28 = testFragment.views;
                        Intrinsics.l(lorranorResultViews28);
                        ((ImageView) lorranorResultViews28.iconTwo).setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231218, null));
                        LorranorResultViews lorranorResultViews29 = testFragment.views;
                        Intrinsics.l(lorranorResultViews29);
                        ((ImageView) lorranorResultViews29.iconThree).setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231219, null));
                        LorranorResultViews lorranorResultViews30 = testFragment.views;
                        Intrinsics.l(lorranorResultViews30);
                        lorranorResultViews30.titleText.setVisibility(0);
                        LorranorResultViews lorranorResultViews31 = testFragment.views;
                        Intrinsics.l(lorranorResultViews31);
                        lorranorResultViews31.titleText.setText(testFragment.getResources().getString(2131952753));
                        LorranorResultViews lorranorResultViews32 = testFragment.views;
                        Intrinsics.l(lorranorResultViews32);
                        lorranorResultViews32.rangeText.setVisibility(4);
                        LorranorResultViews lorranorResultViews33 = testFragment.views;
                        Intrinsics.l(lorranorResultViews33);
                        lorranorResultViews33.hintText.setVisibility(4);
                        LorranorResultViews lorranorResultViews34 = testFragment.views;
                        Intrinsics.l(lorranorResultViews34);
                        lorranorResultViews34.instructionText.setText(testFragment.getResources().getString(2131952740));
                        Ear channel3 = Ear.RIGHT;
                        Thread thread3 = (ToneGeneratorThread) toneConfig.generatorThread;
                        if (thread3 != null) {
                            thread3.interrupt();
                        }
                        ToneGeneratorThread toneGeneratorThread2 = new ToneGeneratorThread(toneConfig, channel3);
                        toneConfig.generatorThread = toneGeneratorThread2;
                        toneGeneratorThread2.start();
                        return;
                    // Ordinal 4 applies the same clamped 1000-either-side zoom as ordinal 2 for
                    // the second pass, differing only in the third icon.
                    case 4:
                        double frequency2 = testFragment.levelDb;
                        testFragment.sweepStep = (int) frequency2;
                        double low2 = frequency2 - 1000.0d;
                        if (low2 < 40.0d) {
                            low2 = 40.0d;
                        }
                        double high2 = frequency2 + 1000.0d;
                        if (high2 > 8000.0d) {
                            high2 = 8000.0d;
                        }
                        testFragment.frequencyHigh = high2 - low2;
                        testFragment.frequencyLow = low2;
                        LorranorResultViews lorranorResultViews35 = testFragment.views;
                        Intrinsics.l(lorranorResultViews35);
                        LorranorTestView testView5 = (LorranorTestView) lorranorResultViews35.testView;
                        testView5.setMinFrequency((int) low2);
                        testView5.setMaxFrequency((int) high2);
                        testView5.setMaxVolume(0);
                        testView5.showCursor = true;
                        testView5.showGrid = false;
                        testView5.setCountOfLines(8);
                        testView5.invalidate();
                        LorranorResultViews lorranorResultViews36 = testFragment.views;
                        Intrinsics.l(lorranorResultViews36);
                        lorranorResultViews36.mainIcon.setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231213, null));
                        LorranorResultViews lorranorResultViews37 = testFragment.views;
                        Intrinsics.l(lorranorResultViews37);
                        ((ImageView) lorranorResultViews37.iconOne).setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231215, null));
                        LorranorResultViews lorranorResultViews38 = testFragment.views;
                        Intrinsics.l(lorranorResultViews38);
                        ((ImageView) lorranorResultViews38.iconTwo).setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231217, null));
                        LorranorResultViews lorranorResultViews39 = testFragment.views;
                        Intrinsics.l(lorranorResultViews39);
                        ((ImageView) lorranorResultViews39.iconThree).setImageDrawable(ResourcesCompat.getDrawable(testFragment.getResources(), 2131231220, null));
                        LorranorResultViews lorranorResultViews40 = testFragment.views;
                        Intrinsics.l(lorranorResultViews40);
                        lorranorResultViews40.rangeText.setVisibility(0);
                        LorranorResultViews lorranorResultViews41 = testFragment.views;
                        Intrinsics.l(lorranorResultViews41);
                        lorranorResultViews41.rangeText.setText(testFragment.getResources().getString(2131952758, Integer.valueOf(testFragment.rightIndex)));
                        LorranorResultViews lorranorResultViews42 = testFragment.views;
                        Intrinsics.l(lorranorResultViews42);
                        lorranorResultViews42.hintText.setVisibility(0);
                        LorranorResultViews lorranorResultViews43 = testFragment.views;
                        Intrinsics.l(lorranorResultViews43);
                        lorranorResultViews43.hintText.setText(testFragment.getResources().getString(2131952743, Integer.valueOf(testFragment.sweepStep)));
                        LorranorResultViews lorranorResultViews44 = testFragment.views;
                        Intrinsics.l(lorranorResultViews44);
                        lorranorResultViews44.titleText.setVisibility(4);
                        LorranorResultViews lorranorResultViews45 = testFragment.views;
                        Intrinsics.l(lorranorResultViews45);
                        lorranorResultViews45.instructionText.setText(testFragment.getResources().getString(2131952747));
                        return;
                    // Ordinal 5 finishes the test. It posts a LorranorSettings built from the
                    // first pass values saved in ordinal 3 and the current second pass values,
                    // stops and clears the tone thread, resets the test state to IDLE and swaps in
                    // the profile screen.
                    case 5:
                        double finalLevel = testFragment.levelDb;
                        int finalIndex = testFragment.rightIndex;
                        LorranorViewModel lorranorViewModel = testFragment.mLorranorViewModel;
                        // A null view model ends the branch through P0 and a throw before any
                        // result is posted.
                        if (lorranorViewModel == null) {
                            Intrinsics.P0("mLorranorViewModel");
                            throw null;
                        }
                        LorranorSettings lorranorSettings = new LorranorSettings(testFragment.leftIndex, testFragment.startLevel, finalIndex, finalLevel);
                        lorranorViewModel.pendingLiveData.k(lorranorSettings);
                        ToneGeneratorThread runningThread = (ToneGeneratorThread) toneConfig.generatorThread;
                        // The stored thread is interrupted and the slot set to null, so no later
                        // step finds a stale generator; its channel is only passed to o.
                        if (runningThread != null) {
                            Intrinsics.o(runningThread.getChannel(), "ear");
                            Thread threadToStop = (ToneGeneratorThread) toneConfig.generatorThread;
                            if (threadToStop != null) {
                                threadToStop.interrupt();
                            }
                            toneConfig.generatorThread = null;
                        }
                        LorranorViewModel lorranorViewModel2 = testFragment.mLorranorViewModel;
                        if (lorranorViewModel2 == null) {
                            Intrinsics.P0("mLorranorViewModel");
                            throw null;
                        }
                        LorranorStep idle = LorranorStep.IDLE;
                        // Posting IDLE resets the shared test state, so a new test begins from its
                        // first step.
                        lorranorViewModel2.stateLiveData.k(idle);
                        // The replacement fragment receives the boolean "Bundle Lorranor Tested"
                        // set to true in its arguments.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("Bundle Lorranor Tested", true);
                        LorranorProfileFragment lorranorProfileFragment = new LorranorProfileFragment();
                        lorranorProfileFragment.setArguments(bundle);
                        androidx.fragment.app.FragmentManager fragmentManager = testFragment.requireActivity().getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // replace removes whatever is in fragment_container, including this test
                        // screen, and commit schedules the swap rather than running it at once.
                        transaction.replace(R.id.fragment_container, lorranorProfileFragment, null);
                        transaction.commit();
                        return;
                    // Ordinals above 5 change nothing beyond the state already stored above.
                    default:
                        return;
                }
            // Branch 15 starts the guide animation when the value equals the fragment's mode and
            // stops it otherwise, including for a null value.
            case 15:
                VideoGuideFragment videoFragment = (VideoGuideFragment) this.owner;
                Integer num2 = (Integer) obj;
                int videoStage = VideoGuideFragment.DEFAULT_MODE;
                Intrinsics.o(videoFragment, "this$0");
                if (num2 != null && num2.intValue() == videoFragment.mode) {
                    View topView = videoFragment.overlayView;
                    Intrinsics.l(topView);
                    // Both views animate over 1000 ms after a 700 ms delay: the overlay slides to
                    // translation 0 and the message view moves by overlayOffset.
                    topView.animate().translationY(0.0f).setDuration(1000L).setStartDelay(700L).start();
                    View bottomView = videoFragment.messageView;
                    Intrinsics.l(bottomView);
                    bottomView.animate().translationY(videoFragment.overlayOffset).setDuration(1000L).setStartDelay(700L).start();
                    int current = videoFragment.mode;
                    // Mode 0 fades in the placeholder, mode 3 only runs the slide animations, and
                    // any other mode plays a bundled raw video.
                    if (current != 0) {
                        if (current != 3) {
                            // The URI is built from the package name and the mode, so mode 2 loads
                            // the raw resource belraro_2.
                            Uri parse = Uri.parse("android.resource://" + videoFragment.requireActivity().getPackageName() + "/raw/belraro_" + videoFragment.mode);
                            VideoView videoView = videoFragment.videoView;
                            Intrinsics.l(videoView);
                            videoView.setVideoURI(parse);
                            VideoView videoView2 = videoFragment.videoView;
                            Intrinsics.l(videoView2);
                            videoView2.start();
                            return;
                        }
                        return;
                    }
                    View view2 = videoFragment.placeholderView;
                    Intrinsics.l(view2);
                    // Alpha is set to 0 first so the fade always starts from invisible, then rises
                    // to 1 over 1500 ms after a 2000 ms delay.
                    view2.setAlpha(0.0f);
                    View view3 = videoFragment.placeholderView;
                    Intrinsics.l(view3);
                    view3.animate().alpha(1.0f).setDuration(1500L).setStartDelay(2000L).start();
                    return;
                }
                // Stopping undoes what the start path set up for the same mode: playback stops for
                // video modes, the placeholder animation is cancelled for mode 0, and mode 3 needs
                // neither.
                int stepToStop = videoFragment.mode;
                if (stepToStop != 0) {
                    if (stepToStop != 3) {
                        VideoView videoView3 = videoFragment.videoView;
                        Intrinsics.l(videoView3);
                        videoView3.stopPlayback();
                    }
                } else {
                    View view4 = videoFragment.placeholderView;
                    Intrinsics.l(view4);
                    view4.animate().cancel();
                }
                View view5 = videoFragment.overlayView;
                Intrinsics.l(view5);
                // Each animation is cancelled before its translation is set, so a running
                // animation cannot overwrite the reset position.
                view5.animate().cancel();
                View view6 = videoFragment.overlayView;
                Intrinsics.l(view6);
                // The overlay is moved up by 500 density-scaled units, for example -1000 pixels at
                // density 2, ready for the next slide-in to translation 0.
                view6.setTranslationY(-500 * videoFragment.density);
                View view7 = videoFragment.messageView;
                Intrinsics.l(view7);
                view7.animate().cancel();
                View view8 = videoFragment.messageView;
                Intrinsics.l(view8);
                view8.setTranslationY(0.0f);
                return;
            // Branch 16 forwards the new integer and the VolumeTracker owner to
            // MediaManager.sysVolumeChanged.
            case 16:
                MediaManager.sysVolumeChanged((VolumeTracker) this.owner, (Integer) obj);
                return;
            // Every other kind, including 17 and negative values, forwards the Double to
            // MediaManager.outputGainChanged, so owner must be an AppSettings.
            default:
                MediaManager.outputGainChanged((AppSettings) this.owner, (Double) obj);
                return;
        }
    }
}
