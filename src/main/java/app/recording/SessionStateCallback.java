/*
 * Reacts to capture session setup for VideoRecordFragment in two variants chosen by which. On
 * success, both variants store the session and start the repeating preview, and the non-zero
 * variant then posts more work to the UI thread. On failure, both show a camera error toast, but
 * only variant 0 leaves for the lesson view.
 */
package app.recording;

import android.hardware.camera2.CameraCaptureSession;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

/** A StateCallback for CaptureSession within VideoRecordFragment. */
public final class SessionStateCallback extends CameraCaptureSession.StateCallback {

    /**
     * 0 is the variant that createCameraPreviewSession creates.
     */
    public final int which;

    public final VideoRecordFragment owner;

    public SessionStateCallback(VideoRecordFragment fragment, int kind) {
        super();
        which = kind;
        owner = fragment;
    }

    @Override
    public final void onConfigureFailed(final CameraCaptureSession session) {
        switch (which) {
            case 0:
                Toast.makeText(owner.requireActivity(), R.string.msg_camera_err,
                        Toast.LENGTH_SHORT).show();
                ((LessonsActivity) owner.lessonListener).showLessonView();
                break;
            default:
                // getActivity is checked for null here, so this variant shows no toast once the
                // fragment is detached, where requireActivity would throw.
                final FragmentActivity activity = owner.getActivity();
                if (activity != null)
                    Toast.makeText(activity, R.string.msg_camera_err, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public final void onConfigured(final CameraCaptureSession session) {
        switch (which) {
            case 0:
                // startPreview reads captureSession, so the session must be assigned first.
                owner.captureSession = session;
                VideoRecordFragment.startPreview(owner);
                break;
            default:
                owner.captureSession = session;
                VideoRecordFragment.startPreview(owner);
                owner.requireActivity().runOnUiThread(new androidx.activity.k_2(this, 21));
                break;
        }
    }
}
