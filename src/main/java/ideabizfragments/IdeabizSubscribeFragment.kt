/*
 * Reads the phone number typed by the user, stores it in BillingRepository where the
 * active-subscription screen reads it, then asks to subscribe that number and shows the returned
 * message.
 */
package ideabizfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.base.PermissionFragment
import app.billing.BillingRepository
import com.evnovio.belraro.R
import kotlinx.coroutines.launch

/**
 * Subscription by phone number: the number goes to the carrier-billing server, its answer is shown.
 */
class IdeabizSubscribeFragment : PermissionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_ideabiz_subscribe, container, false)
        val phone = root.requireViewById<EditText>(R.id.ideabiz_phone)
        val status = root.requireViewById<TextView>(R.id.ideabiz_status)
        root.requireViewById<Button>(R.id.ideabiz_subscribe).setOnClickListener {
            val number = phone.text.toString()
            // An empty field marks the input with an error and returns before anything is stored
            // or sent; whitespace alone is not empty and goes through.
            if (number.isEmpty()) {
                phone.error = getString(R.string.ideabiz_phone_empty)
                return@setOnClickListener
            }
            // Stored before the request, so the number stays even if subscribing fails.
            BillingRepository.phoneNumber = number
            viewLifecycleOwner.lifecycleScope.launch {
                status.text = BillingRepository.subscribe(number).message
            }
        }
        return root
    }
}
