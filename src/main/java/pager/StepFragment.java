/*
 * A page that draws its icon as a plain ImageView and, when tapped, asks its owner to bring its
 * index to the middle.
 */
package pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnovio.belraro.models.profile.Profile;

/** Shows one profile icon; tapping it brings its page to the middle. */
public final class StepFragment extends EarChartPageBase implements View.OnClickListener {
    // The page of a saved profile, showing its icon.
    public static StepFragment newInstance(int index, int type, Profile profile, PageAdapterListener owner) {
        // Fields are set directly and setup loads the drawables, so onCreateView finds
        // currentDrawable ready.
        StepFragment page = new StepFragment();
        page.owner = owner;
        page.index = index;
        page.type = type;
        page.setup(profile.getImageNumber());
        return page;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view starts with whichever drawable is current, so a page selected before its view
        // existed still shows as selected.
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
