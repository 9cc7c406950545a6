/*
 * Sets the promo image's visibility once the view has started: a subscription in state 2 with no
 * code, while SubscriptionManager.enabled is set, triggers a validation request whose first result
 * decides, and any other case hides it.
 */
package ui.home

import android.view.View
import app.billing.SubscriptionManager
import com.evnovio.belraro.R
import com.evnovio.belraro.models.billing.Subscription
import androidx.lifecycle.whenStarted
import auth.activation.ValidationClient
import com.evnovio.belraro.server.validation.ApplicationCheck
import retrofit2.Response
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext
import yf.i0_2

suspend fun ActiveProfileFragment.subscriptionBadgeLauncher(
    subscription: Subscription?
) {
    // whenStarted runs the block only while the view lifecycle is at least STARTED, and pauses it
    // otherwise.
    viewLifecycleOwner.whenStarted {

        val dreamNightFinderImage = binding.promoImage

        if (subscription == null || subscription.state != 2) {
            dreamNightFinderImage.visibility = View.INVISIBLE
        }  else if (!subscription.code.isNullOrEmpty()) {
            dreamNightFinderImage.visibility = View.INVISIBLE
        } else if (!SubscriptionManager.enabled) {
            dreamNightFinderImage.visibility = View.INVISIBLE
        } else {
        val token = getString(R.string.check_app_name)
            // The badge is shown only when the server reports the A/B test as enabled
            val enabled = withContext(i0_2.b) {
                // The lambda's return is the result unless it is the suspension marker, in which
                // case this waits for the client to resume the continuation.
                val response = suspendCoroutineUninterceptedOrReturn<Response<List<ApplicationCheck>>?> { ValidationClient.checkApplication(token, "4.4.3", it) }
                val info = response?.body()
                // A null or empty body gives false; otherwise only the first entry counts, so an
                // abTest of 1 shows the image.
                if (info.isNullOrEmpty()) false else info[0].abTest == 1
            }
            dreamNightFinderImage.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        }

    }
}
