/*
 * Intro screen before the test. onCreateView builds the binding by hand: it looks up four required
 * child views in turn and throws with the resource name of the first one that is missing. The
 * embedded test view is set up as a preview with a cursor over 40 to 8000. The start button adds
 * LorranorTestFragment above this screen on the back stack. The toolbar is hidden while this
 * screen is shown.
 */
package lorranor.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import app.base.ToolbarActivity
import com.facebook.e_2
import com.evnovio.belraro.R
import com.evnovio.belraro.gui.customView.LorranorTestView
import androidx.viewbinding.ViewBindings

class LorranorTestIntroFragment : BaseFragment() {

	companion object {
		const val DEFAULT_STATE = 0
	}

	/**
	 * Non-null only between onCreateView and onDestroyView.
	 */
	var binding: e_2 ?= null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val root = inflater.inflate(R.layout.lorranor_test_intro_frag, container, false)
		// `id` always holds the id of the view being looked up. For example, if startTest is found
		// but testLorranor is missing, the error names testLorranor.
		var id = R.id.startTest
		val startTest = ViewBindings.findChildViewById<Button>(root, R.id.startTest)
		if (startTest != null) {
			id = R.id.testLorranor
			val testLorranor = ViewBindings.findChildViewById<LorranorTestView>(root, R.id.testLorranor)
			if (testLorranor != null) {
				id = R.id.lorranorIntroTitle
				val introTitle = ViewBindings.findChildViewById<TextView>(root, R.id.lorranorIntroTitle)
				if (introTitle != null) {
					id = R.id.lorranorIntroText
					val introText = ViewBindings.findChildViewById<TextView>(root, R.id.lorranorIntroText)
					if (introText != null) {
						// Reached only when all four views were found.
						val newBinding = e_2(root as ConstraintLayout, startTest, testLorranor, introTitle, introText, 11)
						binding = newBinding
						return newBinding.a as ConstraintLayout
					}
				}
			}
		}
		val resourceName = root.resources.getResourceName(id)
		// Any missing view stops creation of the screen with this exception.
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
		super.onViewCreated(root, savedInstanceState)
		
		setupToolbar()

		(binding!!.c as LorranorTestView).apply {
			// The preview shows a cursor over a fixed range of 40 to 8000.
			showCursor = true
			minFrequency = 40
			maxFrequency = 8000
		}

		(binding!!.b as Button).setOnClickListener {
			// `add` keeps this fragment underneath the test fragment, and the back-stack entry
			// lets the transaction be popped to return here.
			parentFragmentManager.beginTransaction()
				.add(R.id.fragment_container, LorranorTestFragment(), null)
				.addToBackStack(null)
				.commit()
		}
	}

	/**
	 * LorranorTestFragment makes the toolbar visible again.
	 */
	override fun setupToolbar() {
		(activity as ToolbarActivity).toolbar.visibility = View.GONE
	}
}
