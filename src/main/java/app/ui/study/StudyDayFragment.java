/*
 * Binds one Lesson from the shared view model's days list, chosen by a 0-based dayIndex that
 * survives recreation through the saved state. A Handler built with MainThreadCallback receives
 * the updates that ProgressHandler posts. Each onResume first shows either the progress ring or
 * the action button, then locks the card when the previous lesson is not completed.
 */
package app.ui.study;

import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import helpers.SharedViewModels;
import com.evnovio.belraro.dataBase.Lesson;
import app.observers.ObserverDispatcher;
import app.observers.RecordViewModel;
import app.recording.FragmentOwnerRef;
import androidx.core.content.res.ResourcesCompat;
import app.runtime.Intrinsics;

import com.google.android.material.datepicker.l_2;
import com.evnovio.belraro.gui.customView.ProgressCircular;
import com.evnovio.petralex.R;

import java.util.List;
import java.util.Locale;

/**
 * One study day card.
 */
public final class StudyDayFragment extends Fragment {

    public static final int DEFAULT_MODE = 0;

    /**
     * The pager sets this before the fragment is added. It must be a valid index into the days
     * list when onCreate runs.
     */
    public int dayIndex = -1;

    public final float[] grayscaleMatrix = {0.3F, 0.59F, 0.11F, 0.0F, 0.0F, 0.3F, 0.59F, 0.11F, 0.0F, 0.0F,
            0.3F, 0.59F, 0.11F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};

    /**
     * showProgress and progressValue are read in onResume to choose between the progress ring with
     * its percentage and the action button.
     */
    public boolean showProgress;
    public int progressValue;

    public Handler handler;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
    public ProgressCircular progressView;
    public TextView percentText;
    public ImageButton actionButton;
    public ImageView statusIcon;
    public RecordViewModel viewModel;
    public Lesson studyDay;
    public FragmentOwnerRef studyDayListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // When the key is absent, the index already set is kept.
            dayIndex = savedInstanceState.getInt("dayIndex", dayIndex);
        }
        RecordViewModel viewModel = (RecordViewModel) SharedViewModels.getViewModel(this.requireActivity(), RecordViewModel.class);
        this.viewModel = viewModel;
        Object days = viewModel.days.d();
        // The days value must already be non-null here. get then throws if dayIndex is outside the
        // list, for example -1.
        Intrinsics.checkNotNull(days);
        studyDay = (Lesson) ((List) days).get(dayIndex);

        this.viewModel.days.e(this, new ObserverDispatcher(this, 5));
        // A Handler built without a Looper binds to the current thread's looper. onCreate runs on
        // the main thread, so callbacks arrive there.
        handler = new Handler(new MainThreadCallback(0, this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("dayIndex", dayIndex);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_study_card, container, false);
        titleView = (TextView) rootView.findViewById(R.id.tv_card_title);
        subtitleView = (TextView) rootView.findViewById(R.id.tv_card_subtitle);
        statusIcon = (ImageView) rootView.findViewById(R.id.iv_status_icon);
        imageView = (ImageView) rootView.findViewById(R.id.step_image);
        progressView = (ProgressCircular) rootView.findViewById(R.id.progress_circular);
        progressView.setVisibility(View.INVISIBLE);
        percentText = (TextView) rootView.findViewById(R.id.tv_percent);
        percentText.setVisibility(View.INVISIBLE);
        actionButton = (ImageButton) rootView.findViewById(R.id.btn_step);
        actionButton.setOnClickListener(new l_2(this, 11));

        // studyDay was loaded in onCreate, which the fragment lifecycle runs before onCreateView.
        titleView.setText(studyDay.title);
        subtitleView.setText(studyDay.description);

        actionButton.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), studyDay.imageRes, null));

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (showProgress) {
            percentText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
            // "%%" in the format string prints one percent sign, so a progressValue of 40 shows
            // "40%".
            percentText.setText(String.format(Locale.getDefault(), progressValue + "%%"));
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(progressValue);
        } else {
            percentText.setVisibility(View.INVISIBLE);
            actionButton.setVisibility(View.VISIBLE);
        }
        // The unlocked look is restored first, so a lock applied on an earlier resume is cleared
        // once the previous lesson is completed.
        imageView.clearColorFilter();
        imageView.setImageAlpha(255);
        statusIcon.setVisibility(View.VISIBLE);

        // Index 0 has no previous lesson and is never locked. An index equal to the list size also
        // returns early, before the list is read at dayIndex - 1.
        if (dayIndex == 0 || dayIndex == ((List) viewModel.days.d()).size()) {
            return;
        }
        // The card stays unlocked only when the lesson just before it is completed.
        if (((Lesson) ((List) viewModel.days.d()).get(dayIndex - 1)).isCompleted()) {
            return;
        }

        // If previous day isn't complete, lock display
        imageView.setColorFilter(new ColorMatrixColorFilter(grayscaleMatrix));
        imageView.setImageAlpha(128);
        percentText.setVisibility(View.VISIBLE);
        // This replaces any percentage set above with the locked text.
        percentText.setText(getString(R.string.session_complete));
        actionButton.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.INVISIBLE);
    }
}
