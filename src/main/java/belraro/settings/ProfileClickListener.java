package belraro.settings;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.m_2;

import com.evnovio.belraro.gui.activities.main.MainActivity;

/**
 * The five rating stars: a click lights the stars up to the one clicked, then after a short pause
 * sends feedback (fewer than four stars) or opens the store page, and closes the dialog.
 * Kind 0 rates from MainActivity's dialog, kind 1 from RatingActivityFragment.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final ImageView[] stars;
    public final Object host;
    public final AlertDialog dialog;
    public final int kind;

    public ProfileClickListener(ImageView[] stars, Object host, AlertDialog dialog, int kind) {
        this.stars = stars;
        this.host = host;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int rating = 0;
        for (int i = 0; i < stars.length; i++) {
            if (stars[i] == view) {
                rating = i + 1;
            }
        }
        for (int i = 0; i < stars.length; i++) {
            stars[i].setSelected(i < rating);
        }
        Runnable action = kind == 0
                ? new m_2(rating, (MainActivity) host, dialog)
                : new m_2(host, rating, 5, dialog);
        view.postDelayed(action, 300);
    }
}
