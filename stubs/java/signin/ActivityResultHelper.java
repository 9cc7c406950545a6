// Stand-in for the Google sign-in flow (FirebaseUI's sign-in intent and IdpResponse): it opens the stand-in sign-in screen, which ends cancelled.
package signin;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class ActivityResultHelper {
    public static final int REQUEST_SIGN_IN = 2323;

    public final void startGoogleLoginForResult(Fragment fragment) {
        fragment.startActivityForResult(new Intent(SignInActivity.ACTION_SIGN_IN), REQUEST_SIGN_IN);
    }

    /** The sign-in response carried by the result intent; a cancelled flow carries none. */
    public static Object parseResult(Intent data) {
        return data == null ? null : data.getParcelableExtra("extra_idp_response");
    }
}
