// Stand-in for the Google sign-in flow (FirebaseUI's AuthUI sign-in intent and IdpResponse): the sign-in service is not
// here, so the flow ends at once as cancelled, with no response, in the caller's onActivityResult (request 2323).
package signin;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class ActivityResultHelper {
    public static final int REQUEST_SIGN_IN = 2323;

    public final void startGoogleLoginForResult(Fragment fragment) {
        fragment.onActivityResult(REQUEST_SIGN_IN, Activity.RESULT_CANCELED, null);
    }

    /** The sign-in response carried by the result intent; a cancelled flow carries none. */
    public static Object parseResult(Intent data) {
        return data == null ? null : data.getParcelableExtra("extra_idp_response");
    }
}
