/*
 * Handles the three clickable controls of LessonsFragment, with actionId choosing the behaviour.
 * Action 0 moves the pager forward one page with animation, and action 1 moves it back one page.
 * Action 2, or any other id, opens LessonDetailFragment for the current page and stores that page
 * as viewModel.lessonIndex.
 */
package app.recording;

import android.view.View;

import java.util.List;

import androidx.viewpager.widget.ViewPager;

import app.observers.LessonsCallback;
import app.observers.RecordViewModel;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

public final class NavClickListener implements View.OnClickListener
{
    public final int actionId;
    public final LessonsFragment owner;

    public NavClickListener(LessonsFragment owner, int actionId)
    {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        switch (actionId)
        {
            case 0: {
                final int requestedPage = LessonsFragment.STABILITY;
                final LessonsFragment fragment = owner;

                ViewPager pager = fragment.pager;
                assert pager != null;

                // ViewPager clamps the target into its page range, so a tap on the last page stays
                // there. The forward button is also hidden there by onResume.
                pager.setCurrentItem(fragment.pager.getCurrentItem() + 1, true);
                break;
            }

            case 1: {
                final int requestedPage = LessonsFragment.STABILITY;
                final LessonsFragment fragment = owner;

                ViewPager pager = fragment.pager;
                assert pager != null;

                // On page 0 the target is -1, which ViewPager clamps back to 0.
                pager.setCurrentItem(fragment.pager.getCurrentItem() - 1, true);
                break;
            }

            case 2:
            default: {
                final int requestedPage = LessonsFragment.STABILITY;
                final LessonsFragment fragment = owner;
                // The detail page opens only when the current page has a lesson. For example, with
                // 3 lessons, page 3 does nothing. The lessons list must be non-null here, or size
                // throws.
                if (fragment.pager.getCurrentItem() >= ((List<?>) fragment.viewModel.lessons.d()).size()) break;

                LessonsCallback callback = fragment.callback;

                ((LessonsActivity) callback).replaceFragment(new LessonDetailFragment(), true);

                RecordViewModel viewModel = fragment.viewModel;

                ViewPager pager = fragment.pager;
                assert pager != null;

                // LessonDetailFragment reads lessonIndex when it builds its view, so this selects
                // which lesson it shows.
                viewModel.lessonIndex = pager.getCurrentItem();
                break;
            }
        }
    }
}
