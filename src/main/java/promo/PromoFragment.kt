package promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.base.BaseFragment

import bindings.SharedViewBinding

import com.evnovio.belraro.R
import app.base.ToolbarActivity

/**
 * Shows the promo screen. onCreateView inflates fragment_promo, looks up eight child views by ID
 * and wraps them in SharedViewBinding. It then wires the third and first layouts to
 * StoreLinkClickListener with indices 0 and 1. The binding lives from onCreateView until
 * onDestroyView clears it. Refresh closes the host activity, and the toolbar setup requires the
 * host to be a ToolbarActivity.
 */
class PromoFragment : BaseFragment() {
    private var binding: SharedViewBinding? = null
    @JvmField val videoPackage = "com.evnovio.petralexvideo"
    @JvmField val musicPackage = "com.evnovio.petralexmusic"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_promo, container, false)
        // id is updated before each lookup, so when a lookup returns null and leaves run early,
        // the exception below names the view that was missing.
        var id = 2131427845
        run {
            val firstIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131427887
            val secondIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131427917
            val firstLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131427936
            val secondLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131427939
            val thirdLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131428462
            val firstText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131428480
            val secondText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131428550
            val thirdText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The inflated root is cast to ConstraintLayout, so a different root type in the
            // layout throws ClassCastException.
            binding = SharedViewBinding(view as ConstraintLayout, firstIcon, secondIcon, firstLayout, secondLayout,
                thirdLayout, firstText, secondText, thirdText, 8)
            // For the "ta" locale language, two text views are enlarged to 18 sp.
            if (resources.configuration.locale.language == "ta") {
                (binding!!.thirdText as TextView).textSize = 18f
                (binding!!.firstText as TextView).textSize = 18f
            }
            (binding!!.thirdLayout as ConstraintLayout).setOnClickListener(StoreLinkClickListener(this, 0))
            (binding!!.firstLayout as ConstraintLayout).setOnClickListener(StoreLinkClickListener(this, 1))
            // This return exits onCreateView itself, so the throw below runs only when a lookup
            // failed.
            return binding!!.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means the fragment keeps no view references after its view is
        // destroyed.
        binding = null
    }

    /**
     * A refresh closes the host activity instead of reloading the fragment.
     */
    override fun onRefresh() {
        requireActivity().finish()
    }

    override fun setupToolbar() {
        // A host activity that is not a ToolbarActivity makes this cast throw ClassCastException.
        val activity = activity as ToolbarActivity
        activity.setToolbarButtons(true, false, false)
        activity.setTitle2(R.string.promo_title)
    }

    companion object{
        const val defaultValue = 0
    }
}
