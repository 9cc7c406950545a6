/*
 * Claims a promotion through the fragment's callback while a progress indicator is shown, then
 * reacts to the result. OK opens a non-cancelable success dialog, ERROR opens a non-cancelable
 * failure dialog, and ALREADY hands over to the fragment's exit dialog.
 */
package app.billing.ui

import app.base.BaseActivity
import androidx.appcompat.app.AlertDialog
import auth.activation.ActivationResult
import com.evnovio.belraro.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class PurchaseStateDialogSuspend(
    private val host: BaseActivity,
    private val fragment: OnboardingFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.showProgress()
        // claimPromo suspends here, so the progress indicator stays up for the whole request.
        when (fragment.noOpCallback.claimPromo()) {
            ActivationResult.OK -> {
                AlertDialog.Builder(fragment.requireActivity()).apply {
                    setTitle(R.string.purchase_success)
                    setCancelable(false)
                    setMessage(R.string.purchase_success_message)
                    // The second argument to RateDialogClickListener differs between the success
                    // dialog (0) and the failure dialog (1).
                    setPositiveButton(R.string.btn_close, RateDialogClickListener(fragment, 0))
                    show()
                }
            }

            ActivationResult.ALREADY -> {
                fragment.showExitDialog()
            }

            ActivationResult.ERROR -> {
                AlertDialog.Builder(fragment.requireActivity()).apply {
                    setTitle(R.string.purchase_fail)
                    setCancelable(false)
                    setMessage(R.string.purchase_try_again)
                    setPositiveButton(R.string.btn_close, RateDialogClickListener(fragment, 1))
                    show()
                }
            }
        }
        // This runs once the matching dialog has been shown, not when it is closed, so the
        // progress hides while the dialog stays open.
        host.dismissProgress()
    }
}
