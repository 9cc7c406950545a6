// Stand-in for the Google / FirebaseUI sign-in screen: the sign-in service is not here, so it closes at once as cancelled.
package signin;

import android.app.Activity;
import android.os.Bundle;

public class SignInActivity extends Activity {
    public static final String ACTION_SIGN_IN = "signin.action.SIGN_IN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
