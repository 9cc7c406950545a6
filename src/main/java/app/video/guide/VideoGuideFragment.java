/*
 * Builds one page of the local video guide, with mode choosing the layout. Modes 0 and 3 inflate a
 * still-image layout showing one of two drawables; other modes inflate the video layout and attach
 * the looping listener to its VideoView. Either way the overlay is shifted up and the message is
 * taken from messageIds by mode. onCreate reads density and the overlay offset before views exist,
 * and subscribes to pageIndex on the activity-scoped view model, so every page fragment watches
 * the same index.
 */
package app.video.guide;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.evnovio.belraro.R;

import helpers.SharedViewModels;

import app.observers.ObserverDispatcher;

import runtime.Intrinsics;

public final class VideoGuideFragment extends Fragment {
    public static final int DEFAULT_MODE;
    public int overlayOffset;
    /**
     * Indexed directly by mode in onCreateView, so mode has to stay between 0 and 3.
     */
    public final int[] messageIds = {R.string.video_guide_msg1, R.string.video_guide_msg2, R.string.video_guide_msg3, R.string.video_guide_msg4};
    /**
     * Must be set before onCreateView runs, since it selects the layout, the image and the message
     * text.
     */
    public int mode;
    public float density;
    public VideoView videoView;
    public View placeholderView;
    public View overlayView;
    public TextView messageView;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Kept so onCreateView can turn the fixed -500 offset into pixels.
        this.density = this.getResources().getDisplayMetrics().density;
        this.overlayOffset = this.getResources().getDimensionPixelSize(R.dimen.video_guide_message_overlay_offset);
        ((VideoGuideViewModel) SharedViewModels.getViewModel(this.requireActivity(), VideoGuideViewModel.class)).pageIndex.observe(this, new ObserverDispatcher(this, 15));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Object view = null;
        switch (this.mode) {
            case 0:
            case 3:
                view = inflater.inflate(R.layout.fragment_video_guide_local_zero, null);
                Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…o_guide_local_zero, null)");
                // Only the image layout has a placeholder, so placeholderView stays null in video
                // modes and videoView stays null in modes 0 and 3.
                this.placeholderView = ((View) view).findViewById(R.id.video_guide_local_placeholder);
                ((ImageView) ((View) view).findViewById(R.id.video_guide_image)).setImageDrawable(this.getResources().getDrawable((this.mode == 0) ? R.drawable.video_guide_zero_step : R.drawable.video_guide_zero_step_no_speedport, null));
                break;
            default:
                view = inflater.inflate(R.layout.fragment_video_guide_local, null);
                Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…_video_guide_local, null)");
                this.videoView = (VideoView) ((View) view).findViewById(R.id.video_guide_video);
                Intrinsics.checkNotNull(this.videoView);
                this.videoView.setOnPreparedListener(new LoopingPreparedListener(this));
                break;
        }
        this.overlayView = ((View) view).findViewById(R.id.video_guide_overlay);
        Intrinsics.checkNotNull(this.overlayView);
        // The offset scales with density: at density 2.0 the overlay starts 1000 pixels above its
        // laid-out position.
        this.overlayView.setTranslationY(-500 * this.density);
        this.messageView = ((View) view).findViewById(R.id.video_guide_message);
        Intrinsics.checkNotNull(this.messageView);
        this.messageView.setText(this.messageIds[this.mode]);
        return ((View) view);
    }
}
