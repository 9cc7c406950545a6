/*
 * Supplies the study pager with currentDay pages. Positions below totalDays get a StudyDayFragment
 * for that lesson index. Positions from totalDays up to currentDay - 1 get a DayImageFragment
 * numbered from 1. Any other position falls back to a StudyDayFragment for lesson 0.
 */
package app.ui.study;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.recording.FragmentOwnerRef;
import app.runtime.Intrinsics;

public final class StudyDayPagerAdapter extends FragmentPagerAdapter {

    public final FragmentOwnerRef studyDayListener;
    public int totalDays;
    public int currentDay;

    public StudyDayPagerAdapter(FragmentManager fm, FragmentOwnerRef listener) {
        super(fm, 0);
        studyDayListener = listener;
    }

    @Override
    public final int getCount() {
        // The page count comes from currentDay, and totalDays only splits the two kinds of page.
        // Both fields start at 0, so there are no pages until they are set.
        return currentDay;
    }

    @Override
    public final Fragment getItem(int position) {
        StudyDayFragment fragment;
        if (position >= 0 && position < totalDays) {
            FragmentOwnerRef fragmentOwnerRef = studyDayListener;
            int i = StudyDayFragment.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(fragmentOwnerRef, "studyDayListener");
            fragment = new StudyDayFragment();
            fragment.dayIndex = position;

        } else if (position < currentDay && totalDays <= position) {
            FragmentOwnerRef dayRef = studyDayListener;
            int dayMode = DayImageFragment.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(dayRef, "studyDayListener");
            DayImageFragment dayFragment = new DayImageFragment();
            dayFragment.pageIndex = position;
            // Example: with totalDays 5 and currentDay 8, position 5 becomes day 1 and position 7
            // becomes day 3.
            dayFragment.dayIndex = position - totalDays + 1;
            dayFragment.studyDayListener = studyDayListener;
            return dayFragment;

        } else {
            FragmentOwnerRef ref = studyDayListener;
            int defaultMode = StudyDayFragment.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(ref, "studyDayListener");
            fragment = new StudyDayFragment();
            fragment.dayIndex = 0;
        }
        fragment.studyDayListener = studyDayListener;
        return fragment;
    }

}
