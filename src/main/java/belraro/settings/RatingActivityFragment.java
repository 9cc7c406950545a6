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
import com.evnovio.belraro.gui.activities.recorder.RecorderActivity;

import app.base.BaseFragment;
import app.base.ToolbarActivity;

/**
 * The rating tab: asks for one to five stars, then sends feedback or opens the store page.
 * startTab is the tab the main screen was asked to open on (-1 for none); 1, from the dictaphone's
 * notification, opens the recorder.
 */
public final class RatingActivityFragment extends BaseFragment {
    public int startTab = -1;
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (startTab == 1) {
            startActivity(new Intent(getContext(), RecorderActivity.class));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        View view = inflater.inflate(R.layout.fragment_rating, container, false);
        view.findViewById(R.id.btn_rate).setOnClickListener(v -> showStars());
        return view;
    }

    public final void showStars() {
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();
        View view = getLayoutInflater().inflate(R.layout.menu_dialog_next, null);
        ImageView[] stars = {view.findViewById(R.id.iv_star1), view.findViewById(R.id.iv_star2),
                view.findViewById(R.id.iv_star3), view.findViewById(R.id.iv_star4), view.findViewById(R.id.iv_star5)};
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
        new androidx.activity.m_2(this, rating, 5, new AlertDialog.Builder(requireContext()).create()).run();
    }
}
