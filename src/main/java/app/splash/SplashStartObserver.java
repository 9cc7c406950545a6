/*
 * Reacts to an androidx.lifecycle Boolean emission on the splash screen. It launches a coroutine
 * on the main dispatcher that runs the splash routing step with the preferences, activity, billing
 * view model and remote config captured at construction. Each emission starts a new, independent
 * launch.
 */
package app.splash;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.evnovio.belraro.gui.activities.splash.SplashActivity;

import app.billing.BillingViewModel;

import remoteconfig.RemoteConfig;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.support.KotlinSupport;

public final class SplashStartObserver implements Observer {
    public final SplashActivity activity;
    public final BillingViewModel billingViewModel;
    public final RemoteConfig remoteConfig;
    public final SharedPreferences preferences;

    public SplashStartObserver(SharedPreferences preferences, SplashActivity activity, BillingViewModel billingViewModel, RemoteConfig remoteConfig) {
        this.preferences = preferences;
        this.activity = activity;
        this.billingViewModel = billingViewModel;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onChanged(Object data) {
        SharedPreferences preferences = this.preferences;
        // The emitted value must be a non-null Boolean: null fails on unboxing and any other type
        // fails the cast, both before anything is launched.
        boolean flag = ((Boolean)data).booleanValue();
        int binderTries = SplashActivity.initialCount;
        SplashActivity activity = this.activity;
        KotlinSupport.checkNotNullParameter(activity, "this$0");
        BillingViewModel billingViewModel = this.billingViewModel;
        KotlinSupport.checkNotNullParameter(billingViewModel, "$billingViewModel");
        RemoteConfig remoteConfig = this.remoteConfig;
        KotlinSupport.checkNotNullParameter(remoteConfig, "$remoteConfig");
        GlobalScope scope = GlobalScope.INSTANCE;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // GlobalScope is not bound to the activity's lifecycle, so the routing step runs on the
        // main thread even if the activity finishes first. It works on the references captured
        // here, not ones looked up later.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (unused, continuation) -> SplashRouteCoroutineKt.route(new SplashRouteCoroutine(preferences, activity, billingViewModel, remoteConfig), continuation));
    }
}
