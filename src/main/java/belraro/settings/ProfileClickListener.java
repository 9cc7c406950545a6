package belraro.settings;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.m_2;

import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.google.gson.Gson;

import kotlin.jvm.internal.Ref;

import lorranor.model.LorranorProfileFragment;
import lorranor.model.LorranorViewModel;
import settings.AppSettings;

/**
 * The five rating stars: a click lights the stars up to the one clicked, then after a short pause
 * sends feedback (fewer than four stars) or opens the store page, and closes the dialog.
 * Kind 0 rates from MainActivity's dialog, kind 1 from RatingActivityFragment.
 * Kind 2 is the tinnitus profile's button: it starts the test, or keeps the new result and closes.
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
        if (kind == 2) {
            LorranorProfileFragment fragment = (LorranorProfileFragment) host;
            if (!fragment.getTested()) {
                fragment.showTestScreen();
                return;
            }
            AppSettings.INSTANCE.setLorranorFreq(new Gson().toJson(result.element));
            fragment.requireActivity().finish();
            return;
        }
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

    public Ref.ObjectRef result;

    public ProfileClickListener(LorranorProfileFragment fragment, Ref.ObjectRef result, LorranorViewModel viewModel, int kind) {
        this(null, fragment, null, kind);
        this.result = result;
    }
}
