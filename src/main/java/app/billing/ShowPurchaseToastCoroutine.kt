package app.billing

import android.app.Activity
import android.widget.Toast
import app.base.BaseActivity
import auth.activation.SubscriptionService
import com.evnovio.belraro.R

internal class ShowPurchaseToastCoroutine(
    private val activity: Activity,
) {
    suspend fun run() {
        SubscriptionService.instance.reconcileSubscription()
        val state = SubscriptionManager.getSubscriptionState().value!!
        val success = state.state == 3
        Toast.makeText(
            activity,
            if (success) R.string.purchased_successfully else R.string.purchased_failed,
            Toast.LENGTH_SHORT,
        ).show()
        (activity as BaseActivity).dismissProgress()
    }
}
