// Stand-in for FirebaseApp (com.google.firebase:firebase-common), under the name the app's code gives it: the one default app.
package cloud;

public final class CloudApp {
    private static final CloudApp DEFAULT = new CloudApp("[DEFAULT]");
    public final String name;

    private CloudApp(String name) {
        this.name = name;
    }

    public static CloudApp getInstance() {
        return DEFAULT;
    }
}
