package app.billing

import android.app.Activity
import android.widget.Toast
import app.base.BaseActivity
import auth.activation.SubscriptionService
import com.evnovio.belraro.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ShowPurchaseToastCoroutine(
    private val activity: Activity,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        SubscriptionService.reconcileSubscription()
        val state = SubscriptionManager.subscriptionState.value!!
        val success = state.state == 3
        Toast.makeText(
            activity,
            if (success) R.string.purchased_successfully else R.string.purchased_failed,
            Toast.LENGTH_SHORT,
        ).show()
        (activity as BaseActivity).dismissProgress()
    }
}
