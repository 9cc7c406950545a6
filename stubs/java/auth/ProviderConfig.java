// Stand-in for FirebaseUI's AuthUI.IdpConfig, under the name the app's code gives it: the sign-in provider asked for.
package auth;

public final class ProviderConfig {
    public final int provider;

    public ProviderConfig(int provider) {
        this.provider = provider;
    }
}
