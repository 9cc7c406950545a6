/*
 * Dialog button handler for the permission prompts shown by PermissionFragment, where the action
 * code chooses what a click does. Codes 0 and 2 open this app's system settings page for audio or
 * camera, with request codes 1785 and 4785 that PermissionFragment.onActivityResult checks on
 * return; code 1 reports audio as denied, and any other code reports camera as denied.
 */
package app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evnovio.belraro.gui.extended.ExtApplication;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PermissionFragment fragment;

    public PermissionDialogListener(PermissionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        PermissionFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                int marker = PermissionFragment.MARKER;
                // The package: URI names this app, so the settings screen opens on its own details
                // page.
                fragment.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + ExtApplication.getAppContext().getPackageName())), 1785);
                return;
            }
            case 1: {
                int marker = PermissionFragment.MARKER;
                fragment.onPermissionDenied("android.permission.RECORD_AUDIO");
                return;
            }
            case 2: {
                int marker = PermissionFragment.MARKER;
                fragment.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + ExtApplication.getAppContext().getPackageName())), 4785);
                return;
            }
            default: {
                int marker = PermissionFragment.MARKER;
                fragment.onPermissionDenied("android.permission.CAMERA");
                return;
            }
        }
    }
}
