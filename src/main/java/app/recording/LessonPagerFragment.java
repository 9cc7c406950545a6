/*
 * Shows the selected lesson's icon and title above a ViewPager whose pages come from adapter. Both
 * the RecordViewModel and the hosting activity are shared with the other lesson fragments. When a
 * restore is pending, LessonPageListener writes the settled page into the view model and starts
 * playback through the activity. onResume jumps back to viewModel.savedPosition when it holds a
 * page. Back and refresh both record lesson progress through LessonsActivity.
 */
package app.recording;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import com.evnovio.belraro.dataBase.Lesson;
import app.observers.LessonPagerCallback;
import app.observers.ObserverDispatcher;
import app.observers.RecordViewModel;
import pager.PageTransformer;
import pager.ProfilePagerAdapter;
import helpers.SharedViewModels;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

import java.util.List;

public final class LessonPagerFragment extends BaseFragment
{
    public static final int STABILITY = 0;

    /**
     * A savedPosition equal to -1 means there is no page to restore.
     */
    private static final int NO_INDEX = -1;

    public RecordViewModel viewModel;
    public LessonPagerCallback callback;
    public ProfilePagerAdapter adapter;
    public ViewPager pager;

    /**
     * LessonPageListener reads this flag when scrolling becomes idle and clears it after starting
     * playback.
     */
    public boolean restorePending;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The host must implement LessonPagerCallback, or this cast throws ClassCastException.
        // Later casts also require the host to be a LessonsActivity.
        callback = (LessonPagerCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        viewModel = (RecordViewModel) SharedViewModels.getViewModel(
                requireActivity(),
                RecordViewModel.class
        );

        // pageState is given an ObserverDispatcher built with this fragment and 1;
        // VideoLessonFragment passes 2 for the same pageState.
        viewModel.pageState.e(
                this,
                new ObserverDispatcher(this, 1)
        );
    }

    @Override
    public void setupToolbar()
    {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    )
    {
        View root = inflater.inflate(
                R.layout.belraro_recording_page_sound,
                container,
                false
        );

        pager = root.findViewById(R.id.viewpager);
        pager.setPageTransformer(false, new PageTransformer());
        // ViewPager keeps up to four pages on each side of the current one alive instead of
        // recreating them while swiping.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(adapter);
        // This listener is what turns a settled page into playback when restorePending is set.
        pager.addOnPageChangeListener(new LessonPageListener(this));

        // As in the detail page, the lessons list must be loaded and lessonIndex must be in range,
        // or the get fails.
        List<Lesson> lessons = (List<Lesson>) viewModel.lessons.d();
        assert lessons != null;

        Lesson lesson = lessons.get(viewModel.lessonIndex);

        ImageView differenceImg = root.findViewById(R.id.img_difference);
        ThreadLocal<?> threadLocal = i0.o_2.a;
        // No theme is passed, and lesson.iconRes must be a valid drawable id, or Resources throws
        // NotFoundException.
        differenceImg.setImageDrawable(
                ResourcesCompat.getDrawable(
                        getResources(),
                        lesson.iconRes,
                        null
                )
        );

        TextView differenceTxt = root.findViewById(R.id.txt_difference);
        differenceTxt.setText(lesson.title);

        return root;
    }

    @Override
    public boolean consumesBackPress()
    {
        ((LessonsActivity) callback).recordLessonProgress();
        // Back records lesson progress and reports the press as handled.
        return true;
    }

    @Override
    public void onRefresh()
    {
        ((LessonsActivity) callback).recordLessonProgress();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Example: if savedPosition is 2, the pager moves to page 2. If it is -1, the pager keeps
        // its current page.
        if (viewModel.savedPosition != NO_INDEX) {
            pager.setCurrentItem(viewModel.savedPosition);
        }
    }
}
