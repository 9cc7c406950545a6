/*
 * Shows the active profile of belraroEffect and lets the user switch ears, set the output gain on
 * a circular seek bar and press one action button, whose look depends on the SP_RA_NEED
 * preference, the remote Review_Mode value and the profile count. The lifecycle order matters:
 * onAttach stores the host as MarkerInterface, and onCreateView builds the binding and wires the
 * controls. onViewCreated then sets up the toolbar, the subscription coroutine, the sensor objects
 * and the ear switcher, and onResume and onPause register and unregister sensorListener. The
 * binding lives from onCreateView until onDestroyView, so every binding!! access must happen while
 * the view exists.
 */
package ui.home

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.f_2
import androidx.lifecycle.h1_2
import androidx.lifecycle.lifecycleScope

import app.base.BaseFragment
import app.base.ToolbarActivity
import app.billing.SubscriptionManager
import app.databinding.BannerBinding
import app.dallalin.click.ClickAction
import app.icons.IconResources
import app.observers.ObserverDispatcher

import com.facebook.g0_2
import com.evnovio.belraro.R
import com.evnovio.belraro.gui.activities.main.MainActivity
import com.evnovio.belraro.gui.customView.CircularSeekBar
import com.evnovio.belraro.gui.customView.EarSwitcher
import com.evnovio.belraro.gui.extended.ExtApplication
import com.evnovio.belraro.models.billing.Subscription
import com.evnovio.belraro.models.profile.ProfileRepository
import com.evnovio.belraro.ndk.MediaManager

import remoteconfig.RemoteConfig

import belraro.settings.SettingsViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import listeners.SeekBarChangeListener

import prefs.AppPrefs

import settings.AppSettings

class HomeFragment : BaseFragment() {
    @JvmField var isSensorActive = false
    var binding: BannerBinding? = null
    var viewModel: SettingsViewModel? = null
    /**
     * Set in onAttach, and reading it earlier throws because it is lateinit; two call sites cast
     * it to MainActivity, so the host must be that activity.
     */
    lateinit var listenerOfFragment: MarkerInterface
    var sensorManager: SensorManager? = null
    @JvmField var proximitySensor: Sensor? = null
    /**
     * Created in onViewCreated and registered in onResume only when both sensorManager and
     * proximitySensor are non-null; unregistered in onPause.
     */
    var sensorListener: ProximityListener? = null
    /**
     * Created in onViewCreated only when a context is available; it is not reference counted, so
     * one release undoes any number of acquires.
     */
    @JvmField var wakeLock: PowerManager.WakeLock? = null
    /**
     * These fields are read from application-wide singletons when the fragment is constructed, so
     * ExtApplication must already be initialized before a HomeFragment is created.
     */
    @JvmField val belraroEffect = MediaManager.INSTANCE.belraroEffect
    @JvmField val belraroState = AppSettings.INSTANCE
    @JvmField val subscriptionManager: SubscriptionManager = ExtApplication.instance.appComponent
    val preferences: SharedPreferences = AppPrefs.getPreferences(ExtApplication.getAppContext())
    val reviewManager: RemoteConfig = RemoteConfig.getInstance()
    /**
     * Starts true and is overwritten from SP_RA_NEED in onCreateView and onResume; onResume uses
     * it to choose the action button's background and the container's visibility.
     */
    var reviewRequired: Boolean

    init {
        this.reviewRequired = true
    }

