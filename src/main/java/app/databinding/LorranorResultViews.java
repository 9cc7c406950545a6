/*
 * Finds the tinnitus test's views in an inflated layout: a main icon with three smaller icons,
 * title and instruction texts, the test view, range, hint, frequency and volume labels, and one
 * button per ear. bind only calls the constructor, which looks each view up by id once, so callers
 * read fields afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.customView.LorranorTestView;

/**
 * The views of the tinnitus test (lorranor_result_frag) that LorranorTestFragment and ObserverDispatcher bind.
 */
public final class LorranorResultViews {
    public final LinearLayout root;
    public final ImageView mainIcon;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final TextView titleText;
    public final TextView instructionText;
    public final LorranorTestView testView;
    public final TextView rangeText;
    public final TextView hintText;
    public final TextView frequencyText;
    public final TextView volumeText;
    public final Button earLeft;
    public final Button earRight;

    public LorranorResultViews(View view) {
        // The cast requires the layout's top view to be a LinearLayout; any other root type throws
        // ClassCastException before the lookups run.
        this.root = (LinearLayout) view;
        this.mainIcon = view.findViewById(R.id.lorranor_main_icon);
        this.iconOne = view.findViewById(R.id.lorranor_icon_one);
        this.iconTwo = view.findViewById(R.id.lorranor_icon_two);
        this.iconThree = view.findViewById(R.id.lorranor_icon_three);
        this.titleText = view.findViewById(R.id.lorranor_title_text);
        this.instructionText = view.findViewById(R.id.lorranor_instruction_text);
        // The test view is the custom LorranorTestView; the labels after it are plain TextViews,
        // separate from it, with no link between their text and the view's state.
        this.testView = view.findViewById(R.id.lorranor_test_view);
        this.rangeText = view.findViewById(R.id.lorranor_range_text);
        this.hintText = view.findViewById(R.id.lorranor_hint_text);
        this.frequencyText = view.findViewById(R.id.lorranor_frequency_text);
        this.volumeText = view.findViewById(R.id.lorranor_volume_text);
        // The ear buttons are plain Buttons; this class keeps no record of which ear is chosen.
        this.earLeft = view.findViewById(R.id.lorranor_ear_left);
        this.earRight = view.findViewById(R.id.lorranor_ear_right);
    }

    public static LorranorResultViews bind(View view) {
        return new LorranorResultViews(view);
    }
}
