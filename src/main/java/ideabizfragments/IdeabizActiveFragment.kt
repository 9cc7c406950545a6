/*
 * Shows the stored phone number and, on a tap of the cancel button, asks BillingRepository to
 * unsubscribe and writes the returned message into the status text.
 */
package ideabizfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.base.PermissionFragment
import app.billing.BillingRepository
import com.evnovio.belraro.R
import kotlinx.coroutines.launch

/**
 * The carrier subscription of the stored phone number, with its cancellation.
 */
class IdeabizActiveFragment : PermissionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_ideabiz_active, container, false)
        val status = root.requireViewById<TextView>(R.id.ideabiz_status)
        root.requireViewById<TextView>(R.id.ideabiz_phone).text = BillingRepository.phoneNumber
        root.requireViewById<Button>(R.id.ideabiz_cancel).setOnClickListener {
            // The call runs in the view's lifecycle scope, so it is cancelled when the view is
            // destroyed and never writes to a status view that is gone.
            viewLifecycleOwner.lifecycleScope.launch {
                status.text = BillingRepository.unsubscribe().message
            }
        }
        return root
    }
}
