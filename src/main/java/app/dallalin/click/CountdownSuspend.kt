/*
 * Counts down from 5 to 0 in the banner fragment's countdown text, one value per second, and on
 * reaching 0 changes the visibility of the countdown text and the close button.
 */
package app.dallalin.click

import android.widget.ImageButton
import android.widget.TextView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CountdownSuspend(
    private val owner: BannerFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; invoke only runs the countdown.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        for (onScreen in 5 downTo 0) {
            // On the last pass, the visibility changes happen before the text is set to 0.
            if (onScreen == 0) {
                (owner.binding.countdownText as TextView).visibility = 4
                (owner.binding.closeButton as ImageButton).visibility = 0
            }
            (owner.binding.countdownText as TextView).text = onScreen.toString()
            // The loop waits once more after showing 0, so the whole run lasts about six seconds.
            delay(1000L)
        }
    }
}
