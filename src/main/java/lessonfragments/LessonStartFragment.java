package lessonfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evnovio.belraro.R;

/** The lesson screen before a lesson is chosen: it offers the lesson of the day or its settings. */
public final class LessonStartFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lesson_start_fragment, container, false);
    }
}
