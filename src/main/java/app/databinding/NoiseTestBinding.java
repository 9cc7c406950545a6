package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.customView.ProgressTestView;

/** The views of the noise test (fragment_noise_test) that NoiseTestFragment binds. */
public final class NoiseTestBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout introLayout;
    public final ConstraintLayout testLayout;
    public final ProgressTestView progressView;
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final Button buttonThird;
    public final ImageView earIcon;
    public final TextView labelText;

    public NoiseTestBinding(View view) {
        this.root = (ConstraintLayout) view;
        this.introLayout = view.findViewById(R.id.noise_test_intro);
        this.testLayout = view.findViewById(R.id.noise_test_layout);
        this.progressView = view.findViewById(R.id.noise_test_progress);
        this.buttonFirst = view.findViewById(R.id.noise_test_heard);
        this.buttonSecond = view.findViewById(R.id.noise_test_not_heard);
        this.buttonThird = view.findViewById(R.id.noise_test_start);
        this.earIcon = view.findViewById(R.id.noise_test_ear);
        this.labelText = view.findViewById(R.id.noise_test_label);
    }

    public static NoiseTestBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        return new NoiseTestBinding(inflater.inflate(R.layout.fragment_noise_test, container, attach));
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
