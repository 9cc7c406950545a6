/*
 * Hosts a ViewPager of study-day pages built by StudyDayPagerAdapter, with forward and previous
 * buttons and a tappable title that opens the current lesson's details. The RecordViewModel
 * lessons list is registered with ObserverDispatcher using this fragment and 3. On resume, the
 * pager jumps to viewModel.lessonIndex and each arrow is hidden at its end of the range. Back and
 * refresh leave the activity unless a recording is in progress, in which case only a toast is
 * shown.
 */
package app.recording;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.observers.LessonsCallback;
import app.observers.ObserverDispatcher;
import app.observers.RecordViewModel;
import app.ui.PageChangeListener;
import app.ui.study.StudyDayPagerAdapter;

import com.facebook.g0_2;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

public final class LessonsFragment extends BaseFragment
{
    public static final int STABILITY = 0;

    public ViewPager pager;
    public ImageButton nextButton;
    public ImageButton previousButton;
    public TextView titleView;

    /**
     * This is the host activity cast on attach; exitLessons later casts it to LessonsActivity.
     */
    public LessonsCallback callback;
    public RecordViewModel viewModel;
    public StudyDayPagerAdapter pagerAdapter;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The host must implement LessonsCallback, or this cast throws ClassCastException.
        callback = (LessonsCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Unlike the sibling fragments, which use SharedViewModels, this fragment gets its view
        // model through a provider built on the activity.
        g0_2 provider = new g0_2(requireActivity());
        viewModel = (RecordViewModel) provider.p(RecordViewModel.class);

        // The child fragment manager makes the pager's page fragments nested inside this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();

        pagerAdapter = new StudyDayPagerAdapter(
                fragmentManager,
                new FragmentOwnerRef(this));

        // The dispatcher is registered against this fragment itself rather than its view
        // lifecycle.
        viewModel.lessons.e(
                this,
                new ObserverDispatcher(this, 3)
        );
    }

    @Override
    public void setupToolbar()
    {
    }

    @Override
    public boolean consumesBackPress()
    {
        exitLessons();
        return true;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    )
    {
        View root = inflater.inflate(
                R.layout.belraro_recording_fragment_lessons,
                container,
                false
        );

        pager = root.findViewById(R.id.viewpager_lessons);
        pager.setAdapter(pagerAdapter);
        // PageChangeListener receives this fragment and 2.
        pager.addOnPageChangeListener(new PageChangeListener(this, 2));

        nextButton = root.findViewById(R.id.forward_button);
        // NavClickListener action 0 moves forward one page, 1 moves back one page, and 2 opens the
        // detail page for the current lesson.
        nextButton.setOnClickListener(new NavClickListener(this, 0));

        previousButton = root.findViewById(R.id.previous_button);
        previousButton.setOnClickListener(new NavClickListener(this, 1));

        titleView = root.findViewById(R.id.title);
        titleView.setOnClickListener(new NavClickListener(this, 2));

        return root;
    }

    @Override
    public void onRefresh()
    {
        exitLessons();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The jump is made without animation, so a returning user lands straight on the stored
        // lesson.
        pager.setCurrentItem(viewModel.lessonIndex, false);

        // The forward arrow is hidden on page currentDay - 1. For example, with currentDay 5 it
        // disappears on page 4.
        nextButton.setVisibility(
                pager.getCurrentItem() == pagerAdapter.currentDay - 1 ?
                        View.INVISIBLE : View.VISIBLE
        );

        // The previous arrow is hidden on the first page only.
        previousButton.setVisibility(
                pager.getCurrentItem() == 0 ?
                        View.INVISIBLE : View.VISIBLE
        );
    }

    public void exitLessons()
    {
        // While viewModel.recording is true, leaving is blocked and only a short toast appears;
        // otherwise the hosting LessonsActivity is finished.
        if (viewModel.recording) {
            Toast.makeText(
                    requireContext(),
                    R.string.belraro_global_recording,
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            ((LessonsActivity) callback).finish();
        }
    }
}
