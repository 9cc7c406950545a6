/*
 * Runs a hearing test of eight tone steps per ear, left then right, with each step shown as one of
 * eight animated circles. onCreate prepares the noise recorder, the tone session and the shared
 * profile params, then asks for microphone access. onPermissionGranted registers the route and
 * volume observers and sets audioPermissionGranted; until then startTest does nothing. Each tap
 * goes through advanceCircle, which marks the step done, plays the next one through startPlayback,
 * switches to the right ear after the left ear's eighth step and reports completion after the
 * right ear's eighth. testRunning and the tone session's thread are shared with pauseTest,
 * stopTest, onPause and the observers, which interrupt playback and reset the buttons; startTest
 * stops the noise recorder, and the back and refresh paths start it again.
 */
package app.dallalin;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import com.facebook.g0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.customView.NoiseLevelView;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;
import com.yandex.metrica.YandexMetrica;

import java.util.Locale;

import analytics.Analytics;
import app.base.BaseFragment;
import app.base.ToolbarActivity;
import app.icons.AppUtils;
import app.icons.IconResources;
import app.subscription2.DismissListener;
import audio.tone.Ear;
import audio.tone.ToneSession;
import audio.tone.ToneThread;
import audioroute.DeviceState;
import androidx.appcompat.app.AlertDialog;
import listeners.NoiseLevelListener;
import noise.NoiseRecorder;
import utils.StringUtils;
import audio.VolumeTracker;

public class DallaLinFragment extends BaseFragment {

    public static final int INITIAL_VALUE = 0;

    /**
     * Holds the playing tone thread in its thread field; pauseTest only clears that thread, while
     * stopTest drops the whole session.
     */
    public ToneSession testRunner;

    /**
     * True from startPlayback until pauseTest or stopTest; onPause and both observers read it to
     * decide whether an interruption happened.
     */
    public boolean testRunning = false;

    /**
     * Set at the end of onPermissionGranted; until then startTest returns at once.
     */
    public boolean audioPermissionGranted = false;

    /**
     * Starts as LEFT and becomes RIGHT after the left ear's eighth step or a left-ear skip;
     * nothing sets it back to LEFT.
     */
    public Ear currentEar;

    /**
     * Index of the active step, 0 to 7; advanceCircle lets it reach 8 only long enough to switch
     * ear or finish.
     */
    public int currentCircle = 0;

    /**
     * Keeps the volume observer from opening a second volume dialog; that dialog's OK (action 2)
     * clears it.
     */
    public boolean volumeAlertShown = false;

    /**
     * Set only when the left ear is skipped, which keeps the skip button hidden for the whole
     * right ear.
     */
    public boolean earSkipped = false;

    /**
     * Last route value stored by the route observer, -1 before the first one; once it holds a
     * value, a later route emission during playback pauses the test.
     */
    public int pendingVolume = -1;
    /**
     * Shared VolumeTracker, assigned only once permission is granted; startPlayback restores its
     * targetVolume before each step.
     */
    public VolumeTracker volumeHelper;

    /**
     * Params shared through SetupViewModel; testedEars starts as BOTH here and a skip narrows it
     * to one ear.
     */
    public ProfileParams profile;

    /**
     * The host activity, cast in onAttach; it receives onCompleted or onCancelled when the test
     * ends.
     */
    public DallaLinCallbacks listener;

    public NoiseLevelView noiseLevelView;
    public Button startButton;
    public Button tapButton;
    public TextView statusText;
    public Button backButton;
    public Button skipEarButton;
    public TextView introText;

    public ImageView earImage;

    /**
     * Started while the noise view and intro are shown and stopped while tones play; stopTest
     * stops it and sets it to null.
     */
    public NoiseRecorder tonePlayer;

    /**
     * Eight circle drawables per set, with index i matching circleViews[i]; on either ear a circle
     * shows its left drawable while it is the active step and its right drawable once it is left
     * behind.
     */
    public final AnimatedVectorDrawable[] leftCircleDrawables = new AnimatedVectorDrawable[]{
            (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_left_0), (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_left_1),
            (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_left_2), (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_left_3),
            (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_left_4), (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_left_5),
            (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_left_6), (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_left_7)
    };

    public final AnimatedVectorDrawable[] rightCircleDrawables = new AnimatedVectorDrawable[]{
            (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_right_0), (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_right_1),
            (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_right_2), (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_right_3),
            (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_right_4), (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_right_5),
            (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_right_6), (AnimatedVectorDrawable) StringUtils.getDrawable(R.drawable.anim_right_7)
    };

