/*
 * The activation screen's code scanner: the camera preview feeds a barcode detector, and the first
 * barcode it detects goes back to SubscriptionFragment (request 9001) in the extra "Barcode".
 */
package app.subscription;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evnovio.belraro.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

/**
 * Camera preview and barcode decoding are joined here: the activity is both the surface callback
 * and the detector's processor. The camera can start only when a surface exists and the CAMERA
 * permission is granted.
 */
public final class BarcodeCaptureActivity extends AppCompatActivity
        implements SurfaceHolder.Callback, Detector.Processor<Barcode> {

    /**
     * Request code sent with the camera permission prompt.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 2;

    private CameraSource cameraSource;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; null means there is no surface to
     * preview on.
     */
    private SurfaceHolder holder;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_capture);

        BarcodeDetector detector = new BarcodeDetector.Builder(this).build();
        detector.setProcessor(this);
        cameraSource = new CameraSource.Builder(this, detector).setAutoFocusEnabled(true).build();
        ((SurfaceView) findViewById(R.id.barcode_preview)).getHolder().addCallback(this);

        // If the permission is already granted, nothing is asked here and surfaceCreated starts
        // the camera; otherwise the permission result starts it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_HANDLE_CAMERA_PERM);
        }
    }

    private void startCamera() {
        // The surface and the permission can arrive in either order, so both are checked here and
        // the call returns quietly until both hold.
        if (holder == null || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            cameraSource.start(holder);
        } catch (IOException e) {
            // A camera that can't start closes the screen without setting a result.
            finish();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as from a dismissed prompt, counts as denied and closes the
        // screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            finish();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startCamera();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The holder is cleared before stopping, so a later startCamera waits for a new surface
        // instead of using this dead one.
        this.holder = null;
        cameraSource.stop();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Unlike stop, release frees the camera source for good, so it runs only when the activity
        // is destroyed.
        cameraSource.release();
    }

    /** Runs on the camera's frame thread; the first barcode ends the screen with it. */
    @Override
    public final void receiveDetections(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> barcodes = detections.getDetectedItems();
        if (barcodes.size() == 0) {
            return;
        }
        // Only the first barcode in the frame is used, picked by position in the array rather than
        // by key.
        Barcode barcode = barcodes.valueAt(0);
        // Setting the result and finishing must happen on the UI thread. isFinishing stops later
        // frames, which can detect again before the screen closes, from overwriting the result.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                setResult(CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", barcode));
                finish();
            }
        });
    }

    /**
     * Detector teardown hook; the activity holds nothing of its own to free here.
     */
    @Override
    public final void release() {
    }
}
