package m6;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

/** DefaultTrackSelector under its renamed name. */
public class g_2 extends DefaultTrackSelector {
    public g_2() {
        super(TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT, new AdaptiveTrackSelection.Factory());
    }
}
