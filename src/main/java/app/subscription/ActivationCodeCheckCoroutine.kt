package app.subscription

import android.content.Intent
import android.widget.EditText
import com.evnovio.belraro.gui.activities.subscriptions.SubscriptionsSpecialActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.activateCode(codeInput: EditText, fragment: SubscriptionFragment) {
    val code = codeInput.text.toString().toUpperCase()
    if (fragment.subscriptionService.isSpecialCode(code)) {
        fragment.startActivity(Intent(fragment.requireActivity(), SubscriptionsSpecialActivity::class.java))

    } else {
        fragment.handleResult(fragment.subscriptionService.redeemCode(code))
    }
}
