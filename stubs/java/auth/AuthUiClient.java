// Stand-in for FirebaseUI's AuthUI (com.firebaseui:firebase-ui-auth), under the name the app's code gives it: one per app.
package auth;

import java.util.IdentityHashMap;

import cloud.CloudApp;

public final class AuthUiClient {
    public static final IdentityHashMap<CloudApp, AuthUiClient> INSTANCES = new IdentityHashMap<>();
    public final CloudApp app;

    public AuthUiClient(CloudApp app) {
        this.app = app;
    }
}
