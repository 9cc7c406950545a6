/*
 * Switches the lesson camera between a preview-only capture session and one that also feeds a
 * MediaRecorder. All camera state lives on the fragment; this listener reads and replaces it, and
 * the new session is finished by a SessionStateCallback on the fragment's background handler.
 */
package app.listeners;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.recording.SessionStateCallback;
import app.recording.VideoRecordFragment;

import com.evnovio.belraro.R;

import java.io.IOException;
import java.util.Arrays;

/**
 * The lesson camera's record switch (kind 1, VideoRecordFragment): on, the camera records its preview into the
 * current file; off, the recording stops, is kept as the phrase's file, and the preview goes on.
 */
public final class RecordToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoRecordFragment fragment;
    public final int kind;

    public RecordToggleListener(VideoRecordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        VideoRecordFragment f = fragment;
        // Ignores the switch until the camera, its preview size and the recorder all exist.
        if (f.cameraDevice == null || f.previewSize == null || f.mediaRecorder == null) {
            return;
        }
        try {
            if (checked) {
                // A camera device keeps one capture session, so the preview session is closed
                // before the recording one is built.
                if (f.captureSession != null) {
                    f.captureSession.close();
                    f.captureSession = null;
                }
                // MediaRecorder only hands out its input surface after being prepared, so this
                // must come before getSurface().
                f.prepareRecorder();
                SurfaceTexture texture = f.textureView.getSurfaceTexture();
                texture.setDefaultBufferSize(f.previewSize.getWidth(), f.previewSize.getHeight());
                f.requestBuilder = f.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                Surface preview = new Surface(texture);
                Surface recorder = f.mediaRecorder.getSurface();
                f.requestBuilder.addTarget(preview);
                f.requestBuilder.addTarget(recorder);
                // Every target added to the request must also be in the session's surface list, or
                // requests aimed at it are rejected.
                f.cameraDevice.createCaptureSession(Arrays.asList(preview, recorder),
                        new SessionStateCallback(f, 1), f.backgroundHandler);
            } else {
                f.mediaRecorder.stop();
                // reset() returns the recorder to its idle state, so the next prepareRecorder()
                // can configure it again.
                f.mediaRecorder.reset();
                f.overlayLayout.setVisibility(View.INVISIBLE);
                f.timerTask.cancel();
                f.scrollTask.cancel();
                f.logView.scrollTo(0, 0);
                f.renameOutputFile();
                f.createCameraPreviewSession();
            }
        } catch (CameraAccessException | IOException e) {
            Toast.makeText(f.requireActivity(), R.string.msg_camera_err, Toast.LENGTH_SHORT).show();
        }
    }
}
