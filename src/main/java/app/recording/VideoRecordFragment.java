/*
 * Records a front-camera video with audio while a lesson phrase scrolls on screen, then keeps or
 * discards the file when the user leaves. onResume starts a chain: once the texture is ready, the
 * audio permission leads to the camera permission. onPermissionGranted then picks sizes, creates
 * the MediaRecorder and opens the camera. CameraStateCallback builds the preview session, and
 * SessionStateCallback stores it and calls startPreview. cameraLock is held from camera opening
 * until the device callback fires, and onPause takes it to tear everything down.
 */
package app.recording;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.base.BaseFragment;
import app.base.ToolbarActivity;
import app.files.RecordingFiles;
import app.listeners.RecordToggleListener;
import app.observers.DelayedTask;
import app.observers.RecordListener;
import app.observers.RecordViewModel;

import helpers.SharedViewModels;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;
import com.evnovio.belraro.gui.customView.AutoFitTextureView;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.ndk.MediaManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class VideoRecordFragment extends BaseFragment {

    public static final int CLASS_TAG = 0;

    // audio-video
    public MediaRecorder mediaRecorder;
    /**
     * Chosen by chooseVideoSize from the sizes the front camera offers for MediaRecorder.
     * prepareRecorder uses it as the encoded frame size.
     */
    public Size videoSize;
    /**
     * Set by prepareRecorder from RecordingFiles.getCurrentFile and then reused for every later
     * prepare while it is non-null and non-empty.
     */
    public String outputPath;

    // preview
    public AutoFitTextureView textureView;
    public CameraDevice cameraDevice;
    /**
     * Chosen by chooseOptimalSize and used as the SurfaceTexture buffer size. configureTransform
     * does nothing while it is null.
     */
    public Size previewSize;
    /**
     * Built by createCameraPreviewSession and read by startPreview, which adds CONTROL_MODE before
     * building the repeating request.
     */
    public CaptureRequest.Builder requestBuilder;
    public CameraCaptureSession captureSession;

    // semaphore for serializing camera operations
    public final Semaphore cameraLock = new Semaphore(1);

    // thread worker for camera preview
    public HandlerThread backgroundThread;
    /**
     * Handler on backgroundThread that receives capture session callbacks and repeating requests.
     * onPause nulls it after the thread finishes.
     */
    public Handler backgroundHandler;

    // activities & listeners
    public RecordListener lessonListener;
    public ToggleButton recordToggle;
    /**
     * Shared view model that supplies lessonIndex and the phrases list used for the log text and
     * file names.
     */
    public RecordViewModel recordListener;

    // text view & timer
    public ConstraintLayout overlayLayout;
    public TextView timerText;
    public TextView logView;
    public DelayedTask timerTask;
    public DelayedTask scrollTask;
    /**
     * Uptime in milliseconds that TimerScrollTask subtracts from the current uptime to get the
     * elapsed time.
     */
    public long startTime = 0;
    /**
     * Auto-scroll runs only while logView's scrollY is at most this value.
     */
    public int scrollLimit = 0;

    @Override
    public final void onAttach(final  Context context) {
        super.onAttach(context);
        // The host must implement RecordListener. The other methods also cast it to
        // LessonsActivity to call showLessonView.
        if (context instanceof RecordListener)
            lessonListener = (RecordListener) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement IRecordVideoListener");
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaManager.INSTANCE.releaseResources();
        recordListener = (RecordViewModel) SharedViewModels.getViewModel(requireActivity(), RecordViewModel.class);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_camera, container, false);

        // video & log views
        textureView = view.findViewById(R.id.texture);

        // TextView for lesson phrases
        final TextView textView = view.findViewById(R.id.textView);
        final MovementMethod movementMethod = new ScrollingMovementMethod();
        // The scrolling movement method lets logView scroll its own text. scrollTask relies on
        // this through scrollBy, and onPause through scrollTo.
        textView.setMovementMethod(movementMethod);
        logView = textView;

        // Builds the string resource name for the current phrase. num is lessonIndex minus the
        // size of the phrases list plus one, zero-padded to two digits. For example, num 7 gives
        // vl01_s07 and num 12 gives vl01_s12.
        final int num = recordListener.lessonIndex - ((List<?>) recordListener.phrases.d()).size() + 1;
        final String prefix = (num < 10) ? "vl01_s0" : "vl01_s";
        final String logKey = prefix + num;
        final Context app = ExtApplication.getAppContext();
        // getIdentifier looks the name up at runtime among the app's string resources, so the
        // built name must match a resource exactly.
        final int logId = app.getResources().getIdentifier(logKey, "string", app.getPackageName());
        logView.setText(logId);

        // buttons, timer & layout
        overlayLayout = view.findViewById(R.id.overlayGroup);
        timerText = view.findViewById(R.id.timer);
        recordToggle = view.findViewById(R.id.recordToggle);

        // The toggle starts unchecked and the overlay hidden, so the fragment opens in the preview
        // state before any recording.
        recordToggle.setChecked(false);
        recordToggle.setOnCheckedChangeListener(new RecordToggleListener(this, 1));
        overlayLayout.setVisibility(View.INVISIBLE);

        // Kind 0 of TimerScrollTask updates the timer text and kind 1 scrolls logView. Both are
        // wrapped in DelayedTask and cancelled in onPause.
        timerTask = new DelayedTask(new TimerScrollTask(this, 0), 100);
        scrollTask = new DelayedTask(new TimerScrollTask(this, 1), 50);

        return view;
    }

    @Override
    public final void onPause() {
        // The background thread is stopped and joined first, so no camera work runs on it while
        // the devices below are closed.
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (final InterruptedException e) { e.printStackTrace(); }
        }

        try {
            // Taking cameraLock waits for any camera opening still in progress, since the lock is
            // held from openCamera until CameraStateCallback reports back.
            cameraLock.acquire();
            // While recording, the recorder is stopped and reset and the recording UI is cleared.
            // Otherwise only the preview session needs closing.
            if (recordToggle.isChecked()) {
                if (mediaRecorder != null) {
                    mediaRecorder.stop();
                    mediaRecorder.reset();
                }
                overlayLayout.setVisibility(View.INVISIBLE);
                timerTask.cancel();
                scrollTask.cancel();
                logView.scrollTo(0, 0);
            } else {
                if (captureSession != null) {
                    captureSession.close();
                    captureSession = null;
                }
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (final InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.");
        } finally { cameraLock.release(); }

        // The file RecordingFiles reports as current is deleted and the toggle unchecked, so
        // pausing mid-recording does not keep the partial file.
        deleteOutputFile();
        recordToggle.setChecked(false);

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // If the surface already exists, the permission chain starts now. Otherwise
        // TextureListener starts it when the surface becomes available.
        if (textureView.isAvailable())
            requestAudioPermission();
        else
            textureView.setSurfaceTextureListener(new TextureListener(this));
    }

    @Override
    public final boolean consumesBackPress() {
        // Returning true claims the back press, and confirmStop decides whether to leave.
        confirmStop();
        return true;
    }

    @Override
    public final void onRefresh() {
        confirmStop();
    }

    @Override
    public final void onPermissionDenied(final String permission) {
        switch (permission) {
            // Without either permission the fragment cannot record, so it returns to the lesson
            // view.
            case Manifest.permission.CAMERA:
            case Manifest.permission.RECORD_AUDIO:
                ((LessonsActivity) lessonListener).showLessonView();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPermissionGranted(final String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                // Each camera grant starts a fresh background thread, which onPause later quits
                // and clears.
                backgroundThread = new HandlerThread("CameraBackground");
                backgroundThread.start();
                backgroundHandler = new Handler(backgroundThread.getLooper());

                // The texture size is read before the layout change below and is used both for
                // choosing sizes and for the initial transform.
                final int texW = textureView.getWidth(), texH = textureView.getHeight();
                final CameraManager cameraManager =
                        (CameraManager) requireActivity().getSystemService(Context.CAMERA_SERVICE);
                try {
                    // The lock stays held across openCamera and is released by
                    // CameraStateCallback. A 2.5 s timeout throws a RuntimeException that no catch
                    // here handles.
                    if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                        throw new RuntimeException("Time out waiting to lock camera opening.");
                    }
                    if (cameraManager.getCameraIdList().length == 0)
                        ((LessonsActivity) lessonListener).showLessonView();

                    String frontCamera = "";
                    // The first camera reporting LENS_FACING_FRONT wins. An empty string
                    // afterwards means none was found.
                    for (String camera : cameraManager.getCameraIdList()) {
                        final CameraCharacteristics characteristics =
                                cameraManager.getCameraCharacteristics(camera);
                        final Integer facing =
                                characteristics.get(CameraCharacteristics.LENS_FACING);
                        if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                            frontCamera = camera;
                            break;
                        }
                    }
                    if (frontCamera.isEmpty()) {
                        Toast.makeText(requireActivity(), R.string.msg_camera_open_err,
                                Toast.LENGTH_SHORT).show();
                        ((LessonsActivity) lessonListener).showLessonView();
                        // This early exit must release the lock itself, since openCamera is never
                        // reached.
                        cameraLock.release();
                        return;
                    }

                    final CameraCharacteristics characteristics =
                            cameraManager.getCameraCharacteristics(frontCamera);
                    final StreamConfigurationMap map =
                            characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (map == null)
                        throw new RuntimeException("Cannot get available preview/video sizes");

                    // The video size is chosen first because chooseOptimalSize matches preview
                    // sizes to its aspect ratio.
                    videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder.class));
                    previewSize = chooseOptimalSize(
                            map.getOutputSizes(SurfaceTexture.class), texW, texH, videoSize);
                    final int orientation = getResources().getConfiguration().orientation;
                    final int ratioWidth;
                    final int ratioHeight;
                    // The AutoFitTextureView ratio follows the screen orientation. In portrait the
                    // preview's width and height are swapped, so a 960x720 preview gives a 720x960
                    // ratio.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ratioWidth = previewSize.getWidth();
                        ratioHeight = previewSize.getHeight();
                    } else {
                        ratioWidth = previewSize.getHeight();
                        ratioHeight = previewSize.getWidth();
                    }
                    if (ratioWidth < 0 || ratioHeight < 0)
                        throw new IllegalArgumentException("Size cannot be negative.");
                    textureView.ratioWidth = ratioWidth;
                    textureView.ratioHeight = ratioHeight;
                    textureView.requestLayout();

                    configureTransform(texW, texH);
                    // The recorder is created before openCamera, and onPause releases it.
                    mediaRecorder = new MediaRecorder();

                    // A null handler makes CameraStateCallback run on the calling thread's looper.
                    cameraManager.openCamera(frontCamera, new CameraStateCallback(this), null);
                } catch (final CameraAccessException e) {
                    // Failures after the lock was taken release it here. The interrupted branch
                    // below does not, because tryAcquire was interrupted before it took the lock.
                    cameraLock.release();
                    Toast.makeText(
                            requireActivity(), R.string.msg_camera_err, Toast.LENGTH_SHORT).show();
                } catch (final NullPointerException e) {
                    cameraLock.release();
                    Toast.makeText(
                            requireActivity(), R.string.msg_camera_no_support,
                            Toast.LENGTH_SHORT).show();
                } catch (final InterruptedException e) {
                    Toast.makeText(
                            requireActivity(), R.string.msg_open_camera_intr,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case Manifest.permission.RECORD_AUDIO:
                // Audio is granted first. If camera permission is already held, the camera branch
                // runs directly; otherwise it is requested with code 3752, and rationaleShown
                // records whether a rationale should be shown.
                if (ContextCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED)
                    onPermissionGranted(Manifest.permission.CAMERA);
                else {
                    rationaleShown = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 3752);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void setupToolbar() {
        ((ToolbarActivity) getActivity()).setToolbarButtons(true, false, false);
    }

    /**
     * Asks for confirmation while recording, otherwise goes straight back to the lesson view.
     */
    public final void confirmStop() {

        // The dialog is not cancelable, so one button must be chosen. The positive button,
        // labelled no, uses kind 0 to keep the file by renaming it. The negative button, labelled
        // yes, uses kind 1 to delete it.
        if (recordToggle.isChecked()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.dialog_title_lesson);
            builder.setCancelable(false);
            builder.setMessage(R.string.dialog_body_stop_lesson);
            builder.setPositiveButton(R.string.common_no, new DialogButtonListener(this, 0));
            builder.setNegativeButton(R.string.common_yes, new DialogButtonListener(this, 1));
            builder.create().show();
        } else
            ((LessonsActivity) lessonListener).showLessonView();
    }

    /** Choose the right preview size given the width/height & aspect ratio of video. */
    public static Size chooseOptimalSize(
            final Size[] choices, final int textureWidth, final int textureHeight,
            final Size aspectRatio) {

        // collect suitable sizes
        final List<Size> bigEnough = new ArrayList<>();
        final int w = aspectRatio.getWidth();
        final int h = aspectRatio.getHeight();
        final int width, height;
        // width becomes the shorter texture side and height the longer, so sizes are compared in
        // portrait terms whatever the texture's orientation.
        if (textureWidth > textureHeight) {
            width = textureHeight;
            height = textureWidth;
        } else {
            width = textureWidth;
            height = textureHeight;
        }
        // A size qualifies if its height equals width * h / w in integer arithmetic and it fits
        // inside the texture. For example, with a 640x480 ratio and a 1080x1920 texture, 960x720
        // qualifies (720 == 960*480/640 and 960 <= 1080). 1280x960 does not, being wider than
        // 1080.
        for (final Size size : choices) {
            // same aspect ratio and fits into the texture
            if (size.getHeight() == size.getWidth() * h / w)
                if (width >= size.getWidth() && height >= size.getHeight())
                    bigEnough.add(size);
        }

        // pick the one with the largest area
        if (bigEnough.size() > 0) {
            Size optimalSize = new Size(0, 0);
            // The >= comparison means that among sizes of equal area, the later one in the list
            // wins.
            for (Size size : bigEnough) {
                final Size maxSize = optimalSize;
                if ((size.getWidth() * size.getHeight()) >= (maxSize.getWidth() * maxSize.getHeight()))
                    optimalSize = size;
            }
            return optimalSize;
        } else
            return choices[0];
    }

    /** Choose the size with 4:3 aspect ratio & no more than 1080p. */
    public static Size chooseVideoSize(final Size[] choices) {

        final int width = 4;
        final int height = 3;
        // Returns the first size in list order whose width equals height * 4 / 3 and whose height
        // is at most 1080. For example, 1440x1080 passes (1080*4/3 = 1440) while 1920x1080 does
        // not. With no match, the last listed size is used.
        for (final Size size : choices) {
            final int h = size.getHeight();
            if (size.getWidth() == size.getHeight() * width / height)
                if (h <= 1080)
                    return size;
        }

        return choices[choices.length - 1];
    }

    /** Configure the TransformMatrix needed to resize in new orientation. */
    public final void configureTransform(final int viewWidth, final int viewHeight) {

        final Activity activity = requireActivity();
        // Returns early before any preview size exists, such as when a size change arrives before
        // the camera branch has run.
        if (null == textureView || null == previewSize)
            return;

        final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        final Matrix matrix = new Matrix();
        final RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // The buffer rectangle swaps the preview's width and height.
        final RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        final float centerX = viewRect.centerX();
        final float centerY = viewRect.centerY();

        // Only 90 and 270 degree display rotations get a transform. Other rotations set an
        // identity matrix, which clears any earlier transform.
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // The scale makes the preview fill the view. For example, a 1920x1080 view with a
            // 960x720 preview gives max(1080/720, 1920/960) = 2.
            final float scale = Math.max(
                    (float) viewHeight / previewSize.getHeight(),
                    (float) viewWidth / previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            // With ROTATION_90 = 1 and ROTATION_270 = 3, this rotates by -90 and 90 degrees
            // respectively.
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        }

        textureView.setTransform(matrix);
    }

    /** Deletes the current recording file. */
    public final void deleteOutputFile() {
        // Works on RecordingFiles.getCurrentFile, not on outputPath. An empty path shows a toast
        // and returns to the lesson view.
        final String path = RecordingFiles.getCurrentFile();

        // file path check
        if (path.isEmpty()) {
            Toast.makeText(requireActivity(), R.string.filename_get_file_err,
                    Toast.LENGTH_SHORT).show();
            ((LessonsActivity) lessonListener).showLessonView();
        }

        // success
        final File curFile = new File(path);
        // A missing file is skipped.
        if (curFile.exists())
            curFile.delete();
    }

    /** Moves the current recording file to the file of the next index. */
    public final void renameOutputFile() {
        final String oldPath = RecordingFiles.getCurrentFile();
        // The destination is the file slot for lessonIndex + 1. For example, with lessonIndex 3
        // the current file moves to getFileAt(4).
        final String newPath = RecordingFiles.getFileAt(recordListener.lessonIndex + 1);

        // file path check
        if (oldPath.isEmpty() || newPath.isEmpty()) {
            Toast.makeText(requireActivity(), R.string.filename_get_file_err, Toast.LENGTH_SHORT).show();
            ((LessonsActivity) lessonListener).showLessonView();
        }

        // success
        final File oldFile = new File(oldPath);
        final File newFile = new File(newPath);
        if (oldFile.exists())
            oldFile.renameTo(newFile);
    }

    /** Configures the MediaRecorder to record the camera preview. */
    public final void prepareRecorder() throws IOException {
        // A fixed 270 degree rotation hint is stored in the output file.
        int orientationHint = 270;

        // MediaRecorder requires this order: sources, then output format, then output file and
        // encoding settings, then prepare. Calling them out of order throws IllegalStateException.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // The path is fetched only when not yet set, so repeated prepares reuse the same file.
        if (outputPath == null || outputPath.isEmpty()) {
            final String filePath = RecordingFiles.getCurrentFile();
            if (filePath.isEmpty()) {
                Toast.makeText(requireActivity(), R.string.filename_get_file_err,
                        Toast.LENGTH_SHORT).show();
                ((LessonsActivity) lessonListener).showLessonView();
            }
            outputPath = filePath;
        }
        mediaRecorder.setOutputFile(outputPath);
        // Video is H.264 at 10 Mbit/s and 30 fps; audio is AAC mono at 44.1 kHz and 64 kbit/s.
        mediaRecorder.setVideoEncodingBitRate(10000000);
        mediaRecorder.setVideoFrameRate(30);
        mediaRecorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setOrientationHint(orientationHint);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setAudioSamplingRate(44100);
        mediaRecorder.setAudioChannels(1);
        mediaRecorder.setAudioEncodingBitRate(64000);
        mediaRecorder.prepare();
    }

    /** Starts a capture session that shows the camera preview on the texture view. */
    public final void createCameraPreviewSession() {
        // Needs an open camera, an available surface and a chosen preview size.
        // CameraStateCallback calls it right after storing the device.
        if (cameraDevice == null || !textureView.isAvailable() || previewSize == null)
            return;

        try {
            if (null != this.captureSession) {
                captureSession.close();
                captureSession = null;
            }

            final SurfaceTexture texture = textureView.getSurfaceTexture();
            // The buffer is sized to previewSize so camera frames match the transform computed in
            // configureTransform.
            texture.setDefaultBufferSize(
                    previewSize.getWidth(), previewSize.getHeight());
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            final Surface previewSurface = new Surface(texture);
            requestBuilder.addTarget(previewSurface);
            // Only the preview surface is targeted. SessionStateCallback kind 0 receives the
            // result on backgroundHandler and starts the preview.
            cameraDevice.createCaptureSession(
                    Collections.singletonList(previewSurface),
                    new SessionStateCallback(this, 0), backgroundHandler);
        } catch (final CameraAccessException e) { e.printStackTrace(); }
    }

    /** Starts the repeating request with automatic control mode. */
    public static void startPreview(final VideoRecordFragment fragment) {
        // Also relies on requestBuilder and captureSession being set, which holds when called from
        // SessionStateCallback.onConfigured.
        if (fragment.cameraDevice == null)
            return;

        try {
            fragment.requestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
            final HandlerThread previewThread = new HandlerThread("CameraPreview");
            previewThread.start();
            previewThread.quitSafely();
            // The repeating request keeps frames flowing to the preview surface until the session
            // is closed, with no capture listener attached.
            fragment.captureSession.setRepeatingRequest(
                    fragment.requestBuilder.build(), null, fragment.backgroundHandler);
        } catch (CameraAccessException e) { e.printStackTrace(); }
    }
}
