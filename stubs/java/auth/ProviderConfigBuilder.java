// Stand-in for FirebaseUI's AuthUI.IdpConfig builders, under the name the app's code gives them.
package auth;

public final class ProviderConfigBuilder {
    private final int provider;

    public ProviderConfigBuilder(int provider) {
        this.provider = provider;
    }

    public ProviderConfig build() {
        return new ProviderConfig(provider);
    }
}