    /**
     * Filled in onCreateView from the views iv_circle_number_1 to iv_circle_number_8.
     */
    public final ImageView[] circleViews = new ImageView[8];


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement DallaLinCallbacks fails here with a ClassCastException.
        this.listener = (DallaLinCallbacks) context;
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Volume keys control the media stream while this screen is open; stopTest hands them back
        // with Integer.MIN_VALUE, Android's default stream type.
        requireActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        this.tonePlayer = new NoiseRecorder(17);

        NoiseLevelListener noiseLevelListener = new NoiseLevelListener(this, 24);
        this.tonePlayer.callback = noiseLevelListener;

        currentEar = Ear.LEFT;

        profile = ((SetupViewModel) new g0_2(requireActivity()).p(SetupViewModel.class)).profile;
        // Both ears are assumed until a skip changes this.
        profile.testedEars = Profile.TestedEars.BOTH;

        testRunner = new ToneSession(new androidx.media.o_2(this));

        // Observer registration, the volume setup and the recorder start all wait for
        // onPermissionGranted.
        requestAudioPermission();
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_dallalin, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_test_status);
        this.earImage = imageView;
        // Picks the ear picture from currentEar, so a view recreated after the ear switch shows
        // the right ear.
        imageView.setImageResource(currentEar == Ear.LEFT ? R.drawable.left_profile : R.drawable.right_profile);
        for (int i = 0; i < this.circleViews.length; i++) {
            // mutate gives each drawable its own state, so starting one circle's animation cannot
            // affect another user of the same resource.
            this.leftCircleDrawables[i].mutate();
            this.rightCircleDrawables[i].mutate();
            // circle views are numbered from 1 in the layout
            this.circleViews[i] = (ImageView) inflate.findViewById(AppUtils.getViewIdByName(String.format(Locale.ENGLISH, "iv_circle_number_%d", new Object[]{i + 1})));
            // All eight circles start with their left drawable.
            this.circleViews[i].setImageDrawable(this.leftCircleDrawables[i]);
        }
        this.startButton = (Button) inflate.findViewById(R.id.b_start_hearing_test);

        // Action codes 0 to 3 select start, tap, back and skip in HearingButtonClickListener.
        this.startButton.setOnClickListener(new HearingButtonClickListener(this, 0));

        this.tapButton = (Button) inflate.findViewById(R.id.b_tap_hearing_test);
        this.tapButton.setOnClickListener(new HearingButtonClickListener(this, 1));

        this.statusText = (TextView) inflate.findViewById(R.id.hearing_status_text);
        this.backButton = (Button) inflate.findViewById(R.id.b_back);

        this.backButton.setOnClickListener(new HearingButtonClickListener(this, 2));

        this.skipEarButton = (Button) inflate.findViewById(R.id.b_skip);

        this.skipEarButton.setOnClickListener(new HearingButtonClickListener(this, 3));

        this.noiseLevelView = (NoiseLevelView) inflate.findViewById(R.id.noise_level_view);
        this.introText = (TextView) inflate.findViewById(R.id.introduction_text);
        // 4 is View.INVISIBLE: skip, back, tap and status stay hidden until startTest shows the
        // ones the current step needs.
        this.skipEarButton.setVisibility(4);
        this.backButton.setVisibility(4);
        this.tapButton.setVisibility(4);
        this.statusText.setVisibility(4);

        return inflate;
    }


    @Override
    public final void onPause() {
        super.onPause();
        // A background interruption is logged only if a tone step was playing.
        if (this.testRunning) {
            YandexMetrica.reportEvent(
                    "HEARING_TEST_INTERRUPTED_AUTO",
                    "{\"Reason\":\"Background\"}"
            );
            Bundle bundle = new Bundle();
            bundle.putString("Reason", "Background");
            FirebaseAnalytics.getInstance(ExtApplication.getAppContext())
                    .a(bundle, "HEARING_TEST_INTERRUPTED_AUTO");
        }
        // pauseTest also resets the buttons to the start state; the null check on the recorder
        // covers the case where stopTest has already cleared it.
        pauseTest();
        NoiseRecorder noiseRecorder = this.tonePlayer;
        if (noiseRecorder != null) {
            noiseRecorder.stop();
        }
    }


    @Override
    public final boolean consumesBackPress() {
        // Back pauses playback, restarts noise recording and shows the noise view and intro again
        // before asking whether to quit; the test resumes only from the start button.
        pauseTest();
        this.tonePlayer.start();

        noiseLevelView.setVisibility(0);
        introText.setVisibility(0);

        showExitDialog();
        return true;
    }


    @Override
    public final void onRefresh() {
        // Same sequence as a back press.
        pauseTest();
        this.tonePlayer.start();

        noiseLevelView.setVisibility(0);
        introText.setVisibility(0);

        showExitDialog();
    }


    @Override
    public final void onPermissionDenied(String str) {
        // Denying microphone access closes the host activity; other denied permissions are
        // ignored.
        if (str.equals("android.permission.RECORD_AUDIO")) {
            requireActivity().finish();
        }
    }


    @Override
    public final void onPermissionGranted(String str) {
        if (str.equals("android.permission.RECORD_AUDIO")) {
            // The route observer (action 0) pauses the test and ends it through a dialog when the
            // route changes during playback.
            DeviceState.sharedInstance.observe(this, new HearingStateObserver(this, 0));

            VolumeTracker instance = VolumeTracker.INSTANCE;
            this.volumeHelper = instance;
            // Puts the device volume at the tracker's target before the volume observer (action 1)
            // is registered.
            VolumeTracker.setVolume(instance.targetVolume);

            VolumeTracker volumeTracker = this.volumeHelper;
            HearingStateObserver hearingStateObserver = new HearingStateObserver(this, 1);
            volumeTracker.volume.observe(this, hearingStateObserver);

            NoiseRecorder noiseRecorder = this.tonePlayer;
            if (noiseRecorder != null) {
                noiseRecorder.start();
            }

            // Set last, so startTest stays a no-op until the observers and volumeHelper are in
            // place.
            this.audioPermissionGranted = true;
        }
    }


    @Override
    public final void setupToolbar() {
        ToolbarActivity toolbarActivity = (ToolbarActivity) requireActivity();
        toolbarActivity.setToolbarButtons(true, false, false);
        toolbarActivity.setTitle2(R.string.title_dallalin);
    }


    /**
     * Handles a tap on the active step. For example, on LEFT with currentCircle 7 the index
     * becomes 8, so the ear switches to RIGHT, the index resets to 0 and startTest plays right-ear
     * step 0; the same tap on RIGHT instead stops everything and calls onCompleted. With
     * currentCircle 2, circle 3 becomes active and its tone plays.
     */
    public final void advanceCircle() {
        ImageView[] imageViewArr = this.circleViews;
        int i = this.currentCircle;
        // The step just answered switches to its right drawable and animates.
        imageViewArr[i].setImageDrawable(this.rightCircleDrawables[i]);
        this.rightCircleDrawables[this.currentCircle].start();

        this.currentCircle++;
        if (this.currentCircle == 8 && this.currentEar == Ear.RIGHT) {
            stopTest();
            requireActivity().setVolumeControlStream(Integer.MIN_VALUE);
            this.listener.onCompleted();
        } else if (this.currentCircle == 8) {
            this.currentEar = Ear.RIGHT;
            this.earImage.setImageResource(R.drawable.right_profile);
            this.currentCircle = 0;
            // startTest re-checks the headset route, sets the buttons for step 0 and plays the
            // first right-ear tone; each right-ear circle keeps its done look from the left ear
            // until it becomes active.
            startTest();
        } else {
            int next = this.currentCircle;
            imageViewArr[next].setImageDrawable(this.leftCircleDrawables[next]);
            this.leftCircleDrawables[this.currentCircle].start();

            startPlayback();
        }
        // After an ear's first step, going back is offered and skipping that ear no longer is;
        // right after an ear switch currentCircle is 0, so this branch does not run.
        if (this.currentCircle == 1) {
            this.backButton.setVisibility(0);
            this.skipEarButton.setVisibility(4);
        }
    }

    /**
     * Begins or resumes the current ear at currentCircle; both the first start and every resume
     * from the start button come through here.
     */
    public final void startTest() {
        if (!this.audioPermissionGranted) {
            return;
        }
        // The recorder stays stopped even when the headset check below aborts the start.
        this.tonePlayer.stop();
        // Route 0 is handled as a missing headset: the event is logged, a choice dialog opens and
        // nothing plays.
        if (DeviceState.sharedInstance.getCurrentRoute() == 0) {
            YandexMetrica.reportEvent("HEARING_TEST_HEADSET_MISSING");
            FirebaseAnalytics.getInstance(ExtApplication.getAppContext())
                    .a(null, "HEARING_TEST_HEADSET_MISSING");

            IconResources.INSTANCE.showChoiceDialog(requireContext());
            return;
        }
        Analytics appAnalytics = Analytics.INSTANCE;

        YandexMetrica.reportEvent(
                "HEARING_TEST_START",
                "{\"Device\":\"" + appAnalytics.getDeviceName() + "\"}"
        );

        Bundle bundle = StringUtils.bundleOf("Device", appAnalytics.getDeviceName());
        appAnalytics.getFirebase().a(bundle, "HEARING_TEST_START");


        this.noiseLevelView.setVisibility(4);
        this.introText.setVisibility(4);
        this.startButton.setVisibility(4);
        this.tapButton.setVisibility(0);
        this.statusText.setVisibility(0);
        // Back is offered only past an ear's first step.
        if (this.currentCircle != 0) {
            this.backButton.setVisibility(0);
        } else {
            this.backButton.setVisibility(4);
        }
        // Skip is offered only at step 0, and never on the right ear once the left ear has been
        // skipped.
        if (this.earSkipped || this.currentCircle != 0) {
            this.skipEarButton.setVisibility(4);
        } else {
            this.skipEarButton.setVisibility(0);
        }
        ImageView[] imageViewArr = this.circleViews;
        int i = this.currentCircle;
        // Marks the current circle as active again, which a resume needs because pauseTest leaves
        // the circles untouched.
        imageViewArr[i].setImageDrawable(this.leftCircleDrawables[i]);
        this.leftCircleDrawables[this.currentCircle].start();
        startPlayback();
    }

    /**
     * Ends the test: stops and drops the recorder, interrupts and drops the tone session, and
     * hands the volume keys back to the default stream. Every caller in these files follows it
     * with onCompleted or onCancelled on the host.
     */
    public final void stopTest() {
        this.testRunning = false;
        NoiseRecorder noiseRecorder = this.tonePlayer;
        if (noiseRecorder != null) {
            noiseRecorder.stop();
            this.tonePlayer = null;
        }
        ToneSession session = this.testRunner;
        if (session != null) {
            Thread thread = session.thread;
            if (thread != null) {
                thread.interrupt();
            }
            session.thread = null;
            this.testRunner = null;
        }
        requireActivity().setVolumeControlStream(Integer.MIN_VALUE);
    }

    public final void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        builder.setTitle(R.string.test_interrupted_auto_dialog_title);
        // Not cancelable, so the user must choose: OK (action 0) ends the test with onCancelled,
        // while the other button goes to DismissListener and the test stays paused until the start
        // button is pressed.
        builder.setCancelable(false);
        builder.setMessage(R.string.interrupt_hearing_test_text);

        builder.setPositiveButton(R.string.ok, new HearingCancelClickListener(this, 0));

        builder.setNegativeButton(R.string.hearing_continue_button_text, new DismissListener(3));

        builder.create().show();
    }

    /**
     * Marks the test as running and plays the tone for currentCircle on currentEar, first moving
     * the device volume back to the target if it has drifted.
     */
    public final void startPlayback() {
        this.testRunning = true;
        int targetVolume = this.volumeHelper.targetVolume;
        if (this.volumeHelper.getVolume() != targetVolume) {
            VolumeTracker.setVolume(targetVolume);
        }

        // the previous tone thread is stopped before the next one starts
        ToneSession session = this.testRunner;
        // Storing the new ToneThread in session.thread lets pauseTest and stopTest interrupt
        // whichever step is playing.
        Thread thread = session.thread;
        if (thread != null) {
            thread.interrupt();
        }
        (session.thread = new ToneThread(session, this.currentCircle, this.currentEar)).start();
    }

    /**
     * Interrupts the tone but keeps the session, currentEar and currentCircle, so startTest
     * resumes at the same step; the screen returns to its start-button state.
     */
    public final void pauseTest() {
        this.testRunning = false;
        ToneSession session = this.testRunner;
        if (session != null) {
            Thread thread = session.thread;
            if (thread != null) {
                thread.interrupt();
            }
            session.thread = null;
        }
        this.tapButton.setVisibility(4);
        this.startButton.setVisibility(0);
        this.skipEarButton.setVisibility(4);
        this.backButton.setVisibility(4);
        this.statusText.setVisibility(4);
        this.earImage.setImageResource(this.currentEar == Ear.LEFT ? R.drawable.left_profile : R.drawable.right_profile);
    }
}
