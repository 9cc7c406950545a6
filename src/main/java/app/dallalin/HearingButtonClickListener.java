/*
 * Routes clicks from the test's four buttons to DallaLinFragment, picking the handling by the
 * action code fixed at construction: 0 starts or resumes, 1 advances a step, 2 goes back a step
 * and any other value skips the current ear. Start and tap call fragment methods. Back and skip
 * change the fragment's circle, ear and profile fields directly, then restart playback or the
 * test.
 */
package app.dallalin;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.profile.Profile;
import com.yandex.metrica.YandexMetrica;

import audio.tone.Ear;

public final class HearingButtonClickListener implements View.OnClickListener {

    /**
     * One instance per button, with the codes set in onCreateView.
     */
    public final int action;
    public final DallaLinFragment fragment;

    public HearingButtonClickListener(DallaLinFragment dallaLinFragment, int action) {
        this.action = action;
        this.fragment = dallaLinFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DallaLinFragment dallaLinFragment = fragment;
        switch (action) {
            case 0:
                dallaLinFragment.startTest();
                return;

            case 1:
                dallaLinFragment.advanceCircle();
                return;

            case 2: // DallaLinFragment back button
                // Back marks the active circle done, makes the previous one active and replays
                // that step; from currentCircle 3 it marks circle 3 and plays step 2. The back
                // button is visible only when currentCircle is above 0, which keeps the index from
                // going negative.
                int index = dallaLinFragment.currentCircle;

                dallaLinFragment.circleViews[index]
                        .setImageDrawable(dallaLinFragment.rightCircleDrawables[index]);
                dallaLinFragment.rightCircleDrawables[dallaLinFragment.currentCircle].start();

                dallaLinFragment.currentCircle--;

                int newIndex = dallaLinFragment.currentCircle;

                dallaLinFragment.circleViews[newIndex]
                        .setImageDrawable(dallaLinFragment.leftCircleDrawables[newIndex]);
                dallaLinFragment.leftCircleDrawables[dallaLinFragment.currentCircle].start();

                if (dallaLinFragment.currentCircle == 0) {
                    dallaLinFragment.backButton.setVisibility(View.INVISIBLE);
                }

                // Returning to step 0 offers the skip again, unless the left ear was already
                // skipped.
                if (dallaLinFragment.currentCircle == 0
                        && !dallaLinFragment.earSkipped) {
                    dallaLinFragment.skipEarButton.setVisibility(View.VISIBLE);
                }

                dallaLinFragment.startPlayback();
                return;

            default: // skip ear button
                if (dallaLinFragment.currentEar == Ear.LEFT) {
                    YandexMetrica.reportEvent("HEARING_TEST_SKIP_LEFT");
                    FirebaseAnalytics.getInstance(ExtApplication.getAppContext())
                            .a(null, "HEARING_TEST_SKIP_LEFT");
                } else {
                    YandexMetrica.reportEvent("HEARING_TEST_SKIP_RIGHT");
                    FirebaseAnalytics.getInstance(ExtApplication.getAppContext())
                            .a(null, "HEARING_TEST_SKIP_RIGHT");
                }

                // Skipping the left ear records ONLY_RIGHT, marks the current circle done and
                // starts the right ear at step 0.
                if (dallaLinFragment.currentEar == Ear.LEFT) {

                    dallaLinFragment.earSkipped = true;
                    dallaLinFragment.profile.testedEars = Profile.TestedEars.ONLY_RIGHT;

                    int current = dallaLinFragment.currentCircle;

                    dallaLinFragment.circleViews[current]
                            .setImageDrawable(dallaLinFragment.rightCircleDrawables[current]);
                    dallaLinFragment.rightCircleDrawables[dallaLinFragment.currentCircle].start();

                    dallaLinFragment.currentEar = Ear.RIGHT;
                    dallaLinFragment.earImage.setImageResource(R.drawable.right_profile);
                    dallaLinFragment.currentCircle = 0;

                    dallaLinFragment.startTest();

                } else if (dallaLinFragment.currentEar == Ear.RIGHT
                        && !dallaLinFragment.earSkipped) {

                    // Skipping the right ear ends the test with ONLY_LEFT. A right-ear skip after
                    // a left-ear skip reaches the exception instead; startTest's button rules keep
                    // the skip button hidden in that state.
                    dallaLinFragment.profile.testedEars = Profile.TestedEars.ONLY_LEFT;
                    dallaLinFragment.stopTest();
                    dallaLinFragment.requireActivity().setVolumeControlStream(
                            Integer.MIN_VALUE
                    );
                    dallaLinFragment.listener.onCompleted();

                } else {
                    throw new IllegalStateException(
                            "onSkipTestEar - impossible state"
                    );
                }
        }
    }
}
