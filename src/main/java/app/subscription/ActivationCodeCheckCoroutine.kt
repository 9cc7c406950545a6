/*
 * Checks a typed activation code: a special code opens a separate activity, and any other code is
 * redeemed and its result shown in a status dialog.
 */
package app.subscription

import android.content.Intent
import android.widget.EditText
import com.evnovio.belraro.gui.activities.subscriptions.SubscriptionsSpecialActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun CoroutineScope.activateCode(codeInput: EditText, fragment: SubscriptionFragment) {
    // Upper-casing is locale-independent, so "ab12" is looked up as "AB12".
    val code = codeInput.text.toString().uppercase()
    if (fragment.dispatcher.isSpecialCode(code)) {
        fragment.startActivity(Intent(fragment.requireActivity(), SubscriptionsSpecialActivity::class.java))

    } else {
        SubscriptionFragment.showStatusDialog(fragment, fragment.dispatcher.redeemCode(code))
    }
}

class ActivationCodeCheckCoroutine(private val codeInput: EditText, private val fragment: SubscriptionFragment) {
    /**
     * coroutineScope makes invoke suspend until the check finishes.
     */
    suspend operator fun invoke() = coroutineScope { activateCode(codeInput, fragment) }
}
