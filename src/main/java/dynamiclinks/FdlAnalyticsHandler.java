/*
 * Builds a link API client from the app's context and keeps it with the app and a logger supplier.
 * When that supplier yields null at construction, a warning explains that no logging dependency is
 * present.
 */
package dynamiclinks;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.l_2;

import core.AppInstance;

import linkapi.LinkApiClient;

import app.callback.ValueSupplier;
import app.session.SingletonResolver;

public final class FdlAnalyticsHandler extends SingletonResolver {
    public final l_2 analytics;
    public final AppInstance firebaseApp;
    public final ValueSupplier loggerProvider;

    public FdlAnalyticsHandler(AppInstance app, ValueSupplier valueSupplier) {
        super();
        int apiId = LinkApiClient.API_ID;
        // Called before the context is read, so an inactive app is caught before any client is
        // built from it.
        app.ensureActive();
        Context context = app.context;
        LinkApiClient client = new LinkApiClient(context);
        this.analytics = client;
        this.firebaseApp = app;
        this.loggerProvider = valueSupplier;
        // The supplier is asked only once, here; a later non-null value does not remove the
        // warning that was already logged.
        if (valueSupplier.get() == null) {
            Log.w("FDL", "FDL logging failed. Add a dependency for Firebase Analytics to your app to enable logging of Dynamic Link events.");
        }
    }
}
