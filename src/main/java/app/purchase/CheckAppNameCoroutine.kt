package app.purchase

import com.evnovio.belraro.R
import belraro.settings.CheckHourSuspend
import belraro.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckAppNameCoroutine(
    private val owner: PlansFragment,
    private val repository: SettingsViewModel,
    private val isSubscribed: Long,
) {
    suspend fun run() {
        val appName = owner.getString(R.string.check_app_name)
        owner.showContinue = withContext(Dispatchers.IO) {
            CheckHourSuspend(repository, appName, "4.4.3")()
        }
        owner.billingViewModel.setSelectedIndex(if (isSubscribed != 0L) 2 else 1)
    }
}
