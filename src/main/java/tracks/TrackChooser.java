package tracks;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

/** ExoPlayer's default track selection, under the name the lesson player uses. */
public final class TrackChooser extends DefaultTrackSelector {
    public TrackChooser() {
        super(TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT, new AdaptiveTrackSelection.Factory());
    }
}
