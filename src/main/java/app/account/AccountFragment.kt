/*
 * Shows the current Firebase user's name, e-mail and icon, and lets one button sign in or out. The
 * binding exists only between onCreateView and onDestroyView, so every binding!! call assumes the
 * view is alive. A successful sign-in result refreshes the screen and then syncs the subscription
 * while progress is shown.
 */
package app.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.ToolbarActivity
import app.databinding.AccountBinding
import auth.activation.SubscriptionService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.evnovio.belraro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import signin.ActivityResultHelper

class AccountFragment : BaseFragment() {

    private var binding: AccountBinding? = null
    private val accountRepository: SubscriptionService = SubscriptionService

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the sign-in flow
        if (requestCode == 2323) {
            // The returned data is parsed before the result code is checked, so a cancelled
            // sign-in still reaches the helper.
            ActivityResultHelper.parseResult(data)
            if (resultCode == Activity.RESULT_OK) {
                (requireActivity() as BaseActivity).let {
                    it.showProgress()
                    // The screen is refreshed from the now-current user before the sync starts, so
                    // the name shows without waiting for it.
                    updateUi(FirebaseAuth.getInstance().currentUser)
                    // Runs on the main thread, and dismissProgress is reached only after
                    // syncSubscription returns.
                    GlobalScope.launch(Dispatchers.Main) {
                        it.showProgress()
                        accountRepository.syncSubscription()
                        it.dismissProgress()
                    }
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = AccountBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; a later binding!! call
        // would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        updateUi(FirebaseAuth.getInstance().currentUser)
        binding!!.mBtnLogin.setOnClickListener {
            // With a user, the button signs out and clears the screen at once. Without one, it
            // starts the Google sign-in, whose result comes back through onActivityResult.
            if (FirebaseAuth.getInstance().currentUser != null) {
                FirebaseAuth.getInstance().signOut()
                updateUi(null)
            } else {
                ActivityResultHelper().startGoogleLoginForResult(this)
            }
        }
    }

    override fun onRefresh() {
        requireActivity().finish()
    }

    override fun setupToolbar() {
        val toolbarActivity = activity as ToolbarActivity
        toolbarActivity.setToolbarButtons(true, false, false)
        toolbarActivity.setTitle2(R.string.title_account)
    }

    private fun updateUi(account: FirebaseUser?) {
        binding!!.run {
            with(account) {
                val profileImage: Int
                if (this == null) {
                    mBtnLogin.text = resources.getText(R.string.button_signin)
                    mTextUsername.text = ""
                    mTextEmail.text = ""
                    profileImage = R.drawable.icon_belraro_login
                } else {
                    mBtnLogin.text = resources.getText(R.string.button_signout)
                    mTextUsername.text = this.displayName
                    mTextEmail.text = this.email
                    profileImage = R.drawable.icon_belraro_logout
                }
                // The same drawable, chosen by whether an account is given, goes on both the
                // profile image and its background view.
                mImageUserProfile.setBackgroundResource(profileImage)
                mImageUserProfileBackground.setBackgroundResource(profileImage)
            }
        }
    }

    companion object {
        const val INITIAL_ZERO = 0
    }
}
