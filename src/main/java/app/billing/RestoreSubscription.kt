/*
 * Restores the subscription by reloading it, querying product details, recomputing state and
 * finally posting true to connectionState. Each step waits for the previous one.
 */
package app.billing

import continuations.Continuation2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class RestoreSubscription(
    private val repository: BillingRepository2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.loadSubscription()
        // If queryProductDetails returns COROUTINE_SUSPENDED, this waits until the wrapper is
        // resumed. Otherwise its return value is used at once. The wrapper forwards every
        // Continuation member to it.
        suspendCoroutineUninterceptedOrReturn<Any?> {
            BillingRepository2.queryProductDetails(repository, object : Continuation2<Any?>, Continuation<Any?> by it {})
        }
        repository.updateState()
        repository.connectionState.postValue(true)
    }
}
