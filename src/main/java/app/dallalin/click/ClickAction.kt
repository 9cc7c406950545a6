/*
 * Dispatches one View click to an action chosen by kind, casting owner and payload to the types
 * that branch expects; a mismatched pair throws ClassCastException on click. Kinds 0 to 8 have
 * fixed branches, and any other value activates a code on a SubscriptionFragment. Kinds 4 and 5
 * cooperate through the activity's isSoundPlayed flag. Kinds 6 to 8 share an access gate and a
 * review check before starting a test screen with request code 9999.
 */
package app.dallalin.click

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnovio.belraro.gui.activities.banner.review.LeaveReviewActivity
import com.evnovio.belraro.gui.activities.dallaLin.HeadphoneOrNotActivity
import com.evnovio.belraro.gui.activities.dallaLin.DallaLinActivity
import com.evnovio.belraro.gui.activities.lessons.TestSoundActivity
import com.evnovio.belraro.gui.extended.ExtApplication
import com.evnovio.belraro.models.profile.ProfileRepository
import com.yandex.metrica.YandexMetrica
import app.base.BaseActivity
import app.billing.ProductItem
import app.card.CardFragment
import app.card.CardInputSuspend
import app.card.FieldFragment
import app.card.FieldInputSuspend
import audioroute.DeviceState
import ui.home.HomeFragment
import ui.home.ActiveProfileFragment
import ui.home.ProfilePagerFragment
import belraro.settings.RatingActivityFragment
import app.subscription.SubscriptionFragment
import app.subscription.activateCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * Click listener shared by several screens; [kind] selects which action runs.
 */
