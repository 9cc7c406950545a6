// Stand-in for FirebaseUI's IdpResponse.fromResultIntent under the second name the app's code gives it (see signin.ActivityResultHelper).
package helpers;

import android.content.Intent;

public final class ActivityResultHelper {
    private ActivityResultHelper() {
    }

    public static Object handleResult(Intent data) {
        return signin.ActivityResultHelper.parseResult(data);
    }
}
