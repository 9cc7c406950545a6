package app.purchase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import belraro.settings.SettingsViewModel

internal class LaunchCheckCoroutine(
    private val owner: PlansFragment,
    private val repository: SettingsViewModel,
    private val isSubscribed: Long,
) {
    suspend fun run() {
        owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CheckAppNameCoroutine(owner, repository, isSubscribed).run()
        }
    }
}
