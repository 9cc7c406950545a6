/*
 * Decides which screen follows the splash, starts it and finishes the splash activity. route waits
 * on first run, suspends until the launch intent's dynamic link is looked up, refreshes billing,
 * then branches on the current subscription state together with remote config numbers and stored
 * preference flags. SplashRouteCoroutine only carries the preferences, activity, billing view
 * model and remote config that route reads.
 */
package app.splash

import android.content.Intent
import android.content.SharedPreferences
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.evnovio.belraro.gui.activities.banner.main.BannerActivity
import com.evnovio.belraro.gui.activities.hearmoon.HearmoonActivity
import com.evnovio.belraro.gui.activities.main.MainActivity
import com.evnovio.belraro.gui.activities.onboarding.OnboardingActivity
import com.evnovio.belraro.gui.activities.splash.SplashActivity
import com.evnovio.belraro.gui.activities.subscriptions.SubscriptionsActivity
import com.evnovio.belraro.gui.activities.subscriptions.SubscriptionsSpecialActivity
import com.evnovio.belraro.models.billing.Subscription
import app.billing.BillingViewModel
import app.billing.SubscriptionManager
import remoteconfig.RemoteConfig
import settings.AppSettings
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SplashRouteCoroutine(
    val preferences: SharedPreferences,
    val activity: SplashActivity,
    val viewModel: BillingViewModel,
    val remoteConfig: RemoteConfig
)

suspend fun SplashRouteCoroutine.route() {
    /**
     * The default true makes a missing key count as first run, which adds a 2.5 second wait; the
     * same key later sends an unsubscribed first-run user to onboarding.
     */
    if (preferences.getBoolean("Shared Preference First Run App", true) ) {
        delay(2500)
    }

    // waits for the dynamic link of the launch intent; a failed lookup counts as no link
    val linkCode = suspendCoroutine<String?> { continuation ->
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(activity.intent)
            .addOnSuccessListener(activity) { data ->
                continuation.resume(data?.link?.lastPathSegment)
            }
            .addOnFailureListener(activity) {
                continuation.resume(null)
            }
    }

    /**
     * Only a link whose last path segment equals this fixed code opens the special subscription
     * screen, and only in the branch where the state is not 1.
     */
    val shouldShowSubscription = linkCode == "18280"

    /**
     * Asks billing to refresh before the subscription state is read below.
     */
    viewModel.dispatcher.refresh()

    /**
     * Default target: any branch that sets no other intent opens MainActivity, for example state 1
     * with BannerBelraroNum equal to 0.
     */
    var intent: Intent = Intent(activity, MainActivity::class.java)
    /**
     * Throws if the current value is null or not a Subscription.
     */
    val state = (SubscriptionManager.subscriptionState.value as Subscription).state

    when {
        state == 1 -> {
            if (SplashActivity.rotateBannerOption(activity, preferences, true)
                && state != 1) {
                intent = Intent(activity, SubscriptionsActivity::class.java)
                intent.putExtra("key subscription start from", 0)
                intent.putExtra("first_staart", true)
            }
            else if (remoteConfig.getLong(
                "BannerBelraroNum") != 0L &&
                preferences.getBoolean(
                    "show_hearmoon_bought",
                    true
                )
            ) {
                // Clearing the flag shows HearmoonActivity to a state 1 user once, until something
                // sets show_hearmoon_bought true again.
                preferences.edit().putBoolean("show_hearmoon_bought",
                    false
                ).apply()
                intent = Intent(activity, HearmoonActivity::class.java)
            }
        }
        state != 1 -> {
            val appSettings: AppSettings = AppSettings.INSTANCE
            // Any state other than 1 marks the app unsubscribed and moves player type 5 back to 4
            // before a screen is chosen.
            appSettings.setSubscribed(false)
            if (appSettings.getPlayerType() == 5) {
                appSettings.setPlayerType(4)
            }
            // Priority order: the special link first, then onboarding on first run, then the
            // Hearmoon and banner rotation.
            if (shouldShowSubscription) {
                intent = Intent(activity, SubscriptionsSpecialActivity::class.java)
                intent.putExtra("fromSplash", true)
            } else if (preferences.getBoolean("Shared Preference First Run App", true)) {
                intent = Intent(activity, OnboardingActivity::class.java)
            } else {
                val hearmoonNum = remoteConfig.getLong("BannerNum")
                val canShowHearmoon = preferences.getBoolean(
                    "show_hearmoon", true
                )
                val shouldStopHearmoon = preferences.getBoolean(
                    "stop_hearmoon", false)
                // Hearmoon needs a non-zero BannerNum, show_hearmoon still true and stop_hearmoon
                // unset. Showing it sets show_hearmoon false, so the next launch goes to the
                // rotation below, which sets it true again unless stopped; launches then alternate
                // Hearmoon, banner or subscriptions, Hearmoon while BannerNum stays non-zero.
                if (hearmoonNum != 0L &&
                    canShowHearmoon &&
                    !shouldStopHearmoon
                ) {
                    preferences.edit().putBoolean(
                        "show_hearmoon",
                        false
                    ).apply()
                    intent = Intent(activity, HearmoonActivity::class.java)
                } else {
                    // Called with false here and with true in the state 1 branch; its result picks
                    // SubscriptionsActivity over BannerActivity.
                    if (SplashActivity.rotateBannerOption(activity, preferences, false)) {
                        if (!shouldStopHearmoon) {
                            preferences.edit()
                                .putBoolean("show_hearmoon", true)
                                .apply()
                        }
                        intent = Intent(activity, SubscriptionsActivity::class.java)
                        intent.putExtra("key subscription start from", 0)
                        intent.putExtra("first_staart", true)
                    } else {
                        if (!shouldStopHearmoon) {
                            preferences.edit()
                                .putBoolean("show_hearmoon", true)
                                .apply()
                        }
                        intent = Intent(activity, BannerActivity::class.java)
                    }
                }
            }
        }
    }
    /**
     * Finishing the splash removes it from the back stack, so back does not return to it.
     */
    activity.startActivity(intent)
    activity.finish()
}
