/*
 * onCreateView inflates the More tab. It links the rate button to showStars and each menu row to
 * the screen at the same index of two parallel arrays, and it hides the rows outside MainActivity.
 * showStars builds a dialog of five stars that share one kind-1 ProfileClickListener, with this
 * fragment as host. onCreate reads startTab, so startTab must be set before the fragment is
 * created.
 */
package belraro.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.ideabiz.IdeabizActivity;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.activities.more.about.AboutActivity;
import com.evnovio.belraro.gui.activities.more.applications.OurAppsActivity;
import com.evnovio.belraro.gui.activities.more.auth.AuthActivity;
import com.evnovio.belraro.gui.activities.more.language.LanguageActivity;
import com.evnovio.belraro.gui.activities.more.partner.PartnerActivity;
import com.evnovio.belraro.gui.activities.more.purchase.PurchaseActivity;
import com.evnovio.belraro.gui.activities.recorder.RecorderActivity;
import com.evnovio.belraro.gui.activities.settings.feedback.SettingsFeedback;
import com.evnovio.belraro.gui.activities.videoGuideLocal.VideoGuideLocalActivity;

import app.base.BaseFragment;
import app.base.ToolbarActivity;

/**
 * Main's More tab: asks for one to five stars, then sends feedback or opens the store page; below, a
 * row for each screen of the More menu (shown only in Main: LeaveReviewActivity shows the stars alone).
 * startTab is the tab the main screen was asked to open on (-1 for none); 1, from the dictaphone's
 * notification, opens the recorder.
 */
public final class RatingActivityFragment extends BaseFragment {
    /**
     * The default -1 means no tab was asked for, so onCreate opens nothing.
     */
    public int startTab = -1;
    /**
     * Assigned in onCreateView, so it is null until the view has been created.
     */
    public SharedPreferences preferences;

    /** The rows of the More menu and the screen each one opens. */
    private static final int[] ROWS = {R.id.more_about, R.id.more_our_apps, R.id.more_account, R.id.more_language,
            R.id.more_activation, R.id.more_subscription, R.id.more_lessons, R.id.more_recorder,
            R.id.more_video_guide, R.id.more_feedback, R.id.more_ideabiz};
    /**
     * SCREENS runs parallel to ROWS, and the entry at each index opens from the row at that index;
     * for example, index 7 pairs more_recorder with RecorderActivity. The loop runs over
     * ROWS.length, so the two arrays must keep the same length and order.
     */
    private static final Class<?>[] SCREENS = {AboutActivity.class, OurAppsActivity.class, AuthActivity.class,
            LanguageActivity.class, PartnerActivity.class, PurchaseActivity.class, LessonsActivity.class,
            RecorderActivity.class, VideoGuideLocalActivity.class, SettingsFeedback.class, IdeabizActivity.class};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recorder opens on top of Main here, before any view exists.
        if (startTab == 1) {
            startActivity(new Intent(getContext(), RecorderActivity.class));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        View view = inflater.inflate(R.layout.fragment_rating, container, false);
        view.findViewById(R.id.btn_rate).setOnClickListener(v -> showStars());
        // Outside MainActivity only the rating part stays visible.
        view.findViewById(R.id.more_rows).setVisibility(requireActivity() instanceof MainActivity ? View.VISIBLE : View.GONE);
        for (int i = 0; i < ROWS.length; i++) {
            // Each row's lambda needs its own final screen, because the changing loop index can't
            // be captured.
            Class<?> screen = SCREENS[i];
            view.findViewById(ROWS[i]).setOnClickListener(v -> startActivity(new Intent(getContext(), screen)));
        }
        return view;
    }

    public final void showStars() {
        // The dialog is created before its content so the star listener can hold it and close it
        // later.
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();
        View view = getLayoutInflater().inflate(R.layout.menu_dialog_next, null);
        ImageView[] stars = {view.findViewById(R.id.iv_star1), view.findViewById(R.id.iv_star2),
                view.findViewById(R.id.iv_star3), view.findViewById(R.id.iv_star4), view.findViewById(R.id.iv_star5)};
        // One listener serves all five stars. It reads the rating from which star view was
        // clicked, and kind 1 marks this fragment as the host.
        ProfileClickListener listener = new ProfileClickListener(stars, this, dialog, 1);
        for (ImageView star : stars) {
            star.setOnClickListener(listener);
        }
        dialog.setView(view);
        dialog.show();
    }

    @Override
    public final void setupToolbar() {
        ((ToolbarActivity) requireActivity()).setToolbarVisible(false);
    }

    public final void onRated(int rating) {
        // Runs the same action that the star dialog posts, but immediately and with a new dialog
        // that is never shown.
        new androidx.activity.m_2(this, rating, 5, new AlertDialog.Builder(requireContext()).create()).run();
    }
}
