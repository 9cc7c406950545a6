/*
 * Shows one lesson from the shared RecordViewModel in detail. The lesson is chosen by
 * viewModel.lessonIndex, which NavClickListener stores when the title is tapped. Its items appear
 * as numbered rows in a ListView, and its description and title go into two text views. A refresh
 * acts like pressing Back.
 */
package app.recording;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseFragment;
import com.evnovio.belraro.dataBase.Lesson;
import app.observers.RecordViewModel;
import helpers.SharedViewModels;

import com.evnovio.belraro.R;

import java.util.List;

public final class LessonDetailFragment extends BaseFragment
{
    public RecordViewModel viewModel;

    public String[] lines;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The view model is looked up against the activity, so this fragment sees the same lessons
        // list and lessonIndex as the other fragments that do the same lookup.
        viewModel = (RecordViewModel) SharedViewModels.getViewModel(
                requireActivity(),
                RecordViewModel.class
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
                R.layout.belraro_recording_page_lesson_detail,
                container,
                false
        );

        // The lessons list must already be loaded and lessonIndex must be in range. The assert
        // only runs when assertions are enabled, so a null list otherwise fails at get with a
        // NullPointerException, and a bad index throws IndexOutOfBoundsException.
        List<Lesson> lessons = (List<Lesson>) viewModel.lessons.d();
        assert lessons != null;
        Lesson lesson = lessons.get(viewModel.lessonIndex);

        // The array has one row per lesson item, so a lesson with no items shows an empty list.
        lines = new String[lesson.items.length];

        for (int lineNum = 0; lineNum < lines.length; lineNum++) {

            // Rows are numbered from 1: items {"Breathe", "Hold"} become "1. Breathe" and "2.
            // Hold".
            lines[lineNum] = (lineNum + 1) +
                    ". " +
                    lesson.items[lineNum];
        }

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(
                        requireContext(),
                        R.layout.belraro_recording_item_lesson,
                        lines
                );

        ListView lessonList = root.findViewById(R.id.expandableListView);
        lessonList.setAdapter(adapter);

        TextView txtInstructions = root.findViewById(R.id.txt_instructions);
        txtInstructions.setText(lesson.description);

        // The lesson title goes into the view with id txt_difference.
        TextView txtDifference = root.findViewById(R.id.txt_difference);
        txtDifference.setText(lesson.title);

        return root;
    }

    @Override
    public void onRefresh()
    {
        // A refresh is routed to the activity's Back handling, which leaves this detail page.
        requireActivity().onBackPressed();
    }
}
