/*
 * Shows the ear profile screen, with a level and a frequency for each ear, using a
 * LorranorViewModel got from the activity. onViewCreated sets up two observers on the view model's
 * live data and a click listener, and all three get the same Ref holder, so they share one
 * LorranorSettings slot. updateProfile writes a settings object into both ear views and their
 * labels. The `tested` argument chooses whether back and refresh swap in LorranorTestFragment or
 * finish the activity.
 */
package lorranor.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.base.ToolbarActivity
import callbacks.ProfileCheckListener
import com.facebook.g0_2
import com.evnovio.belraro.R
import app.databinding.LorranorProfileBinding
import kotlin.jvm.internal.Ref
import belraro.settings.ProfileClickListener
import settings.AppSettings

class LorranorProfileFragment(

) : BaseFragment() {

	companion object {
		/**
		 * This is a base value: the observers and listeners below get it plus 0, 1 or 2.
		 */
		const val DEFAULT_STATE = 0
	}

	val preferences = AppSettings.INSTANCE
	/**
	 * Read from the "Bundle Lorranor Tested" argument. It is false when there are no arguments.
	 */
	var tested = false
	/**
	 * Set only between onCreateView and onDestroyView, so the `!!` uses elsewhere throw if they
	 * run outside that span.
	 */
	var binding: LorranorProfileBinding?=null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val root = inflater.inflate(R.layout.lorranor_profile_frag, container, false)
		binding = LorranorProfileBinding.bind(root)
		return root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding stops the fragment from holding on to a destroyed view tree.
		binding = null
	}

	override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
		super.onViewCreated(root, savedInstanceState)
		
		setupToolbar()

		// The result is cast to LorranorViewModel, so any other type throws ClassCastException
		// here.
		val viewModel = g0_2(requireActivity()).p(LorranorViewModel::class.java) as LorranorViewModel

		tested = arguments?.getBoolean("Bundle Lorranor Tested") ?:false

		// One holder object is passed to both observers and to the click listener, so a value
		// stored by one of them can be seen by the others.
		val state = Ref.ObjectRef<LorranorSettings>()

		// Without a finished test, the button shows the "tap to test" text. Otherwise it keeps the
		// text from the layout.
		if (!tested) binding!!.tapToDismiss.setText(R.string.tapToTest)

		// Both observers are bound to viewLifecycleOwner, so they stop getting updates once the
		// view is destroyed.
		viewModel.settingsLiveData.observe(viewLifecycleOwner, LorranorObserver(this, state, DEFAULT_STATE))
		viewModel.pendingLiveData.observe(viewLifecycleOwner,
			LorranorObserver(this, state, DEFAULT_STATE +1)
		)

		binding!!.tapToDismiss.setOnClickListener(
			ProfileClickListener(this, state,viewModel, DEFAULT_STATE +2)
		)

		// The stored preference must be a Boolean; any other value fails the cast and throws.
		val activateNotifications = preferences.lorranor.value as Boolean
		binding!!.switchNotifications.isChecked = activateNotifications
		binding!!.switchNotifications.setOnCheckedChangeListener(
			ProfileCheckListener(this, DEFAULT_STATE +2)
		)
	}

	/**
	 * It always returns true, so the back press counts as handled in both branches.
	 */
	override fun consumesBackPress(): Boolean {
		if (tested)
			showTestScreen()
		else
			activity?.finish()
		return true
	}

	override fun onRefresh() {
		if (tested)
			showTestScreen()
		else
			activity?.finish()
	}

	override fun setupToolbar() {
		with (activity as ToolbarActivity) {
			setToolbarButtons(true,false,false)
			closeButton.setImageResource(R.drawable.ic_close)
			setTitle2(R.string.lorranorRTitle)
		}
	}

	fun showTestScreen() {
		requireActivity().supportFragmentManager.beginTransaction()
			.replace(R.id.fragment_container, LorranorTestFragment())
			.commit()
	}

	/**
	 * A null settings object leaves every view as it was. For each ear, level and frequency are
	 * multiplied by `density` from the apply scope. For example, level 20 with density 2 gives
	 * levelValue 40, and 1000.0 Hz gives midFrequency 2000.
	 */
	fun updateProfile(settings: LorranorSettings?) {
		var level = 0
		var freq = 0.0

		settings?.let {
			level = it.leftV
			freq = it.leftF
			binding!!.leftEarView.apply {
				val factor = density
				levelValue = level * factor
				midFrequency = freq.toFloat() * factor
				// invalidate makes the view redraw with the new values.
				invalidate()
			}
			binding!!.leftLevel.text = resources.getString(R.string.dbl, level)
			// The label cuts the frequency down to a whole number, so 1000.7 is shown as 1000.
			binding!!.leftFrequency.text = resources.getString(R.string.frequency, freq.toInt())

			level = it.rightV
			freq = it.rightF
			binding!!.rightEarView.apply {
				val factor = density
				levelValue = level * factor
				midFrequency = freq.toFloat() * factor
				invalidate()
			}
			binding!!.rightLevel.text = resources.getString(R.string.dbl, level)
			binding!!.rightFrequency.text = resources.getString(R.string.frequency, freq.toInt())
		}
	}
}
