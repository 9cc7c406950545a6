@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class MapStateCoroutine(
    private val input: Preferences,
    private val block: suspend (Preferences) -> Preferences,
) {
    suspend fun run(): Preferences {
        val result = block(input)
        // Lock the returned preferences against further edits; freeze() is internal to the library.
        (result as MutablePreferences).freeze()
        return result
    }
}
