/*
 * A coroutine body that defers BillingCheckSuspend until the fragment's view lifecycle is started,
 * passing its fragment, repository and forceRefresh straight through.
 */
package app.billing.ui

import androidx.lifecycle.whenStarted
import belraro.settings.SettingsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class BillingLoadSuspend(
    private val fragment: OnboardingFragment,
    private val repository: SettingsViewModel,
    private val forceRefresh: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycleOwner = fragment.viewLifecycleOwner
        // whenStarted suspends until the view is at least started, pauses the block while the
        // lifecycle drops below that, and cancels it if the lifecycle is destroyed; the scope
        // argument is not used.
        lifecycleOwner.whenStarted { BillingCheckSuspend(fragment, repository, forceRefresh)() }
    }
}
