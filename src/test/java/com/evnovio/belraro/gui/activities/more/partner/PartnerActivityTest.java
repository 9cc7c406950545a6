/*
 * Drives the partner-code activation screen against a local validation server, once with a typed
 * code and once with a code scanned through the barcode capture screen. Each test checks that the
 * server sees a code check and then a user registration carrying the same code, and that the
 * refusal dialog appears. The server is started once per class, and its address is published in
 * the validation.url system property before any activity is built. The static helpers open,
 * idleUntil and scan are shared with other tests in this package.
 */
package com.evnovio.belraro.gui.activities.more.partner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evnovio.belraro.R;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.subscription.BarcodeCaptureActivity;

import localserver.ValidationServer;

@RunWith(RobolectricTestRunner.class)
public class PartnerActivityTest {
    /**
     * Shared by both tests; its received list holds one string per request, starting with method
     * and path, in arrival order.
     */
    private static ValidationServer server;

    @BeforeClass
    public static void startValidationServer() throws Exception {
        // Port 0 asks for any free port, so the address is read back from getBaseUrl rather than
        // fixed.
        server = new ValidationServer(0);
        // Set before any activity exists, so the app's requests reach this server.
        System.setProperty("validation.url", server.getBaseUrl());
    }

    @AfterClass
    public static void stopValidationServer() {
        server.stop();
    }

    /** The activation screen, opened by its own Intent. */
    public static PartnerActivity open() {
        // An explicit Intent is passed, and setup runs create, start and resume before the
        // activity is returned.
        return Robolectric.buildActivity(PartnerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartnerActivity.class)).setup().get();
    }

    /** Lets the main looper run until the condition holds (the code check runs on OkHttp's threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds in all. On timeout it returns quietly
        // and leaves the caller's assertions to report the failure. Sleeping gives the background
        // threads time, and idling delivers the callbacks they posted.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Taps the scan button, opens the capture screen it starts, grants the camera it asks for (Robolectric's
     * back camera), shows its preview, hands its detector's processor a barcode holding the code and brings
     * the capture screen's result back to the activation screen.
     */
    public static void scan(PartnerActivity activity, String code) {
        // The scan button must start the capture screen for a result. The Intent it used is reused
        // to build that screen, so its extras carry over.
        activity.findViewById(R.id.btn_client2_icon).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BarcodeCaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        BarcodeCaptureActivity capture = Robolectric.buildActivity(BarcodeCaptureActivity.class, started.intent).setup().get();
        // The capture screen asks for the camera permission when created; the request code is kept
        // so the same request can be answered.
        ShadowActivity.PermissionsRequest request = shadowOf(capture).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // Registers a back-facing camera with id 0 and grants the permission on the application,
        // so the granted result below finds a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        capture.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        SurfaceView preview = capture.findViewById(R.id.barcode_preview);
        // The fake surface holder fires no callbacks by itself. Calling surfaceCreated on each
        // registered callback starts the preview, and the next assertion expects that to have
        // opened camera 0.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertFalse(capture.isFinishing());

        // One barcode, with raw and display value both set to the code, is put at key 0 and passed
        // straight to receiveDetections, so no frame has to be decoded.
        Barcode barcode = new Barcode();
        barcode.rawValue = barcode.displayValue = code;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        capture.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        // Idling runs any main-looper work queued by the detection, after which the capture screen
        // must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
        // Delivers the capture screen's result code and Intent to the activation screen as the
        // answer to its original request, as the system would on return.
        shadowOf(activity).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /**
     * Lower-case input must reach the server upper-cased: abc123 becomes a check for ABC123,
     * followed by a registration POST carrying the same code, and the dialog shows the
     * activation-failed text.
     */
    @Test
    public void typedCodeIsCheckedByTheServerAndShownRefused() throws InterruptedException {
        PartnerActivity activity = open();
        ((EditText) activity.findViewById(R.id.editCodeA2)).setText("abc123");
        activity.findViewById(R.id.btn_activate2_icon).performClick();
        // The dialog appears only after the server's replies come back on other threads, hence the
        // polling.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        int check = server.received.indexOf("GET /v1/code/check?code=ABC123");
        assertTrue(check >= 0);
        // Reading check + 1 requires the registration to be the very next request after the check,
        // not just a later one.
        assertTrue(server.received.get(check + 1).startsWith("POST /v1/users/google "));
        assertTrue(server.received.get(check + 1).contains("code=ABC123"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.activation_failed_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Same flow for a scanned code, after checking the scan button's label; here the registration
     * may appear anywhere in the received list.
     */
    @Test
    public void scannedCodeIsCheckedByTheServerAndShownRefused() throws InterruptedException {
        PartnerActivity activity = open();
        assertEquals("Scan a code", ((Button) activity.findViewById(R.id.btn_client2_icon)).getText().toString());
        scan(activity, "SCAN42");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertTrue(server.received.contains("GET /v1/code/check?code=SCAN42"));
        assertTrue(server.received.stream().anyMatch(r -> r.startsWith("POST /v1/users/google ") && r.contains("code=SCAN42")));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.activation_failed_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
