/*
 * Handles a scanned barcode like a typed code: a special value opens a separate activity, and any
 * other is redeemed with the outcome shown in a status dialog.
 */
package app.subscription

import android.content.Intent
import com.evnovio.belraro.gui.activities.subscriptions.SubscriptionsSpecialActivity
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.vision.barcode.Barcode as BarcodeRecord
import kotlin.coroutines.Continuation

suspend fun CoroutineScope.checkBarcode(fragment: SubscriptionFragment, barcode: BarcodeRecord) {
    // The decoded text is used as is, without the upper-casing applied to typed codes.
    val barcodeText = barcode.displayValue

    if (fragment.dispatcher.isSpecialCode(barcodeText)) {
        fragment.startActivity(Intent(fragment.requireActivity(),
            SubscriptionsSpecialActivity::class.java))

    } else {
        SubscriptionFragment.showStatusDialog(fragment, fragment.dispatcher.redeemCode(barcodeText))
    }
}

class BarcodeResultBlock(
    private val fragment: SubscriptionFragment,
    private val barcode: BarcodeRecord,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the block be passed wherever a suspend function on a scope is expected; it only
     * delegates to checkBarcode.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.checkBarcode(fragment, barcode)
}
