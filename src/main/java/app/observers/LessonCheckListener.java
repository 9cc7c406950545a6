/*
 * Reacts to a check box being checked inside LessonsActivity, with one class serving two buttons
 * through the mode fixed at construction. A nonzero mode unchecks firstOptionButton and shows
 * SettingsFragment. Mode 0 unchecks secondOptionButton and shows lesson content chosen from
 * activity.currentMode. Unchecking a button does nothing, so only the newly checked side acts.
 */
package app.observers;

import android.view.View;
import android.widget.CompoundButton;

import java.util.List;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

import app.recording.LessonFragment;
import app.recording.LessonPagerFragment;
import app.recording.SettingsFragment;
import app.recording.VideoLessonFragment;
import app.recording.VideoRecordFragment;

import za.s0_2;

public final class LessonCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final LessonsActivity activity;

    public LessonCheckListener(LessonsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int mode = this.mode;
        LessonsActivity activity = this.activity;
        // Any nonzero mode takes the settings branch, not only 1.
        if (mode != 0) {
            int dec = LessonsActivity.DEFAULT_VALUE;
            s0_2.o(activity, "this$0");

            if (z) {
                activity.firstOptionButton.setChecked(false);
                activity.replaceFragment(new SettingsFragment(), false);
            }
        } else {
            int dec = LessonsActivity.DEFAULT_VALUE;
            s0_2.o(activity, "this$0");

            if (z) {
                activity.secondOptionButton.setChecked(false);
                // Maps currentMode to content: 1 shows the lesson fragment and 2 the video lesson.
                // 3 hands off to openLessonIfDownloaded without setting currentMode here. 4 hides
                // lessonContainer and opens video recording. Any other value falls through to the
                // pager.
                int i = activity.currentMode;
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                // When lessonIndex has run past the lesson list, for example index
                                // 5 with 5 lessons, progress is reset and the method returns
                                // before currentMode is touched.
                                if (activity.sharedViewModel.lessonIndex >= ((List<?>) activity.sharedViewModel.lessons.d()).size()) {
                                    activity.resetProgressAndShowLesson();
                                    return;
                                }
                                // Any unmatched mode, such as 0 or 7, is set to 0 before the pager
                                // is shown.
                                activity.currentMode = 0;
                                activity.replaceFragment(new LessonPagerFragment(), false);
                            } else {
                                activity.currentMode = 4;
                                activity.lessonContainer.setVisibility(View.GONE);
                                activity.replaceFragment(new VideoRecordFragment(), false);
                            }
                        } else {
                            LessonsActivity activity2 = activity;
                            activity2.openLessonIfDownloaded();
                        }
                    } else {
                        activity.currentMode = 2;
                        activity.replaceFragment(new VideoLessonFragment(), false);
                    }
                } else {
                    activity.currentMode = 1;
                    activity.replaceFragment(new LessonFragment(), false);
                }
            }
        }
    }
}
