package belraro.settings

import auth.activation.ValidationClient
import java.io.IOException

/**
 * Asks the validation server (/v1/store) whether this build of the app shows "continue" on its
 * paywalls (the store's premium_show_flag); no answer counts as no. A blocking call: run it on IO.
 */
class CheckHourSuspend(
    private val repository: SettingsViewModel,
    private val appName: String,
    private val version: String,
) {
    operator fun invoke(): Boolean = try {
        ValidationClient.api.applicationCheck(appName, version).execute().body()?.firstOrNull()?.premiumShowFlag == 1
    } catch (e: IOException) {
        false
    }
}
