/*
 * Finds the tinnitus profile's views in an inflated layout: for each ear a profile view with its
 * level and frequency labels, plus a notifications switch and a dismiss button. bind only calls
 * the constructor, which looks each view up by id once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.customView.LorranorProfileView;

/**
 * The views of the tinnitus profile (lorranor_profile_frag) that LorranorProfileFragment binds.
 */
public final class LorranorProfileBinding {
    public final LinearLayout root;
    public final LorranorProfileView leftEarView;
    public final TextView leftLevel;
    public final TextView leftFrequency;
    public final LorranorProfileView rightEarView;
    public final TextView rightLevel;
    public final TextView rightFrequency;
    public final Switch switchNotifications;
    public final Button tapToDismiss;

    public LorranorProfileBinding(View view) {
        // The cast requires the layout's top view to be a LinearLayout; any other root type throws
        // ClassCastException here, before any lookup.
        this.root = (LinearLayout) view;
        // Each ear has its own ids, so the left and right level and frequency labels are
        // independent views that are set separately.
        this.leftEarView = view.findViewById(R.id.lorranor_left_ear_view);
        this.leftLevel = view.findViewById(R.id.lorranor_left_level);
        this.leftFrequency = view.findViewById(R.id.lorranor_left_frequency);
        this.rightEarView = view.findViewById(R.id.lorranor_right_ear_view);
        this.rightLevel = view.findViewById(R.id.lorranor_right_level);
        this.rightFrequency = view.findViewById(R.id.lorranor_right_frequency);
        this.switchNotifications = view.findViewById(R.id.lorranor_switch_notifications);
        this.tapToDismiss = view.findViewById(R.id.lorranor_tap_to_dismiss);
    }

    public static LorranorProfileBinding bind(View view) {
        return new LorranorProfileBinding(view);
    }
}
