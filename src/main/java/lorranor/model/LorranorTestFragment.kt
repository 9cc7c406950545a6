/*
 * Hosts the test screen. It binds the result layout, connects the custom test view to a
 * LorranorActionsDelegate, and gives each ear button its own click listener. It observes the
 * shared view model's step live data through an ObserverDispatcher. Its public JvmField fields
 * hold the current LorranorStep, the frequency bounds, the ear indices and the level values, so
 * collaborating classes can read them directly. Back and refresh set a new step based on the
 * ordinal of `state`, and a granted microphone permission moves the step to L1.
 */
package lorranor.model

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.base.ToolbarActivity
import com.facebook.g0_2
import com.evnovio.belraro.R
import com.evnovio.belraro.gui.customView.LorranorTestView
import app.databinding.LorranorResultViews
import app.observers.ObserverDispatcher
import config.ToneConfig

class LorranorTestFragment : BaseFragment() {

	companion object {
		const val DEFAULT_STATE = 0
	}

	/**
	 * Non-null only while the view exists; it is cleared in onDestroyView.
	 */
	@JvmField var views: LorranorResultViews?=null
	/**
	 * Starts as IDLE. consumesBackPress and onRefresh choose their branch by its ordinal.
	 */
	@JvmField var state : LorranorStep
	/**
	 * Assigned in onViewCreated. Any use before that, such as a back press, throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var mLorranorViewModel: LorranorViewModel
	@JvmField val toneConfig = ToneConfig(13)
	/**
	 * Created along with the fragment, and given to the test view in onViewCreated.
	 */
	val lorranorListener = LorranorActionsDelegate(this)
	@JvmField var frequencyLow=0.0
	@JvmField var frequencyHigh=0.0
	@JvmField var leftIndex =0
	@JvmField var rightIndex=0
	@JvmField var levelDb=0.0
	@JvmField var sweepStep=0
	@JvmField var startLevel=0.0

	/**
	 * Runs at construction, before any view exists, and sets the starting step and the frequency
	 * bounds.
	 */
	init {
		state = LorranorStep.IDLE
		frequencyLow=40.0
		frequencyHigh=7960.0
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val root = inflater.inflate(R.layout.lorranor_result_frag, container, false)
		views = LorranorResultViews.bind(root)
		return root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		views = null
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// request code used when asking for the microphone permission
		if (requestCode == 3752 && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
			// Only the first permission and its result are checked. A denial leaves the step
			// unchanged.
			if ((permissions[0] == Manifest.permission.RECORD_AUDIO) &&
				(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				mLorranorViewModel.stateLiveData.value = LorranorStep.L1
			}
		}
	}

	override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
		super.onViewCreated(root, savedInstanceState)
		
		setupToolbar()

		mLorranorViewModel = g0_2(requireActivity()).p(LorranorViewModel::class.java) as LorranorViewModel

		(views!!.testView as LorranorTestView).setOnLorranorListener(lorranorListener)

		// The left ear button gets index 0 and the right ear button gets index 1, so one listener
		// class can serve both.
		views!!.earLeft.setOnClickListener(LorranorClickListener(this, DEFAULT_STATE))
		views!!.earRight.setOnClickListener(LorranorClickListener(this, DEFAULT_STATE +1))

		// Tied to viewLifecycleOwner, so step changes stop reaching this fragment after its view
		// is destroyed.
		mLorranorViewModel.stateLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 14))
	}

	/**
	 * Ordinal 0 finishes the activity, ordinal 1 goes back to IDLE, and ordinals 2 to 4 go back to
	 * L1. Any later step returns false, which leaves the back press unhandled.
	 */
	override fun consumesBackPress() : Boolean {
		var result = true
		state.let {
			// branches follow the declaration order of LorranorStep
			when(it.ordinal) {
				0 -> {
					activity?.finish()
				}
				1 -> {
					mLorranorViewModel.stateLiveData.value = LorranorStep.IDLE
				}
				2, 3, 4 -> {
					mLorranorViewModel.stateLiveData.value = LorranorStep.L1
				}
				else -> {
					result = false
				}
			}
		}
		return result
	}

	/**
	 * Same mapping as consumesBackPress, except that any step past ordinal 4 finishes the
	 * activity.
	 */
	override fun onRefresh() {
		with (state) {
			// branches follow the declaration order of LorranorStep
			when(ordinal) {
				0 -> {
					activity?.finish()
				}
				1 -> {
					mLorranorViewModel.stateLiveData.value = LorranorStep.IDLE
				}
				2, 3, 4 -> {
					mLorranorViewModel.stateLiveData.value = LorranorStep.L1
				}
				else -> {
					activity?.finish()
				}
			}
		}
	}

	override fun setupToolbar() {
		with (activity as ToolbarActivity) {
			// The intro screen sets the toolbar to GONE, so it is made visible again here.
			toolbar.visibility = View.VISIBLE

			setToolbarButtons(true,false,false)
			closeButton.setImageResource(R.drawable.ic_close)
			setTitle2(R.string.lorranorTitle)
		}
	}
}
