package app.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import compat.DialogBuilder;

import contracts.BackHandler;

import core.ContextChecks;

import app.dallalin.SetupFragment;

import util.Intrinsics;

public class PermissionFragment extends Fragment implements BackHandler {
    public static final int MARKER = 0;
    public boolean rationaleShown;

    @Override
    public boolean consumesBackPress() {
        return this instanceof SetupFragment;
    }

    public void onPermissionDenied(String permission) {
    }

    public void onPermissionGranted(String permission) {
    }

    public final void requestAudioPermission() {
        if (ContextChecks.checkSelfPermission(d0(), "android.permission.RECORD_AUDIO") == 0) {
            onPermissionGranted("android.permission.RECORD_AUDIO");
            return;
        }
        this.rationaleShown = k0("android.permission.RECORD_AUDIO");
        b0(new String[]{"android.permission.RECORD_AUDIO"});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app settings screen: check the permission again
        if (requestCode != 1785) {
            if (requestCode != 4785) {
                return;
            }
            if (ContextChecks.checkSelfPermission(c0(), "android.permission.CAMERA") == -1) {
                onPermissionDenied("android.permission.CAMERA");
            }
            if (ContextChecks.checkSelfPermission(c0(), "android.permission.CAMERA") == 0) {
                onPermissionGranted("android.permission.CAMERA");
            }
        } else {
            if (ContextChecks.checkSelfPermission(c0(), "android.permission.RECORD_AUDIO") == -1) {
                onPermissionDenied("android.permission.RECORD_AUDIO");
            }
            if (ContextChecks.checkSelfPermission(c0(), "android.permission.RECORD_AUDIO") == 0) {
                onPermissionGranted("android.permission.RECORD_AUDIO");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length == 0) {
            return;
        }
        if (requestCode == 3752 && Intrinsics.areEqual(permissions[0], "android.permission.RECORD_AUDIO")) {
            if (grantResults[0] == 0) {
                onPermissionGranted(permissions[0]);
            } else if (k0("android.permission.RECORD_AUDIO") || this.rationaleShown) {
                onPermissionDenied(permissions[0]);
            } else {
                // Denied without a rationale: offer the app settings screen
                DialogBuilder builder = new DialogBuilder(c0());
                builder.setTitle(2131951689);
                builder.setNotCancelable();
                builder.setMessage(2131951673);
                builder.setPositiveButton(2131951651, new PermissionDialogListener(this, 0));
                builder.setNegativeButton(2131951645, new PermissionDialogListener(this, 1));
                builder.create().show();
            }
        }
        if (requestCode == 3752 && Intrinsics.areEqual(permissions[0], "android.permission.CAMERA")) {
            if (grantResults[0] == 0) {
                onPermissionGranted(permissions[0]);
            } else if (!k0("android.permission.CAMERA") && !this.rationaleShown) {
                DialogBuilder builder = new DialogBuilder(c0());
                builder.setTitle(2131951689);
                builder.setNotCancelable();
                builder.setMessage(2131951675);
                builder.setPositiveButton(2131951651, new PermissionDialogListener(this, 2));
                builder.setNegativeButton(2131951645, new PermissionDialogListener(this, 3));
                builder.create().show();
            } else {
                onPermissionDenied(permissions[0]);
            }
        }
    }
}
