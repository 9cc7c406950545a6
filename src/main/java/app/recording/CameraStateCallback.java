/*
 * Receives camera open, disconnect and error events for VideoRecordFragment and keeps its
 * cameraDevice field in step with them. Every path releases cameraLock, which the fragment takes
 * before calling openCamera.
 */
package app.recording;

import android.hardware.camera2.CameraDevice;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

/** A CameraDevice.StateCallback for VideoRecordFragment. */
public final class CameraStateCallback extends CameraDevice.StateCallback {

    public final VideoRecordFragment owner;

    public CameraStateCallback(VideoRecordFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onOpened(final CameraDevice camera) {
        // The device must be stored first, because createCameraPreviewSession returns early while
        // cameraDevice is null.
        owner.cameraDevice = camera;
        owner.createCameraPreviewSession();
        owner.cameraLock.release();
        if (owner.textureView != null)
            owner.configureTransform(owner.textureView.getWidth(), owner.textureView.getHeight());
    }

    @Override
    public final void onDisconnected(final CameraDevice camera) {
        // Releasing first lets a waiting onPause go ahead. The field is cleared so that later
        // calls see no device.
        owner.cameraLock.release();
        camera.close();
        owner.cameraDevice = null;
    }

    @Override
    public final void onError(final CameraDevice camera, int error) {
        owner.cameraLock.release();
        camera.close();
        owner.cameraDevice = null;
        ((LessonsActivity) owner.lessonListener).showLessonView();
    }
}
