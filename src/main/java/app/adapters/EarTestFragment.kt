/*
 * Runs the ear test for the ears set in the profile being edited, which comes from a view model
 * fetched with the host activity as owner. onCreate stops playback and recording, onCreateView
 * picks the pager adapter from the tested ears, and the button stores the profile before going
 * back.
 */
package app.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.evnovio.belraro.R
import com.evnovio.belraro.models.profile.Profile.TestedEars
import com.evnovio.belraro.models.profile.ProfileRepository
import com.evnovio.belraro.ndk.MediaManager
import audio.VolumeTracker
import app.base.BaseFragment
import app.base.ToolbarActivity
import util.ViewModels

class EarTestFragment : BaseFragment() {

    override fun setupToolbar() {
        // Throws ClassCastException if the host activity is not a ToolbarActivity.
        val activity: ToolbarActivity = this.activity as ToolbarActivity
        activity.setToolbarButtons(true, false, false)
        activity.setTitle2(R.string.EarTest_Title)
    }
    lateinit var sharedViewModel: ProfileEditViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops the profile effect and the recorder before any view or test page is built.
        MediaManager.INSTANCE.belraroEffect.stopProfile()
        MediaManager.INSTANCE.belraroRecorder.stopRecorder()
        // Must be set here because onCreateView and onBackClick read it, and onCreate runs before
        // both.
        sharedViewModel = ViewModels.of(requireActivity(), ProfileEditViewModel::class.java) as ProfileEditViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_eartest, container, false)
        val viewPager = view.findViewById<ViewPager>(R.id.viewpager)!!
        val tabLayout = view.findViewById<TabLayout>(R.id.tabs)!!
        // Throws if the profile or its tested ears is null. One ear gets the one-ear adapter, with
        // 1 for right or 0 for left, and the tabs hidden; both ears get the two-tab adapter with
        // the tabs bound to the pager.
        val adapter = when (sharedViewModel.profile!!.testEar!!) {
            TestedEars.ONLY_RIGHT -> {
                tabLayout.visibility = View.GONE
                EarTabAdapter(this, childFragmentManager, 1)
            }
            TestedEars.ONLY_LEFT -> {
                tabLayout.visibility = View.GONE
                EarTabAdapter(this, childFragmentManager, 0)
            }
            TestedEars.BOTH -> {
                tabLayout.setupWithViewPager(viewPager)
                FragmentTabAdapter(this, childFragmentManager)
            }
            else -> null
        }
        viewPager.adapter = adapter
        val button = view.findViewById<Button>(R.id.f_eartest_button)!!
        button.setOnClickListener { onBackClick(it) }
        VolumeTracker.INSTANCE // starts following the volume
        return view
    }

    private fun onBackClick(view: View) {
        // Stores the edited profile before leaving, whereas onRefresh leaves without storing it.
        ProfileRepository.instance.addProfile(sharedViewModel.profile!!)
        requireActivity().onBackPressed()
    }

    override fun onRefresh() {
        requireActivity().onBackPressed()
    }

    companion object {
        const val DEFAULT_PAGE: Int = 0
    }
}
