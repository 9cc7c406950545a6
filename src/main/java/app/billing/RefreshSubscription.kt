/*
 * Reloads the subscription and then recomputes state from it, in that order, when run as a
 * coroutine block.
 */
package app.billing

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RefreshSubscription(
    private val repository: BillingRepository2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.loadSubscription()
        repository.updateState()
    }
}
