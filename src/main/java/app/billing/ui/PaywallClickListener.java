/*
 * Routes each tap on the onboarding paywall to one behaviour, picked by the integer action the
 * listener was built with. The behaviours are opening the privacy link, finishing onboarding,
 * refreshing the billing repository, choosing a plan index, buying the chosen product, starting
 * sign-in, or opening the store page. Every handler works on the same fragment and its
 * billingViewModel. The sign-in handler also sets the fragment's isRestored flag, which
 * PaywallObserver reads later.
 */
package app.billing.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evnovio.belraro.R;

import java.util.ArrayList;
import java.util.IdentityHashMap;

import auth.AuthUiClient;
import auth.ProviderConfig;
import auth.ProviderConfigBuilder;
import auth.SignInBuilder;
import app.base.BaseActivity;
import app.billing.ProductItem;
import cloud.CloudApp;
import kotlin.collections.CollectionsKt;

/**
 * One instance is made per button, and its action code fixes what that button does for the
 * listener's whole life.
 */
public final class PaywallClickListener implements View.OnClickListener {
    public final OnboardingFragment fragment;
    /**
     * Codes 0 to 7 each map to a named handler, and any other value falls through to the rate-app
     * handler.
     */
    public final int action;

    public PaywallClickListener(OnboardingFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Codes 1 and 3 do the same thing, so two buttons can both close onboarding.
        switch (action) {
            case 0:
                termsClick(fragment);
                break;
            case 1:
                finishOnboarding(fragment);
                break;
            case 2:
                fragment.billingViewModel.repository.refresh();
                break;
            case 3:
                finishOnboarding(fragment);
                break;
            case 4:
                // Codes 4 and 5 only change the selected index to 1 or 2; nothing is bought until
                // the continue button (code 6) is tapped.
                fragment.billingViewModel.setSelectedIndex(1);
                break;
            case 5:
                fragment.billingViewModel.setSelectedIndex(2);
                break;
            case 6:
                continueClick(fragment);
                break;
            case 7:
                signInClick(fragment);
                break;
            default:
                rateAppClick(fragment);
                break;
        }
    }

    /**
     * Opens the privacy_uri string with ACTION_VIEW; if no installed app can handle the intent, a
     * long toast is shown instead of letting the exception escape.
     */
    private static void termsClick(OnboardingFragment fragment) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(fragment.getString(R.string.privacy_uri)));
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.requireContext(), fragment.getResources().getString(R.string.tv_warning_download_listen_friend), Toast.LENGTH_LONG).show();
        }
    }

    private static void finishOnboarding(OnboardingFragment fragment) {
        fragment.finishOnboarding();
    }

    private static void continueClick(OnboardingFragment fragment) {

        ProductItem item;
        Integer sub = (Integer) fragment.billingViewModel.stateView.getValue();
        // Only a stateView value of exactly 1 picks the yearly product; null or any other value,
        // for example 2, picks the subscription product.
        if (sub == null || sub != 1) {
            item = fragment.billingViewModel.getSubscriptionProduct();
        } else {
            item = fragment.billingViewModel.getYearlyProduct();
        }
        // Progress is shown only when the view model reports that the billing flow started;
        // PaywallObserver code 2 dismisses it later.
        if (fragment.billingViewModel.launchBillingFlow(fragment.requireActivity(), item.id)) {
            ((BaseActivity) fragment.requireActivity()).showProgress();
        }
    }

    private static void signInClick(OnboardingFragment fragment) {
        ArrayList providers = CollectionsKt.arrayListOf(new ProviderConfig[]{new ProviderConfigBuilder(1).build()});
        // Set before launching sign-in so that a later subscribed state seen by PaywallObserver
        // does not finish onboarding on its own.
        fragment.isRestored = true;
        CloudApp app = CloudApp.getInstance();
        // One auth client per app instance.
        IdentityHashMap instances = AuthUiClient.INSTANCES;
        AuthUiClient client;
        // The shared map is locked so that two callers racing here cannot each create a client for
        // the same app; IdentityHashMap matches the key by reference.
        synchronized (instances) {
            client = (AuthUiClient) instances.get(app);
            if (client == null) {
                client = new AuthUiClient(app);
                instances.put(app, client);
            }
        }
        SignInBuilder builder = new SignInBuilder(client);
        builder.setProviders(providers);
        // The sign-in result comes back to the fragment's onActivityResult tagged with request
        // code 2323.
        fragment.startActivityForResult(builder.build(), 2323);
    }

    /**
     * Reached for any action code above 7; it follows the same open-or-toast pattern as
     * termsClick, using the store URI.
     */
    private static void rateAppClick(OnboardingFragment fragment) {
        try {
            Log.d("Starttt", "start");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(fragment.getString(R.string.google_play_uri)));
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.requireContext(), fragment.getResources().getString(R.string.tv_warning_download_listen_friend), Toast.LENGTH_LONG).show();
        }
    }
}
