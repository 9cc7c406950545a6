/*
 * Watches the video pager's scroll state and finishes a pending restore once the pager settles. At
 * that point it copies the current page into three view-model indexes and asks the activity to
 * open the lesson if it has been downloaded.
 */
package app.recording;

import app.pager.PageScrollListener;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

public final class VideoPageListener implements PageScrollListener
{
    public final VideoLessonFragment fragment;

    public VideoPageListener(VideoLessonFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // State 0 is ViewPager's idle state. The work runs only after a swipe has settled and
        // while restorePending is set.
        if (fragment.restorePending && state == 0) {
            // savedPosition, profileIndex and currentIndex all receive the same page before the
            // activity is called.
            fragment.viewModel.savedPosition = fragment.viewModel.profileIndex = fragment.viewModel.currentIndex = fragment.pager.getCurrentItem();
            ((LessonsActivity) fragment.callback).openLessonIfDownloaded();
            // The flag is cleared afterwards, so later idle events do not reopen the lesson.
            fragment.restorePending = false;
        }
    }

    @Override
    public void onPageSelected(int position)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset)
    {
    }
}
