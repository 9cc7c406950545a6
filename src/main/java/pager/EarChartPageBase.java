/*
 * Base page of the profile icon pager that loads a plain and a selected drawable for one icon
 * number and tracks which is current. This lets a page show the right picture whether or not its
 * view exists yet.
 */
package pager;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.icons.IconResources;

import com.evnovio.belraro.gui.extended.ExtApplication;

/**
 * One page of a profile icon pager: the icon's number, its plain and its selected picture, and the
 * picture shown now.
 */
public abstract class EarChartPageBase extends Fragment {
    public PageAdapterListener owner;
    public int index;
    public int type;
    public int iconNumber;
    public Drawable normalDrawable;
    public Drawable selectedDrawable;
    public Drawable currentDrawable;
    public ImageView iconView;

    /**
     * Must run before the view is created, since the subclass draws currentDrawable; iconNumber
     * must be a valid index into the selected icons array.
     */
    public final void setup(int iconNumber) {
        this.iconNumber = iconNumber;
        this.normalDrawable = ExtApplication.getAppContext().getDrawable(IconResources.INSTANCE.getIcon(iconNumber, true));
        this.selectedDrawable = ExtApplication.getAppContext().getDrawable(IconResources.INSTANCE.getSelectedIcons()[iconNumber]);
        this.currentDrawable = this.normalDrawable;
    }

    public final void showSelected() {
        this.currentDrawable = this.selectedDrawable;
        if (this.iconView != null) {
            this.iconView.setImageDrawable(this.currentDrawable);
        }
    }
}
