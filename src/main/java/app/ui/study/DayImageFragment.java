/*
 * Shows one unlockable day card whose title, description and image are found by building resource
 * names from dayIndex. onCreate takes the shared day tracker and subscribes to the activity-wide
 * view model. onCreateView fills the card. Each onResume calls updateLockState to grey it out or
 * restore it. dayIndex must be set before the view is created, because every resource name depends
 * on it.
 */
package app.ui.study;

import android.content.res.Resources;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import helpers.SharedViewModels;
import app.observers.VideoDayTracker;
import app.observers.ObserverDispatcher;
import app.observers.RecordViewModel;
import app.recording.FragmentOwnerRef;
import androidx.core.content.res.ResourcesCompat;
import app.runtime.Intrinsics;

import com.google.android.material.datepicker.l_2;
import com.evnovio.belraro.gui.customView.ProgressCircular;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.petralex.R;

public final class DayImageFragment extends Fragment {

    public static final int DEFAULT_MODE = 0;

    public VideoDayTracker dayStore;
    public FragmentOwnerRef studyDayListener;
    public ImageView backgroundView;
    public int pageIndex = -1;
    /**
     * The day index counts from 1 here; the pager sets it to position - totalDays + 1. Left at -1,
     * the day always shows as locked.
     */
    public int dayIndex = -1;

    public TextView titleView;
    public TextView descriptionView;
    public ImageView dayImage;

    public TextView lockedLabel;

    public ImageButton actionButton;
    /**
     * A 4x5 colour matrix. Each RGB row takes 0.3R + 0.59G + 0.11B, so all three channels get the
     * same luminance and the image turns grey. The last row keeps alpha unchanged.
     */
    public final float[] grayscaleMatrix = {0.3F, 0.59F, 0.11F, 0.0F, 0.0F, 0.3F, 0.59F, 0.11F, 0.0F, 0.0F,
            0.3F, 0.59F, 0.11F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};

    /**
     * Pads a number to two digits: 7 gives "07" and 12 gives "12". Any value below 10, negatives
     * included, gets a leading "0".
     */
    public static String resolveString(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * Looks up a resource id by name and type in the app's own package. Android's getIdentifier
     * returns 0 when nothing matches, and passing 0 to getString or getDrawable then throws.
     */
    public static int resolveIdentifier(String name, String type) {
        return ExtApplication.getAppContext().getResources().getIdentifier(name, type,
                ExtApplication.getAppContext().getPackageName());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so every fragment in it shares the same days
        // data.
        RecordViewModel viewModel = (RecordViewModel) SharedViewModels.getViewModel(this.requireActivity(), RecordViewModel.class);
        this.dayStore = VideoDayTracker.INSTANCE;
        viewModel.days.e(this, new ObserverDispatcher(this, 6));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_study_card, container, false);
        titleView = (TextView) rootView.findViewById(R.id.tv_card_title);
        descriptionView = (TextView) rootView.findViewById(R.id.tv_card_subtitle);
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_status_icon);
        dayImage = (ImageView) rootView.findViewById(R.id.step_image);
        ((ProgressCircular) rootView.findViewById(R.id.progress_circular)).setVisibility(View.INVISIBLE);
        lockedLabel = (TextView) rootView.findViewById(R.id.tv_percent);
        lockedLabel.setVisibility(View.INVISIBLE);
        actionButton = (ImageButton) rootView.findViewById(R.id.btn_step);
        actionButton.setOnClickListener(new l_2(this, 12));

        Resources resources = ExtApplication.getAppContext().getResources();
        TextView titleView1 = titleView;
        // For dayIndex 3 the name is "d103_title", and the description below uses
        // "d103_description".
        int dayResId = resolveIdentifier("d1" + resolveString(dayIndex) + "_title", "string");
        titleView1.setText(resources.getString(dayResId));

        TextView descriptionView = this.descriptionView;
        int descriptionResId = resolveIdentifier("d1" + resolveString(dayIndex) + "_description", "string");
        descriptionView.setText(resources.getString(descriptionResId));

        actionButton.setVisibility(View.VISIBLE);
        backgroundView.setVisibility(View.VISIBLE);
        // For dayIndex 3 this loads the drawable named "png_day_103".
        dayImage.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), resolveIdentifier("png_day_1" + resolveString(dayIndex), "drawable"), null));

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Synchronize lock state according to store
        updateLockState();
    }

    /**
     * The day is unlocked when 1 <= dayIndex <= unlockedDays. Example: with unlockedDays 2, day 2
     * shows normally, while day 3 shows as locked.
     */
    public final void updateLockState() {
        VideoDayTracker store = this.dayStore;
        // dayStore is assigned in onCreate, so this throws if called before the fragment is
        // created.
        Intrinsics.checkNotNull(store);
        int i = this.dayIndex;
        // Refreshes the tracker before unlockedDays is read, so the comparison uses current
        // progress.
        store.refreshDays();
        if (i <= store.unlockedDays && i > 0) {
            // Day is unlocked
            dayImage.clearColorFilter();
            dayImage.setImageAlpha(255);
            lockedLabel.setVisibility(View.INVISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.VISIBLE);
        } else {
            // Day is locked
            dayImage.setColorFilter(new ColorMatrixColorFilter(grayscaleMatrix));
            // An alpha of 128 is about half opacity, which dims the greyed image further.
            dayImage.setImageAlpha(128);
            lockedLabel.setVisibility(View.VISIBLE);
            // The percent text view is reused as the locked label.
            lockedLabel.setText(getString(R.string.session_complete));
            actionButton.setVisibility(View.INVISIBLE);
            backgroundView.setVisibility(View.INVISIBLE);
        }
    }
}
