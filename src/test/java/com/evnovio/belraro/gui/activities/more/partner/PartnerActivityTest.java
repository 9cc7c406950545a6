package com.evnovio.belraro.gui.activities.more.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evnovio.belraro.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import localserver.ValidationServer;

@RunWith(RobolectricTestRunner.class)
public class PartnerActivityTest {
    private static ValidationServer server;

    @BeforeClass
    public static void startValidationServer() throws Exception {
        server = new ValidationServer(0);
        System.setProperty("validation.url", server.getBaseUrl());
    }

    @AfterClass
    public static void stopValidationServer() {
        server.stop();
    }

    @Test
    public void typedCodeIsCheckedByTheServerAndShownRefused() throws InterruptedException {
        PartnerActivity activity = Robolectric.buildActivity(PartnerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartnerActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.editCodeA2)).setText("abc123");
        activity.findViewById(R.id.btn_activate2_icon).performClick();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        int check = server.received.indexOf("GET /v1/code/check?code=ABC123");
        assertTrue(check >= 0);
        assertTrue(server.received.get(check + 1).startsWith("POST /v1/users/google "));
        assertTrue(server.received.get(check + 1).contains("code=ABC123"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.activation_failed_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void scannedCodeIsCheckedByTheServer() throws InterruptedException {
        PartnerActivity activity = Robolectric.buildActivity(PartnerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartnerActivity.class)).setup().get();
        Barcode barcode = new Barcode();
        barcode.displayValue = "SCAN42";
        activity.getSupportFragmentManager().getFragments().get(0)
                .onActivityResult(9001, CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", barcode));
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(server.received.contains("GET /v1/code/check?code=SCAN42"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
