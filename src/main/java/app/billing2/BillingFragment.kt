/*
 * Shows the billing screen and wires it to BillingViewModel. onCreateView inflates the view
 * binding. onViewCreated then sets up the toolbar, gets the view model, observes three of its live
 * data streams and attaches the list and button listeners. It also renders the privacy and terms
 * footers as HTML with tappable links. The host must be a BaseActivity for onAttach and a
 * ToolbarActivity for setupToolbar, or the casts throw ClassCastException.
 */
package app.billing2

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnovio.belraro.R
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.ToolbarActivity
import app.billing.BillingViewModel
import databinding.FragmentBillingBinding as BillingBinding
import com.facebook.g0_2

class BillingFragment : BaseFragment() {

    lateinit var billingViewModel: BillingViewModel
    var listener: BaseActivity? = null
    lateinit var binding: BillingBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a BaseActivity; listener stays null until
        // the fragment is attached.
        listener = context as BaseActivity
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToParent because the fragment manager adds the returned root
        // itself. binding must be set here, since onViewCreated reads it.
        binding = BillingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 初始化へ
        setupToolbar()
        // Runs after setupToolbar, so the toolbar is configured even before any view model data
        // arrives.
        billingViewModel = g0_2(this).p(BillingViewModel::class.java)

        // ライブデータの観察
        billingViewModel.defaultFilter.observe(
                viewLifecycleOwner,
                SubscriptionScreenObserver(this, 0)
        )
        // Observing with viewLifecycleOwner ties each observer to the view, so updates stop when
        // the view is destroyed even if the fragment instance survives.
        billingViewModel.premiumPrice.observe(
                viewLifecycleOwner,
                SubscriptionScreenObserver(this, 1)
        )
        billingViewModel.purchasesFlow.observe(
                viewLifecycleOwner,
                SubscriptionScreenObserver(this, 2)
        )

        // サポートテキスト読み込
        binding.loadingText.visibility = View.VISIBLE

        // サブスクリプションタイプボタンのリスナー
        binding.listView.onItemClickListener = ItemClickListener(this, 0)

        // ボタンのリスナー
        binding.button.setOnClickListener(ActionClickListener(this, 0))
        // Both buttons share ActionClickListener and are told apart only by the index passed with
        // the fragment.
        binding.button1.setOnClickListener(ActionClickListener(this, 1))

        // リンク付きの補足テキスト
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod is set before the text so that links in the HTML string respond to
        // taps instead of rendering as plain styled text.
        binding.privacyText.text =
                Html.fromHtml(getString(R.string.text_privacy_footer))
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsText.text =
                Html.fromHtml(getString(R.string.text_terms))
    }

    override fun onRefresh() {
        // A refresh closes the hosting activity rather than reloading this screen.
        requireActivity().finish()
    }

    override fun setupToolbar() {
        // Safe to dereference because it is called from onViewCreated, when the fragment is
        // attached. The cast throws if the host is not a ToolbarActivity.
        val activity = activity as ToolbarActivity
        activity.setToolbarButtons(
                true,
                false,
                false
        )
        activity.setTitle2(R.string.nav_billing)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
