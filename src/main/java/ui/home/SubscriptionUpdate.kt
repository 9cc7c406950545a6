/*
 * Invoking this suspend function object calls subscriptionBadgeLauncherAlt on the stored
 * HomeFragment, passing the possibly null subscription captured when it was built.
 */
package ui.home

import com.evnovio.belraro.models.billing.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs HomeFragment's subscription badge check in the view's lifecycle scope. */
class SubscriptionUpdate(
    private val fragment: HomeFragment,
    private val subscription: Subscription?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.subscriptionBadgeLauncherAlt(subscription)
}
