package app.billing.ui

import app.lifecycle.runInLifecycle
import belraro.settings.SettingsViewModel

internal class BillingLoadSuspend(
    private val fragment: OnboardingFragment,
    private val repository: SettingsViewModel,
    private val forceRefresh: Long,
) {
    suspend operator fun invoke() {
        val lifecycleOwner = fragment.viewLifecycleOwner
        runInLifecycle(lifecycleOwner) { BillingCheckSuspend(fragment, repository, forceRefresh)() }
    }
}