internal class ClickAction(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner as BannerFragment
                val sku = payload as ProductItem
                // Progress is shown only when launchBillingFlow reports true; a false return
                // leaves the screen unchanged.
                if ((fragment.viewModel.value as app.billing.BillingViewModel).launchBillingFlow(fragment.requireActivity(), sku.id)) {
                    (fragment.requireActivity() as BaseActivity).showProgress()
                }
            }

            1 -> {
                val starsArray = owner as Array<ImageView>
                val fragment = payload as RatingActivityFragment
                // Stays -1 until the tapped star is reached, which switches the image for every
                // later star.
                var selected = -1
                for (index in starsArray.indices) {
                    val star = starsArray[index]
                    // stars up to the tapped one get the first image, the rest the second
                    star.setImageResource(if (selected == -1) 2131231666 else 2131231665)
                    if (view.id == star.id) {
                        selected = index
                    }
                }
                // Tapping the third of five stars sets selected to 2, so rating is 3; a view that
                // matches no star leaves rating at 0.
                val rating = selected + 1
                // onRated is posted 200 ms later on the main looper, after all star images have
                // been updated.
                Handler(Looper.getMainLooper()).postDelayed({ fragment.onRated(rating) }, 200L)
            }

            2 -> {
                val fragment = owner as CardFragment
                val text = payload as EditText
                // Launched in the view lifecycle scope, so the input coroutine is cancelled if the
                // fragment's view is destroyed; kind 3 does the same for FieldFragment.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    CardInputSuspend(fragment, text)()
                }
            }

            3 -> {
                val fragment = owner as FieldFragment
                val text = payload as EditText
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    FieldInputSuspend(fragment, text)()
                }
            }

            4 -> {
                val activity = owner as TestSoundActivity
                val iv = payload as ImageView
                // An answer tap is ignored until kind 5 has played the sound and set
                // isSoundPlayed.
                if (activity.isSoundPlayed) {
                    activity.selectedAnswer = iv.tag as Int
                    activity.checkAnswer()
                }
            }

            5 -> {
                val activity = owner as TestSoundActivity
                val arraySoundPath = payload as ArrayList<*>
                // The path is picked by currentIndex, so the list must hold a String at that
                // index, and player must be non-null.
                activity.player!!.o(arraySoundPath[activity.currentIndex] as String)
                activity.isSoundPlayed = true
            }

            6 -> {
                val fragment = owner as ActiveProfileFragment
                val configReview = payload as Ref.LongRef
                val profiles = ProfileRepository.instance!!
                // When the profile limit is reached, the click does nothing further unless
                // checkAccess returns true; kinds 7 and 8 repeat this gate.
                if (profiles.isLimitReached()) {
                    val activity = fragment.requireActivity()
                    if (!fragment.subscriptionManager.checkAccess(activity)) {
                        return
                    }
                }
                // The LongRef is read at click time, so a value stored after this listener was
                // built still counts; zero always skips the review screen.
                if (fragment.reviewNeeded && configReview.element != 0L) {
                    fragment.startActivity(Intent(fragment.requireActivity(), LeaveReviewActivity::class.java))
                } else {
                    // pendingFlag is set and the profile stopped before the test activity starts;
                    // its result comes back under request code 9999.
                    fragment.pendingFlag = true
                    fragment.belraroEffect.stopProfile()
                    fragment.startActivityForResult(Intent(fragment.requireActivity(), DallaLinActivity::class.java), 9999)
                }
            }

            7 -> {
                val fragment = owner as HomeFragment
                val configReview = payload as Ref.LongRef
                val profiles = ProfileRepository.instance!!
                if (profiles.isLimitReached()) {
                    val activity = fragment.requireActivity()
                    if (!fragment.subscriptionManager.checkAccess(activity)) {
                        return
                    }
                }
                if (fragment.reviewRequired && configReview.element != 0L) {
                    fragment.startActivity(Intent(fragment.requireActivity(), LeaveReviewActivity::class.java))
                } else {
                    // Same flow as kind 6, but it sets isSensorActive and opens
                    // HeadphoneOrNotActivity instead of DallaLinActivity.
                    fragment.isSensorActive = true
                    fragment.belraroEffect.stopProfile()
                    fragment.startActivityForResult(Intent(fragment.requireActivity(), HeadphoneOrNotActivity::class.java), 9999)
                }
            }

            8 -> {
                val fragment = owner as ProfilePagerFragment
                val configReview = payload as Ref.LongRef
                // Here the limit comes from the shared view model's profile source, and access is
                // checked through the application component.
                if (fragment.sharedViewModel.profileSource.isLimitReached()) {
                    val subscriptionManager = ExtApplication.instance.appComponent
                    val activity = fragment.requireActivity()
                    if (!subscriptionManager.checkAccess(activity)) {
                        return
                    }
                }
                // Both events are sent only after the access gate passes and before the review
                // choice, so they fire on the review path too.
                YandexMetrica.reportEvent("MAIN_HEARING_TEST_NEW")
                FirebaseAnalytics.getInstance(ExtApplication.getAppContext()).a(null, "MAIN_HEARING_TEST_NEW")
                if (fragment.reviewNeeded && configReview.element != 0L) {
                    fragment.startActivity(Intent(fragment.requireActivity(), LeaveReviewActivity::class.java))
                } else {
                    // Route 0 opens the headphone question first; any other route goes straight to
                    // DallaLinActivity.
                    val intent = if (DeviceState.sharedInstance.getCurrentRoute() == 0) {
                        Intent(fragment.requireContext(), HeadphoneOrNotActivity::class.java)
                    } else {
                        Intent(fragment.requireContext(), DallaLinActivity::class.java)
                    }
                    fragment.startActivityForResult(intent, 9999)
                }
            }

            else -> {
                // Any kind outside 0 to 8 lands here; activateCode runs in the fragment's own
                // lifecycleScope once it is started, not in the view lifecycle scope.
                val fragment = owner as SubscriptionFragment
                val text = payload as EditText
                fragment.lifecycleScope.launchWhenStarted {
                    activateCode(text, fragment)
                }
            }
        }
    }
}
