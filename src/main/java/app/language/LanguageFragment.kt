/*
 * Lets the user pick one language from a list and, on confirm, saves its code to the default
 * shared preferences before closing the activity. The adapter is built in onCreateView and read
 * back in onConfirm, which needs the view to still exist.
 */
package app.language

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import app.base.BaseFragment
import app.base.ToolbarActivity
import com.evnovio.belraro.R
import databinding.LanguageBinding

class LanguageFragment : BaseFragment() {

    private var binding: LanguageBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = LanguageBinding.inflate(inflater, container, false)
        return binding!!.run {
            val languageAdapter = LanguageAdapter(requireContext())

            mListLanguage.choiceMode = AbsListView.CHOICE_MODE_SINGLE
            mListLanguage.adapter = languageAdapter
            // The container view, not binding.root, becomes the fragment's view.
            mMainContainer
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onConfirm() {
        var newLanguage: String? = null
        binding!!.run {
            val languageAdapter = mListLanguage.adapter as LanguageAdapter
            // -1 means no row is selected, and then nothing is written.
            if (languageAdapter.selectedPosition != -1)
                newLanguage = languageAdapter.languages[languageAdapter.selectedPosition].code
        }
        if (newLanguage != null)
            // apply writes asynchronously, so the finish below does not wait for the disk write.
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .edit().putString("Shared Preference Language", newLanguage).apply()

        // The activity closes whether or not a language was saved.
        requireActivity().finish()
    }

    override fun onRefresh() {
        requireActivity().finish()
    }

    override fun setupToolbar() {
        val toolbarActivity = activity as ToolbarActivity
        toolbarActivity.setToolbarButtons(true, false, true)
        toolbarActivity.setTitle2(R.string.title_language)
    }
}
