package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dallalin.click.BannerFragment;
import app.recording.LessonPagerFragment;
import app.recording.VideoLessonFragment;
import app.recording.VideoRecordFragment;
import app.subscription.BarcodeCaptureActivity;
import app.ui.study.DayImageFragment;
import app.ui.study.StudyDayFragment;

import com.evnovio.belraro.gui.activities.dallaLin.HeadphoneOrNotActivity;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;
import com.evnovio.belraro.gui.activities.main.MainActivity;

import ui.home.WelcomeFragment;

/**
 * The app's click listeners merged under one name; kind selects the screen and the action.
 * Kind 4: the feature banner closes to Main. Kind 7: the partner banner closes to Main.
 * Kind 9: the quiz's Back leaves the quiz. Kind 10: the video lesson's thumb opens the camera page (lesson mode 4).
 * Kind 11: a lesson day's card opens the day's lesson (mode 0: its profile pages, then the lesson played).
 * Kind 12: a video day's card opens the day's video lesson (mode 2: its profile pages, then the video).
 * Kind 13: the welcome screen's button starts the first hearing test, whose result reopens Home.
 * Kind 15: the activation screen's scan button starts the code scanner for request 9001.
 * Kind 17: the promotion pager closes. Kind 20: the video guide's finish button closes the guide.
 */
public final class l_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                ((BannerFragment) target).navigateToMain();
                return;
            case 7: {
                Activity activity = (Activity) target;
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            case 9:
                ((Activity) target).onBackPressed();
                return;
            case 10: {
                LessonsActivity activity = (LessonsActivity) ((VideoLessonFragment) target).callback;
                activity.currentMode = 4;
                activity.lessonContainer.setVisibility(View.GONE);
                activity.replaceFragment(new VideoRecordFragment(), false);
                return;
            }
            case 11: {
                StudyDayFragment card = (StudyDayFragment) target;
                card.viewModel.lessonIndex = card.dayIndex;
                ((LessonsActivity) card.requireActivity()).replaceFragment(new LessonPagerFragment(), false);
                return;
            }
            case 12: {
                DayImageFragment card = (DayImageFragment) target;
                LessonsActivity activity = (LessonsActivity) card.requireActivity();
                activity.sharedViewModel.lessonIndex = card.pageIndex;
                activity.resetProgressAndShowLesson();
                return;
            }
            case 13: {
                WelcomeFragment fragment = (WelcomeFragment) target;
                fragment.startActivityForResult(new Intent(fragment.requireContext(), HeadphoneOrNotActivity.class), 9999);
                return;
            }
            case 15: {
                Fragment fragment = (Fragment) target;
                fragment.startActivityForResult(new Intent(fragment.requireContext(), BarcodeCaptureActivity.class), 9001);
                return;
            }
            case 17:
                ((Fragment) target).requireActivity().finish();
                return;
            case 20:
                ((Activity) target).finish();
                return;
            default:
        }
    }
}