    /**
     * Request code 9999 is consumed here and reopens the startup dialogs through the host
     * activity; every other code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9999) {
            (this.listenerOfFragment as MainActivity).showStartupDialogs()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement MarkerInterface.
        this.listenerOfFragment = context as MarkerInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers an ObserverDispatcher built with index 10 on the shared effect, with this
        // fragment passed as the owner argument.
        belraroEffect.setObserverActiveProfile(this, ObserverDispatcher(this, 10))
    }

    override fun onCreateView(
        aInflater: LayoutInflater,
        container: ViewGroup?,
        layout: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = aInflater.inflate(R.layout.fragment_main, container, false)
        // Each required view is looked up, and a missing one fails at once with a
        // NullPointerException naming its resource; only icon, action_button and layoutReview are
        // kept for the binding, the rest are only checked.
        val icon = view.findViewById<ImageView?>(R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}")
        view.findViewById<CircularSeekBar?>(R.id.defaultCenterImage)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.defaultCenterImage)}")
        view.findViewById<EarSwitcher?>(R.id.right_left)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.right_left)}")
        val action_button = view.findViewById<Button?>(R.id.action_button)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.action_button)}")
        view.findViewById<ImageView?>(R.id.imgBtName)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgBtName)}")
        view.findViewById<ImageView?>(R.id.imgProfileDetails)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgProfileDetails)}")
        view.findViewById<ImageView?>(R.id.imgProfile)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgProfile)}")
        view.findViewById<ConstraintLayout?>(R.id.imgSegmentStats)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgSegmentStats)}")
        view.findViewById<ConstraintLayout?>(R.id.imgSpect)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgSpect)}")
        val layout = view.findViewById<FrameLayout?>(R.id.layoutReview)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layoutReview)}")
        view.findViewById<ToggleButton?>(R.id.lEar)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lEar)}")
        view.findViewById<ToggleButton?>(R.id.rEar)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rEar)}")
        view.findViewById<TextView?>(R.id.segmentDateView)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.segmentDateView)}")
        view.findViewById<TextView?>(R.id.profileName)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.profileName)}")
        view.findViewById<TextView?>(R.id.statisticsLeftScoreDb)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.statisticsLeftScoreDb)}")
        view.findViewById<TextView?>(R.id.statisticsRightScoreDb)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.statisticsRightScoreDb)}")
        view.findViewById<TextView?>(R.id.tvLeftRight)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLeftRight)}")
        // The layout root must be a ConstraintLayout, otherwise this cast throws.
        val constraintLayout = view as ConstraintLayout
        this.binding = BannerBinding(constraintLayout, icon, action_button, layout)
        // ProfileClickListener is built with index 0 for imgSpect here and with index 1 for the
        // icon in onViewCreated.
        val clickListener = ProfileClickListener(this, 0)
        constraintLayout.findViewById<View>(R.id.imgSpect)!!.setOnClickListener(clickListener)

        // Without a current profile the startup dialogs are shown and the view returns early,
        // leaving the ear toggles, seek bar and action button without listeners; the binding is
        // already set, so onResume can still use it.
        if (belraroEffect.currentProfile == null) {
            (this.listenerOfFragment as MainActivity).showStartupDialogs()
            return constraintLayout
        }
        val profileViewModel = belraroEffect.currentProfile!!

        val imageNumber = profileViewModel.imageNumber
        val icon1 =
            ContextCompat.getDrawable(requireContext(), IconResources.getIcon(imageNumber, true))
        val tvProfileName = constraintLayout.findViewById<TextView>(R.id.profileName)!!
        // The profile name is inserted into the tv_activated_profile_name format string.
        tvProfileName.text = String.format(getString(R.string.tv_activated_profile_name), profileViewModel.name)
        constraintLayout.findViewById<ImageView>(R.id.imgProfile)!!.setImageDrawable(icon1)
        // INVISIBLE rather than GONE keeps the hidden icon's space, so the layout does not shift
        // between profiles.
        constraintLayout.findViewById<View>(R.id.imgProfileDetails)!!
            .setVisibility(if (profileViewModel.flagBelraro) View.VISIBLE else View.INVISIBLE)
        // Shown only when deviceName equals that exact literal; any other value hides the icon.
        constraintLayout.findViewById<View>(R.id.imgBtName)!!
            .setVisibility(if (profileViewModel.deviceName == "Bluetooth Name") View.VISIBLE else View.INVISIBLE)

        // A missing SP_RA_NEED key counts as true.
        val flag = preferences.getBoolean("SP_RA_NEED", true)
        this.reviewRequired = flag

        // The review mode is only read from the remote config while a review is still wanted
        action_button.setOnClickListener(ClickAction(7, this, Ref.LongRef().apply {
            // When flag is false the ref keeps its default of 0; the value is read once here and
            // is not refreshed later, unlike the check in onResume.
            if (flag) element = reviewManager.getLong("Review_Mode")
        }))

        val lEarToggle = constraintLayout.findViewById<ToggleButton>(R.id.lEar)!!
        // The left toggle always starts unchecked and the ear mode is reset to 4 on every view
        // creation; both happen before the listener is attached, so no callback fires for them.
        lEarToggle.isChecked = false
        belraroState.setEarMode(4)
        // Checking one ear unchecks the other, which fires that toggle's listener first; for
        // example, checking left while right is on calls setEarMode(4) from the right listener,
        // then setEarMode(1) here, so the final mode is 1.
        lEarToggle.setOnCheckedChangeListener { aCompoundButton, aBoolean ->
            if (aBoolean) {
                val earToggle = view.findViewById<ToggleButton>(R.id.rEar)!!
                if (earToggle.isChecked) {
                    earToggle.isChecked = false
                }
            }

            val state = if (aBoolean) 1 else 4
            belraroState.setEarMode(state)
        }

        val rEarToggle = constraintLayout.findViewById<ToggleButton>(R.id.rEar)!!
        // The right toggle takes its state from rightEarEnabled before its listener is set, so
        // restoring it does not call setEarMode.
        rEarToggle.isChecked = belraroState.rightEarEnabled
        rEarToggle.setOnCheckedChangeListener { aCompoundButton, aBoolean ->
            if (aBoolean) {
                val earToggle = view.findViewById<ToggleButton>(R.id.lEar)!!
                if (earToggle.isChecked) {
                    earToggle.isChecked = false
                }
            }

            // Right checked gives mode 2 and unchecked gives 4, mirroring 1 and 4 for the left
            // toggle.
            val state = if (aBoolean) 2 else 4
            belraroState.setEarMode(state)
        }

        val volumeSeekBar = constraintLayout.findViewById<CircularSeekBar>(R.id.defaultCenterImage)!!
        val cfg = belraroState.getOutputGain()
        // The gain is scaled by the bar's max and truncated; for example, gain 0.255 with max 100
        // gives 25.5, which is set as progress 25.
        volumeSeekBar.setProgress((cfg * volumeSeekBar.max).toInt())
        volumeSeekBar.setOnSeekBarChangeListener(SeekBarChangeListener(this, 6))

        return constraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; the next onCreateView
        // builds it again.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()

        val flag = preferences.getBoolean("SP_RA_NEED", true)
        this.reviewRequired = flag
        // r1 is 0 when SP_RA_NEED is false, so the remote config is only queried while the flag is
        // set.
        val r1 = if (flag) reviewManager.getLong("Review_Mode") else 0L
        // The img_ra background and the layoutReview container appear only when the flag is true,
        // hasMultipleProfiles returns false and Review_Mode is non-zero; for example, flag true,
        // one profile and Review_Mode 3 shows them, while Review_Mode 0 takes the else branch.
        if (this.reviewRequired && !ProfileRepository.instance!!.hasMultipleProfiles() && r1 != 0L) {
            binding!!.actionButton.background = ResourcesCompat.getDrawable(resources, R.drawable.img_ra, null)
            binding!!.container.visibility = View.VISIBLE
        } else {
            binding!!.actionButton.background =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_start_button, null)
            binding!!.container.visibility = View.GONE
        }

        // getDefaultSensor returns null when the device lacks that sensor type, and both fields
        // stay null if onViewCreated had no context, so registration is skipped in those cases.
        if (this.proximitySensor != null && this.sensorManager != null) {
            this.sensorManager!!.registerListener(
                this.sensorListener, this.proximitySensor, SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so sensorListener receives no events while the
        // fragment is paused.
        if (this.sensorManager != null) {
            this.sensorManager!!.unregisterListener(this.sensorListener)
        }
    }

    /**
     * Hides the toolbar and all three of its buttons and sets the status bar to main_blue; the
     * activity must be a MainActivity.
     */
    override fun setupToolbar() {
        val toolbarAction: ToolbarActivity = requireActivity() as MainActivity
        toolbarAction.setToolbarButtons(false, false, false)
        toolbarAction.setToolbarVisible(false)
        requireActivity().window.statusBarColor = resources.getColor(R.color.main_blue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.setupToolbar()
        // The subscription value is read once here and passed to SubscriptionUpdate, which runs in
        // the view lifecycle scope and is cancelled when the view is destroyed.
        val subscription = subscriptionManager.subscriptionState.value as Subscription?
        viewModel = g0_2(requireActivity() as h1_2).p(SettingsViewModel::class.java)
        viewLifecycleOwner.lifecycleScope.launch(block = SubscriptionUpdate(this, subscription, null))
        val clickListener = ProfileClickListener(this, 1)
        this.binding!!.icon.setOnClickListener(clickListener)
        val context = this.context
        // Without a context the sensor manager, sensor and wake lock stay null, but sensorListener
        // is still created below.
        if (context != null) {
            this.sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            this.proximitySensor = this.sensorManager!!.getDefaultSensor(8)
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            this.wakeLock =
                powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Petralex:tag")
            wakeLock!!.setReferenceCounted(false)
        }
        this.sensorListener = ProximityListener(this)
        val earSwitcher = view.findViewById<EarSwitcher>(R.id.right_left)!!
        val lrText = view.findViewById<TextView?>(R.id.tvLeftRight)
        // The switcher's initial state comes from isRightEar and is set before the change listener
        // is attached; f_2 receives this fragment and the tvLeftRight view, which may be null.
        earSwitcher.setState(belraroEffect.isRightEar)
        earSwitcher.setOnChangeStateListener(f_2(9, this, lrText))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
