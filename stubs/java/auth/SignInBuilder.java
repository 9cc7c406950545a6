// Stand-in for FirebaseUI's AuthUI.SignInIntentBuilder, under the name the app's code gives it: its intent opens the stand-in sign-in screen.
package auth;

import android.content.Intent;

import java.util.ArrayList;

import signin.SignInActivity;

public final class SignInBuilder {
    public final AuthUiClient client;
    private ArrayList providers = new ArrayList();

    public SignInBuilder(AuthUiClient client) {
        this.client = client;
    }

    public void setProviders(ArrayList providers) {
        this.providers = providers;
    }

    public Intent build() {
        if (providers.isEmpty()) {
            throw new IllegalArgumentException("No sign-in providers given");
        }
        return new Intent(SignInActivity.ACTION_SIGN_IN);
    }
}
