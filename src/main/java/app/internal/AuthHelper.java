/*
 * Holds one lazily created FirebaseAuth that is tied to a separate scratch app. It chooses whether
 * a credential is linked to the anonymous user in auth.f or passed to auth.c, and signInAndLink
 * chains a second link through a kind 0 ComponentHolder continuation.
 */
package app.internal;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import apps.FirebaseApp;

import account.FirebaseUser;

public final class AuthHelper {
    public static AuthHelper instance;
    public FirebaseAuth auth;

    /**
     * True only when anonymous upgrade is enabled and auth.f is non-null and anonymous.
     */
    public static boolean canReuseCurrentUser(FirebaseAuth auth, flow.FlowParameters flowParams) {
        if (flowParams.anonymousUpgradeEnabled) {
            FirebaseUser user = auth.f;
            if (user != null && user.isAnonymous()) {
                return true;
            }
        }
        return false;
    }

    public static synchronized AuthHelper getInstance() {
        if (instance == null) {
            instance = new AuthHelper();
        }
        return instance;
    }

    public static Task startSignIn(FirebaseAuth auth, flow.FlowParameters flowParams, account.AuthCredential credential) {
        return canReuseCurrentUser(auth, flowParams) ? auth.f.linkWithCredential(credential) : auth.c(credential);
    }

    public final FirebaseAuth getFirebaseAuth(flow.FlowParameters flowParams) {
        if (this.auth == null) {
            // This lookup runs on every first call; its context and options seed the scratch app
            // when the scratch app is missing.
            FirebaseApp app = FirebaseApp.getInstance(flowParams.appName);
            // Reuse the scratch app if it exists, otherwise create it from the configured app's settings.
            try {
                app = FirebaseApp.getInstance("FUIScratchApp");
            } catch (IllegalStateException unused) {
                app.checkNotDeleted();
                app.checkNotDeleted();
                app = FirebaseApp.initializeApp(app.applicationContext, app.options, "FUIScratchApp");
            }
            this.auth = FirebaseAuth.getInstance(app);
        }
        return this.auth;
    }

    public final Task signInAndLink(account.AuthCredential credential, account.AuthCredential credential2, flow.FlowParameters flowParams) {
        // The second credential is linked only after the first step succeeds; a failure passes
        // through unchanged.
        return getFirebaseAuth(flowParams).c(credential).continueWithTask(new ComponentHolder(0, this, credential2));
    }
}
