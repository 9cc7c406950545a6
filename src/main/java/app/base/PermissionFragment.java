/*
 * Fragment base that requests runtime permissions and turns the outcome into onPermissionGranted
 * or onPermissionDenied calls for subclasses. requestAudioPermission either reports an existing
 * grant at once or asks the system, recording beforehand whether a rationale was due. When a
 * request is refused and no rationale was due before or after it, a dialog offers the app settings
 * screen; returning from that screen re-checks the permission in onActivityResult.
 */
package app.base;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import contracts.BackHandler;

import app.dallalin.SetupFragment;

import kotlin.jvm.internal.Intrinsics;

public class PermissionFragment extends Fragment implements BackHandler {
    public static final int MARKER = 0;
    /**
     * True when the system said a rationale should be shown just before the last audio request;
     * read after a refusal to tell a plain denial from one the user can no longer be prompted for.
     */
    public boolean rationaleShown;

    @Override
    public boolean consumesBackPress() {
        // Only SetupFragment instances consume the back press, so BaseActivity skips its default
        // back action while one is attached.
        return this instanceof SetupFragment;
    }

    public void onPermissionDenied(String permission) {
    }

    public void onPermissionGranted(String permission) {
    }

    public final void requestAudioPermission() {
        // 0 is PERMISSION_GRANTED, so an existing grant is reported without showing any system
        // prompt.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.RECORD_AUDIO") == 0) {
            onPermissionGranted("android.permission.RECORD_AUDIO");
            return;
        }
        this.rationaleShown = shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO");
        requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 3752);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app settings screen: check the permission again
        if (requestCode != 1785) {
            if (requestCode != 4785) {
                return;
            }
            // -1 is PERMISSION_DENIED; since the state is either granted or denied, exactly one of
            // the two checks fires.
            if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CAMERA") == -1) {
                onPermissionDenied("android.permission.CAMERA");
            }
            if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CAMERA") == 0) {
                onPermissionGranted("android.permission.CAMERA");
            }
        } else {
            if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.RECORD_AUDIO") == -1) {
                onPermissionDenied("android.permission.RECORD_AUDIO");
            }
            if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.RECORD_AUDIO") == 0) {
                onPermissionGranted("android.permission.RECORD_AUDIO");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty array, as delivered when the request is interrupted, is ignored; otherwise only
        // the first permission and its result are checked.
        if (permissions.length == 0) {
            return;
        }
        if (requestCode == 3752 && Intrinsics.areEqual(permissions[0], "android.permission.RECORD_AUDIO")) {
            if (grantResults[0] == 0) {
                onPermissionGranted(permissions[0]);
            } else if (shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO") || this.rationaleShown) {
                onPermissionDenied(permissions[0]);
            } else {
                // Denied without a rationale: offer the app settings screen
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setTitle(2131951689);
                builder.setCancelable(false);
                builder.setMessage(2131951673);
                builder.setPositiveButton(2131951651, new PermissionDialogListener(this, 0));
                builder.setNegativeButton(2131951645, new PermissionDialogListener(this, 1));
                builder.create().show();
            }
        }
        if (requestCode == 3752 && Intrinsics.areEqual(permissions[0], "android.permission.CAMERA")) {
            if (grantResults[0] == 0) {
                onPermissionGranted(permissions[0]);
            } else if (!shouldShowRequestPermissionRationale("android.permission.CAMERA") && !this.rationaleShown) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setTitle(2131951689);
                builder.setCancelable(false);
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
