/*
 * Waits for the fragment's TextureView surface. Availability starts the permission chain that ends
 * in opening the camera, and size changes reapply the preview transform.
 */
package app.recording;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/** A SurfaceTextureListener for VideoRecordFragment. */
public final class TextureListener implements TextureView.SurfaceTextureListener {

    public final VideoRecordFragment owner;

    public TextureListener(VideoRecordFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width,
                                                final int height) {
        owner.requestAudioPermission();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width,
                                                  final int height) {
        final int N = VideoRecordFragment.CLASS_TAG;
        // Uses the new size passed in rather than the view's own width and height.
        owner.configureTransform(width, height);
    }

    /**
     * Returning true tells the TextureView to release the SurfaceTexture itself after this call.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) { return true; }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surface) {}
}
