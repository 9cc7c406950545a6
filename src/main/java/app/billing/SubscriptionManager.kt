/*
 * Keeps the app's subscription status in one process-wide object. On first access it restores the
 * last Subscription saved as JSON in preferences, corrects its state against the device clock, and
 * sets isSriLanka from the telephony country code. checkAccess and isSubscribed read
 * subscriptionState. saveSubscription writes the preference that init reads and posts the new
 * value. Because enabled is fixed true, the access checks always depend on the stored state.
 */
package app.billing

import android.app.AlertDialog
import android.content.Intent
import android.telephony.TelephonyManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.d0_2

import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.evnovio.belraro.R
import com.evnovio.belraro.gui.activities.banner.main.BannerActivity
import com.evnovio.belraro.gui.extended.ExtApplication
import com.evnovio.belraro.models.billing.Subscription

import java.util.Locale

import app.subscription2.PositiveClickListener
import prefs.AppPrefs

@Suppress("KotlinConstantConditions")
object SubscriptionManager {
    @JvmField val source: BillingConstants = BillingConstants.instance
    @JvmField val enabled = true
    @JvmField val isSriLanka: Boolean
    @JvmField val testMode = false

    @JvmField @Volatile
    var lastPurchase: Purchase? = null
    @JvmField val subscriptionState: d0_2<Subscription> = d0_2()
    @JvmField val pendingState: d0_2<Boolean> = d0_2()
    @JvmField val products: d0_2<Map<String, ProductItem>> = d0_2()

    @JvmStatic fun checkAccess(activity: FragmentActivity): Boolean {
        // value is non-null here because init assigns it synchronously before any member can be
        // used.
        return if (!enabled) true else when(subscriptionState.value!!.state) {
            // State 2 opens BannerActivity and state 3 shows a dialog, and both deny access. Any
            // other state falls back to isSubscribed, so 1 gives true and 0 gives false.
            2 -> { activity.startActivity(Intent(activity, BannerActivity::class.java)); false }
            3 -> { AlertDialog.Builder(activity).setTitle(R.string.billing_information)
                .setMessage(R.string.subscription_not_started).setPositiveButton(R.string.OK, PositiveClickListener(activity, 4))
                .create().show(); false }
            else -> isSubscribed
        }
    }

    @JvmStatic val isSubscribed get() = !enabled || subscriptionState.value!!.state == 1

    /**
     * The key must match the one read in init, or the saved subscription is lost on the next
     * launch.
     */
    fun saveSubscription(subscription: Subscription) {
        val preferences = AppPrefs.getPreferences(ExtApplication.getAppContext())
        val value = Gson().toJson(subscription, Subscription::class.java)
        preferences.edit().putString("Shared Preference SubscriptionFromServer", value).apply()
        subscriptionState.postValue(subscription)
    }

    init {
        val value = AppPrefs.getPreferences(ExtApplication.getAppContext()).getString("Shared Preference SubscriptionFromServer", null)
        // With no saved string, Gson returns null for null input, so a default Subscription is
        // used.
        val subscription = Gson().fromJson(value, Subscription::class.java) ?: Subscription()
        // Only an active subscription is rechecked against the clock.
        if (subscription.state == 1) {
            val currentTime = System.currentTimeMillis()
            // the device clock is behind the last stored time
            if (currentTime < subscription.currentTime) subscription.state = 3
            else {
                // For example, stored currentTime 1000 with the clock at 900 gives state 3. With
                // expireTime 1200 and the clock at 1500 it gives state 2, and currentTime becomes
                // 1500. That update stays in memory only and is not written back.
                if (subscription.expireTime < currentTime) subscription.state = 2
                subscription.currentTime = currentTime
            }
        }
        // This is set directly rather than posted, so checkAccess sees it immediately after init.
        subscriptionState.value = subscription

        val context = ExtApplication.getAppContext()
        // Lookup order is the SIM country, then the locale country for phone type 2, then the
        // network country. Codes of any length other than two, or any exception, give an empty
        // string, which leaves isSriLanka false.
        val country = try {
            val manager = context.getSystemService("phone") as TelephonyManager
            val simCountryIso = manager.simCountryIso
            if (simCountryIso != null && simCountryIso.length == 2) {
                simCountryIso.lowercase(Locale.US)
            } else if (manager.phoneType == 2) {
                // CDMA phones: take the country from the locale
                context.resources.configuration.locale.country.lowercase(Locale.US)
            } else {
                val networkCountryIso = manager.networkCountryIso
                if (networkCountryIso != null && networkCountryIso.length == 2) networkCountryIso.lowercase(Locale.US) else ""
            }
        } catch (e: Exception) {
            ""
        }
        isSriLanka = country == "lk"
    }
}
