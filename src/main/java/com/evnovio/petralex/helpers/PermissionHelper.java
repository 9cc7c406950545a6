/*
 * Runtime-permission helpers that ask an Activity only for the permissions not yet granted, and
 * open the app's system settings page.
 */
package com.evnovio.petralex.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionHelper {

    /**
     * This is a request code that callers may pass to requestPermissions and match in the
     * activity's result callback.
     */
    public static final int REQUEST_PERMISSIONS = 5237;
    /**
     * Request for permission
     * @param context activity context
     * @param list permissions to request; granted ones are removed from it
     * @param requestCode request code passed to the activity
     * @return boolean - permission is gained
     */
    public static boolean requestPermissions(Context context, ArrayList<String> list, int requestCode) {
        // Before Android M, permissions are granted at install time, so there is nothing to
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (list != null && list.size() != 0) {
            boolean check = true;
            int i = 0;
            // Granted entries are removed in place, and the index advances only past denied ones.
            // For example, with [A granted, B denied], A is removed (i=0, size=1), then B sets
            // i=1, which equals the size, so the loop stops.
            while (check) {
                if (ContextCompat.checkSelfPermission(context, list.get(i)) == PackageManager.PERMISSION_GRANTED) {
                    list.remove(i);
                } else {
                    i++;
                }

                if (list.size() == i) {
                    check = false;
                }
            }
            if (list.size() == 0) return true;
            // The context must be an Activity here. A false return means the outcome arrives later
            // through the activity's permission callback.
            String[] out =  list.toArray(new String[(list.size())]);
            ((Activity)context).requestPermissions(out, requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Any failure to start the settings screen is only printed.
     */
    public static void showActivityPermissionSettings(Context context) {
        try {
            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
