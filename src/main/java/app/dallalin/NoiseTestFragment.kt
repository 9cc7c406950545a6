/*
 * Runs a hearing test that plays tones at several levels, alternating ears, while a NoiseRecorder
 * runs alongside. onCreate gets the activity-scoped profile from SetupViewModel, the activity's
 * callbacks and the recorder. onViewCreated wires the buttons and requests the recording
 * permission, and only a granted permission leads to the observers and resetTest. Each advanceStep
 * moves progressView forward by one, switches ears, and plays a tone through testSession at a
 * level taken from levelOrder. testRunning decides whether back or refresh opens the exit dialog
 * or cancels at once.
 */
package app.dallalin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.ToolbarActivity
import app.databinding.NoiseTestBinding
import app.subscription2.DismissListener
import audio.tone.Ear
import com.evnovio.belraro.models.profile.Profile
import com.evnovio.belraro.models.profile.ProfileParams
import androidx.appcompat.app.AlertDialog
import config.ToneConfig
import audioroute.DeviceState
import listeners.NoiseLevelListener
import noise.NoiseRecorder
import audio.VolumeTracker

class NoiseTestFragment : BaseFragment() {

    var _binding: NoiseTestBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    val binding: NoiseTestBinding get() = _binding!!

    lateinit var noiseRecorder: NoiseRecorder


    lateinit var profileModel: ProfileParams
    lateinit var fragmentListener: DallaLinCallbacks

    @JvmField var attemptCount = 0

    /**
     * Read through currentLevel(); eight entries cover sixteen progress steps, two per level,
     * starting at level 3 and ending at level 0.
     */
    val levelOrder = arrayOf(3, 4, 5, 6, 7, 2, 1, 0)

    @JvmField val testSession = ToneConfig(11)

    @JvmField var awaitingResponse = true

    @JvmField val volumeTracker = VolumeTracker.INSTANCE

    @JvmField var testRunning = false

    /**
     * Set by resetTest, so onResume does not start the recorder until the permission has been
     * granted at least once.
     */
    private var recorderStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileModel = ViewModelProvider(requireActivity())[SetupViewModel::class.java].profile
        // Both ears are recorded as tested, matching advanceStep, which alternates LEFT and RIGHT.
        profileModel.testedEars = Profile.TestedEars.BOTH
        fragmentListener = requireActivity() as DallaLinCallbacks
        noiseRecorder = NoiseRecorder(17)
        noiseRecorder.callback = NoiseLevelListener(this, 23)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = NoiseTestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (recorderStarted) {
            noiseRecorder.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopped on every pause; onResume restarts it only if resetTest has already run.
        noiseRecorder.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        binding.progressView.setModePair(true)
        binding.buttonFirst.setOnClickListener(DallaLinButtonListener(this, 0))
        binding.buttonSecond.setOnClickListener(DallaLinButtonListener(this, 1))
        binding.buttonThird.setOnClickListener(DallaLinButtonListener(this, 2))
        requestAudioPermission()
    }

    override fun consumesBackPress(): Boolean {
        if (testRunning) {
            showExitDialog()
        } else {
            fragmentListener.onCancelled()
        }
        // Always returns true, so the back press is consumed in either branch.
        return true
    }

    override fun onRefresh() {
        if (testRunning) {
            showExitDialog()
        } else {
            fragmentListener.onCancelled()
        }
    }

    override fun onPermissionDenied(permission: String) {
        // Denying the recording permission finishes the whole activity, not just this fragment.
        if (permission == android.Manifest.permission.RECORD_AUDIO) {
            requireActivity().finish()
        }
    }

    override fun onPermissionGranted(permission: String) {
        when (permission) {
            android.Manifest.permission.RECORD_AUDIO -> {
                DeviceState.sharedInstance.observe(this, HearingStartObserver(this, 0))
                VolumeTracker.setVolume(volumeTracker.targetVolume)
                volumeTracker.volume.observe(this, HearingStartObserver(this, 1))
                resetTest()
            }
        }
    }


    override fun setupToolbar() {
        val activity = this.activity as ToolbarActivity
        activity.setToolbarButtons(true, false, false)
        activity.setTitle2(2131952787)
    }

    // Two progress steps (left and right ear) share one level.
    fun currentLevel(): Int {
        // Progress 1 and 2 give step 0 and level 3, and progress 15 and 16 give step 7 and level
        // 0; progress 0 also yields step 0 because (0 - 1) / 2 truncates to 0, and progress must
        // stay at or below 16 to stay inside levelOrder.
        val step = (binding.progressView.progress - 1) / 2
        return levelOrder[step]
    }



    fun resetTest() {
        testRunning = false
        // Stops any tone still playing and returns progress to 0, so the next advanceStep plays
        // the first level on the left ear.
        testSession.stop()
        binding.progressView.progress = 0
        noiseRecorder.start()
        recorderStarted = true
        binding.introLayout.visibility = View.VISIBLE
        binding.testLayout.visibility = View.INVISIBLE
    }



    fun showExitDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(2131951690)
        builder.setCancelable(false)
        builder.setMessage(2131951657)
        builder.setPositiveButton(2131951649, HearingDialogClickListener(this, 0))
        builder.setNegativeButton(2131951645, DismissListener(1))
        val dialog = builder.create()
        dialog.show()
    }



    fun advanceStep() {
        binding.progressView.let {
            it.progress += 1
            // Even progress shows one icon and odd progress the other, matching the ear choice
            // below, where odd means LEFT.
            binding.earIcon.setImageResource(if (binding.progressView.progress % 2 == 0) 2131231363 else 2131231362)
        }

        awaitingResponse = true
        attemptCount = 0
        val level = currentLevel()
        // For example, progress 3 gives LEFT at levelOrder[1] = 4, and progress 4 gives RIGHT at
        // the same level.
        val ear = if (binding.progressView.progress % 2 == 1) Ear.LEFT else Ear.RIGHT
        // Every step starts at -55.0, which updateLabel shows as 35.
        testSession.playTone(-55.0, level, ear)
        updateLabel(-55.0)
    }

    fun updateLabel(db: Double) {
        // Shifts the value up by 90 and truncates toward zero, so -55.0 becomes 35 and -62.5
        // becomes 27.
        val value = (db + 90).toInt()
        val text = "$value ${resources.getString(2131952837)}"
        binding.labelText.text = text
    }

    companion object {
        const val INITIAL_STEP = 0
    }
}
