package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class EditPreferencesCoroutine(
    private val state: Preferences,
    private val block: suspend MutablePreferences.() -> Unit,
) {
    suspend fun run(): MutablePreferences {
        val mutablePreferences = state.toMutablePreferences()
        block(mutablePreferences)
        return mutablePreferences
    }
}
