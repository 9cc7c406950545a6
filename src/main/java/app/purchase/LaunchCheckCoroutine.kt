package app.purchase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import belraro.settings.SettingsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class LaunchCheckCoroutine(
    private val owner: PlansFragment,
    private val repository: SettingsViewModel,
    private val isSubscribed: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CheckAppNameCoroutine(owner, repository, isSubscribed).run()
        }
    }
}
