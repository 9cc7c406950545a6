/*
 * Runs a check on the IO dispatcher, stores its result in the fragment's pendingFlag, then selects
 * an index on the fragment's billing view model.
 */
package app.billing.ui

import com.evnovio.belraro.R
import belraro.settings.CheckHourSuspend
import belraro.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BillingCheckSuspend(
    private val fragment: OnboardingFragment,
    private val repository: SettingsViewModel,
    private val forceRefresh: Long,
) {
    suspend operator fun invoke() {
        val string = fragment.getString(R.string.check_app_name)
        // The assignment and the index change below happen only after the check completes off the
        // calling thread.
        fragment.pendingFlag = withContext(Dispatchers.IO) {
            CheckHourSuspend(repository, string, "4.4.3")()
        }
        // Any nonzero forceRefresh, negatives included, selects index 2; zero selects index 1.
        fragment.billingViewModel.setSelectedIndex(if (forceRefresh != 0L) 2 else 1)
    }
}
