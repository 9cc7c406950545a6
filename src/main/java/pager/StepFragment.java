package pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Shows one profile icon; tapping it brings its page to the middle. */
public final class StepFragment extends EarChartPageBase implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.iconView = new ImageView(inflater.getContext());
        this.iconView.setImageDrawable(this.currentDrawable);
        this.iconView.setOnClickListener(this);
        return this.iconView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.showPage(this.index);
    }
}
