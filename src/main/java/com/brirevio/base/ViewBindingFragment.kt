/*
 * Base fragment that inflates a typed ViewBinding and supplies ViewModels from an injected
 * factory. The binding is created in onCreateView, reached by subclasses through binding, and
 * released in onDestroyView right after clearBindingViews. Subclasses must therefore use it only
 * between those calls. onViewCreated sets up any cast buttons before handing over to setupViews.
 */
package com.brirevio.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.viewbinding.ViewBinding
import com.google.android.gms.cast.framework.CastButtonFactory
import com.brirevio.R
import com.brirevio.di.ViewModelFactory
import com.brirevio.util.AppHelper
import com.brirevio.util.NavigationHelper
import dagger.android.support.DaggerFragment
import android.os.Bundle

abstract class ViewBindingFragment<VB : ViewBinding, VM : ViewModel> : DaggerFragment() {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun setupViews()

    abstract fun clearBindingViews()

    lateinit var viewModelFactory: ViewModelFactory

    lateinit var router: NavigationHelper

    private var viewBinding: ViewBinding? = null

    private var viewCache: HashMap<Int, View>? = null

    private fun setupCastButtons(view: View) {
        if (AppHelper.isGooglePlayServicesAvailable(context)) {
            val player = view.findViewById<MediaRouteButton>(R.id.chromecast_button)
            if (player != null) {
                player.visibility = View.VISIBLE
                CastButtonFactory.setUpMediaRouteButton(view.context.applicationContext, player)
            }
            val chromecastButton = view.findViewById<MediaRouteButton>(R.id.chromecast_button_bottom)
            if (chromecastButton != null) {
                chromecastButton.visibility = View.VISIBLE
                chromecastButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_available_devices_selector))
                CastButtonFactory.setUpMediaRouteButton(view.context.applicationContext, chromecastButton)
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // ViewModels from the default provider come from this factory, built with the fragment's
        // arguments, so viewModelFactory must be set before the first ViewModel lookup.
        return viewModelFactory.create(this, arguments)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        viewBinding = bindingInflater(inflater, container, false)
        return requireNotNull(viewBinding).root
    }

    override fun onDestroyView() {
        // Runs before super and before the binding is nulled, so subclasses can still reach their
        // views to detach listeners or adapters.
        clearBindingViews()
        super.onDestroyView()
        viewBinding = null
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCastButtons(view)
        // setupViews runs last, after the binding exists and the cast buttons are already visible
        // and bound.
        setupViews()
    }

    protected fun hideKeyboard() {
        activity?.currentFocus?.let { v ->
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * The cast is unchecked and is only meaningful between onCreateView and onDestroyView, while
     * binding holds the instance from bindingInflater.
     */
    @Suppress("UNCHECKED_CAST")
    protected val binding: VB get() = viewBinding as VB
}
