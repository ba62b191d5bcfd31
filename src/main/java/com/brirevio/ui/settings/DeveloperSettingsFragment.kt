/*
 * Developer settings screen built from a preference XML. Dagger injects the fragment in onAttach.
 * onCreatePreferences then inflates the checkboxes and seeds each one from AppPreferences. Every
 * later toggle shows a restart message and writes the new value back to AppPreferences. When the
 * view is created, a details toolbar is inserted above the preference list.
 */
package com.brirevio.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.brirevio.R
import com.brirevio.manager.AppPreferences
import com.brirevio.ui.shared.FragmentActionBarDetails
import com.brirevio.util.AppHelper
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DeveloperSettingsFragment : PreferenceFragmentCompat(), HasAndroidInjector {

    companion object

    /**
     * Returned by androidInjector so child fragments are injected through this fragment.
     */
    @Inject
    lateinit var childFragmentInjector: AndroidInjector<Any>

    @Inject
    lateinit var sharedPreferencesManager: AppPreferences

    private var backButton: ImageButton? = null

    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so sharedPreferencesManager is already set when
        // onCreatePreferences reads it during onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.prefs_developer_settings)

        // Binding must follow inflation, because findPreference finds nothing for keys not yet
        // added and bindCheckPreference would then skip them.
        bindPreferences()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backButton = view?.findViewById(R.id.toolbar_back_button)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addToolbar(view)
    }

    /**
     * The three handlers share one shape: show the restart notice, then store the new checked
     * state in the matching AppPreferences flag.
     */
    private fun handleGraphEndpointPref(isChecked: Boolean) {
        showRestartMessage()
        sharedPreferencesManager.setGraphEndpoint(isChecked)
    }

    private fun handleTritonTestAdsPref(isChecked: Boolean) {
        showRestartMessage()
        sharedPreferencesManager.setTritonAds(isChecked)
    }

    private fun handleTagStationEndpointPref(isChecked: Boolean) {
        showRestartMessage()
        sharedPreferencesManager.setStationEndpoint(isChecked)
    }

    private fun addToolbar(view: View) {
        val toolbar = FragmentActionBarDetails(requireContext(), null).apply {
            setTitle(getString(R.string.developer_settings))
        }
        (view as ViewGroup).addView(toolbar, 0)
        backButton = view.findViewById(R.id.toolbar_back_button)
        backButton?.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun bindPreferences() {
        bindCheckPreference(
            getString(R.string.pref_graph_endpoint),
            sharedPreferencesManager.isGraphStaging(),
            ::handleGraphEndpointPref
        )
        bindCheckPreference(
            getString(R.string.pref_triton_ads),
            sharedPreferencesManager.isTritonAdsEnabled(),
            ::handleTritonTestAdsPref
        )
        bindCheckPreference(
            getString(R.string.pref_tag_station_endpoint),
            sharedPreferencesManager.isStationEndpointStaging(),
            ::handleTagStationEndpointPref
        )
    }

    /**
     * The safe cast means a missing key, or a key that is not a CheckBoxPreference, is skipped
     * without error. Setting isChecked directly does not go through the change listener, so the
     * initial seeding never writes back or shows the restart message.
     */
    private fun bindCheckPreference(key: String, isChecked: Boolean, listener: (Boolean) -> Unit) {
        (findPreference<Preference>(key) as? CheckBoxPreference)?.apply {
            this.isChecked = isChecked
            onPreferenceChangeListener = CheckPreferenceListener(isChecked, listener)
        }
    }

    private fun showRestartMessage() {
        AppHelper.showStringResource(requireContext(), R.string.dev_restart)
    }

    private class CheckPreferenceListener(
        private val checked: Boolean,
        private val listener: (Boolean) -> Unit
    ) : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(
            preference: Preference?,
            newValue: Any?
        ): Boolean {
            // For a CheckBoxPreference, newValue is the new checked state. Returning true lets the
            // preference accept and keep it.
            listener(newValue as Boolean)
            return true
        }
    }
}
