package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase

import kotlin.coroutines.suspendCoroutine

class AcknowledgePurchase(private val repository: BillingRepository2, private val purchase: Purchase) {
    suspend fun run() {
        var acknowledged = purchase.isAcknowledged
        if (!acknowledged) {
            acknowledged = suspendCoroutine<Boolean> { cont ->
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                val listener = AcknowledgeCallback(cont)
                repository.billingClient.acknowledgePurchase(params, listener)
            }
        }
        if (acknowledged && purchase.products.isNotEmpty()) {
            repository.subscriptionService.verifyPurchase(purchase.products[0], purchase.purchaseToken)
        }
        repository.acknowledged.postValue(true)
    }
}
