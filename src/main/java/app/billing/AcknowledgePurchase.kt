/*
 * Acknowledges a Play Billing purchase unless it is already acknowledged, then asks the
 * subscription service to verify it and reports completion through purchaseResults. The
 * acknowledge call is callback-based, so it is bridged into this suspend block and waits for
 * BillingResultCallback to resume it.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase

import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

class AcknowledgePurchase(
    private val repository: BillingRepository2,
    private val purchase: Purchase,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var acknowledged = purchase.isAcknowledged
        if (!acknowledged) {
            // The coroutine stays suspended until the listener resumes cont, and the Boolean it
            // resumes with decides whether verification runs.
            acknowledged = suspendCoroutine<Boolean> { cont ->
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                val listener = BillingResultCallback(cont)
                repository.billingClient.acknowledgePurchase(params, listener)
            }
        }
        // Only the first product ID is verified, and an empty product list skips verification.
        if (acknowledged && purchase.products.isNotEmpty()) {
            repository.subscriptionService.verifyPurchase(purchase.products[0], purchase.purchaseToken)
        }
        // True is posted on every path, including a failed acknowledgement or skipped
        // verification.
        repository.purchaseResults.postValue(true)
    }
}
