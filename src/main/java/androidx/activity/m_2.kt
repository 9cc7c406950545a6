/*
 * Packs several unrelated deferred actions into one Runnable class. The integer a picks the branch
 * in run(); b is cast to the type that branch expects, and c and d are passed along or cast as the
 * branch needs. Cases 0 and 1 deliver activity results through an n_2 holder, and cases 2 and 3
 * forward c and d to a dispatcher. Case 4 and the fallback act on a choice made in a rating dialog
 * and then cancel that dialog.
 */
package androidx.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.icons.AppUtils
import com.evnovio.belraro.gui.activities.main.MainActivity
import belraro.settings.RatingActivityFragment
import results.ContractHolder
import results.Dispatcher

// Runnable whose action is chosen by [a]; [b] is the target and [d] the payload.
class m_2(val b: Any?, val c: Int, val a: Int, val d: Any?) : Runnable {

    /**
     * Fixes the branch selector to 4, so run() handles a rating-dialog choice for MainActivity;
     * code becomes c and the dialog becomes d.
     */
    constructor(code: Int, activity: MainActivity, dialog: AlertDialog) : this(activity, code, 4, dialog)

    override fun run() {
        when (a) {
            0 -> {
                val sessionHolder = b as n_2
                val result = (d as androidx.media.o_2).a
                val key = sessionHolder.a.get(c)
                if (key != null) {
                    val callback = sessionHolder.e.get(key)
                    // When no callback object exists or its a is null, nothing can be invoked now,
                    // so the result goes through the remove/put pair below instead.
                    if (callback?.a == null) {
                        sessionHolder.g.remove(key)
                        sessionHolder.f.put(key, result)
                    } else {
                        val resultCallback = callback.a as ActivityResultCallback<Any?>
                        // The callback fires only when remove returns true; otherwise the result
                        // is dropped without notifying anyone.
                        if (sessionHolder.d.remove(key)) {
                            resultCallback.onActivityResult(result)
                        }
                    }
                }
            }
            1 -> {
                val sessionHolder = b as n_2
                val exception = d as IntentSender.SendIntentException
                // Wraps the send failure in an Intent using the framework's INTENT_SENDER_REQUEST
                // action and extra name, then reports it for request code c with result code 0,
                // the value of Activity.RESULT_CANCELED.
                val intent = Intent().apply {
                    action = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
                    putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                }
                sessionHolder.dispatchResult(c, 0, intent)
            }
            2 -> {
                val contractHolder = b as ContractHolder
                contractHolder.registry.dispatch(c, d)
            }
            3 -> {
                val sessionHolder = b as Dispatcher
                sessionHolder.dispatch(c, d)
            }
            4 -> {
                val host = b as MainActivity
                val item = d as AlertDialog
                val action = c
                if (action < 4) {
                    AppUtils.sendFeedbackEmail(host, action, 0)
                } else {
                    val uriString = String.format("market://details?id=%1\$s", host.packageName)
                    val uri = Uri.parse(uriString)
                    try {
                        host.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                // The dialog is cancelled in both branches, including when no activity can handle
                // the store URI.
                item.cancel()
            }
            else -> {
                val host = b as RatingActivityFragment
                val item = d as AlertDialog
                // Clears SP_RA_NEED before either action runs, so the flag is off even if the
                // store launch fails; apply() writes to disk asynchronously.
                host.preferences.edit().putBoolean("SP_RA_NEED", false).apply()
                val action = c
                if (action < 4) {
                    // Same split as case 4, but the fragment's Context supplies both the email
                    // context and the package name.
                    AppUtils.sendFeedbackEmail(host.requireContext(), action, 0)
                } else {
                    val uriString = String.format("market://details?id=%1\$s", host.requireContext().packageName)
                    val uri = Uri.parse(uriString)
                    try {
                        host.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                item.cancel()
            }
        }
    }
}
