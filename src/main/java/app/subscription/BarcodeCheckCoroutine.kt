package app.subscription

import android.content.Intent
import com.evnovio.belraro.gui.activities.subscriptions.SubscriptionsSpecialActivity
import kotlinx.coroutines.CoroutineScope
import scan.Barcode

suspend fun CoroutineScope.checkBarcode(fragment: SubscriptionFragment, barcode: Barcode) {
    val barcodeText = barcode.displayValue

    if (fragment.subscriptionService.isSpecialCode(barcodeText)) {
        fragment.startActivity(Intent(fragment.requireActivity(),
            SubscriptionsSpecialActivity::class.java))

    } else {
        fragment.handleResult(fragment.subscriptionService.redeemCode(barcodeText))
    }
}
