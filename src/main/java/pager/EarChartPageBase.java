package pager;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/** One page of the profile icon pager: the icon's number and whether it is the chosen one. */
public abstract class EarChartPageBase extends Fragment {
    public PageAdapterListener owner;
    public int index;
    public int type;
    public int iconNumber;
    public boolean chosen;
    public ImageView iconView;

    public final void setup(int iconNumber) {
        this.iconNumber = iconNumber;
    }

    public final void start() {
        setChosen(true);
    }

    public final void setChosen(boolean chosen) {
        this.chosen = chosen;
        if (this.iconView != null) {
            this.iconView.setSelected(chosen);
        }
    }
}
