/*
 * Base fragment that stacks an optional action bar above each screen's layout and offers shared
 * helpers. onCreateView builds a vertical LinearLayout, adds the bar chosen by actionBarType, then
 * inflates layoutId into it; onViewCreated wires the back and cast buttons. Views are found
 * through a lazily built cache that is emptied in onDestroyView. A storage permission request
 * stores a one-shot callback that runs when the matching result reports a grant.
 */
package com.brirevio.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.ResourceIds
import com.brirevio.ui.actionbar.ActionBarView
import com.brirevio.ui.shared.BaseActionBar
import com.brirevio.ui.shared.FragmentActionBarDetails
import com.brirevio.ui.shared.FragmentActionBarDetailsShare
import com.brirevio.ui.shared.HomeActionBar
import com.brirevio.ui.shared.SearchActionBar
import com.brirevio.ui.shared.SettingChildActionBar
import com.brirevio.ui.shared.ToolbarSettingsActionBar
import com.brirevio.ui.shared.adapter.ListItemAdapter
import com.brirevio.ui.views.DecoratedRecyclerView
import com.brirevio.util.AppHelper
import com.brirevio.util.NavigationHelper
import dagger.android.support.DaggerFragment

abstract class BaseFragment : DaggerFragment() {

    lateinit var router: NavigationHelper

    protected var actionBar: BaseActionBar? = null

    protected abstract val layoutId: Int

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Read by createActionBar: 1 through 7 each map to one bar class, and any other value, such as
     * 0, leaves the screen without an action bar.
     */
    protected open val actionBarType: Int get() = 1

    protected fun createActionBar(): BaseActionBar? = when (actionBarType) {
        1 -> ToolbarSettingsActionBar(requireContext(), null, 0)
        2 -> FragmentActionBarDetails(requireContext(), null)
        3 -> FragmentActionBarDetailsShare(requireContext(), null)
        4 -> HomeActionBar(requireContext(), null)
        5 -> SearchActionBar(requireContext())
        6 -> ActionBarView(requireContext())
        7 -> SettingChildActionBar(requireContext())
        else -> null
    }

    private fun setupBackButton() {
        // The back button view is expected to be an AppCompatImageButton; a tap pops the back
        // stack and then sends the open-search event through the application component.
        findCachedView(ResourceIds.backButton)?.run {
            (this as AppCompatImageButton).setOnClickListener {
                activity?.run {
                    supportFragmentManager.popBackStack()
                    (application as BrirevioApplication).appComponent.sendOpenSearchEvent(this)
                }
            }
        }
    }

    private fun setupChromecastButtons(view: View) {
        // The top and bottom cast buttons are both optional in a layout; each one found is shown
        // and bound, and without Google Play services nothing changes.
        if (AppHelper.isGooglePlayServicesAvailable(context)) {
            val player = view.findViewById<MediaRouteButton>(R.id.chromecast_button)
            if (player != null) {
                player.visibility = View.VISIBLE
                CastButtonFactory.setUpMediaRouteButton(view.context.applicationContext, player)
            }
            val chromecastButton = view.findViewById<MediaRouteButton>(R.id.chromecast_button_bottom)
            if (chromecastButton != null) {
                chromecastButton.visibility = View.VISIBLE
                chromecastButton.setRemoteIndicatorDrawable(context?.getDrawable(R.drawable.ic_available_devices_selector))
                CastButtonFactory.setUpMediaRouteButton(view.context.applicationContext, chromecastButton)
            }
        }
    }

    /**
     * Inflates the main layout from its id
     */
    private fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): View {
        return inflater.inflate(layoutId, container, attachToParent)
    }

    fun setActionBarTitle(title: String) {
        actionBar?.setTitle(title)
    }

    fun setActionBarTitleRes(@StringRes stringRes: Int) {
        setActionBarTitle(getString(stringRes))
    }

    fun showCastButton() {
        if (AppHelper.isGooglePlayServicesAvailable(context)) {
            actionBar?.run {
                // Looks only inside the action bar, so it works from onCreateView before the
                // content layout has been inflated.
                val player = this.findViewById<MediaRouteButton>(R.id.chromecast_button)
                if (player != null) {
                    player.visibility = View.VISIBLE
                    CastButtonFactory.setUpMediaRouteButton(requireContext(), player)
                }
            }
        }
    }

    protected fun refreshNowPlaying() {
        activity?.run {
            val mediaController = MediaControllerCompat.getMediaController(this)
            // The media id must parse as an Int station id; a non-numeric id, or a missing
            // controller, metadata or playback state, skips the update.
            val stationId = mediaController?.metadata?.description?.mediaId?.toIntOrNull()
            val playbackState = mediaController?.playbackState

            if (stationId != null && playbackState != null) {
                val list = findCachedView(ResourceIds.recyclerView) as DecoratedRecyclerView?
                (list?.adapter as? ListItemAdapter)?.updateStationState(stationId, playbackState.state)
            }
        }
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The bar is added before the content is inflated with attachToParent true, so it always
        // sits above the layout.
        val view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        actionBar = createActionBar()
        actionBar?.run {
            view.addView(this)

            showCastButton()
        }

        inflateContent(inflater, view, true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so the cache is emptied before a new
        // view can be created.
        clearViewCache()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 647 pairs this result with requestStoragePermission. The action runs only on a
        // grant and is then reset to a no-op, so a later result cannot run it again; after a
        // denial it stays stored until the next request replaces it.
        if (grantResults.isNotEmpty() && requestCode == 647) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                grantedAction()
                grantedAction = {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        setupChromecastButtons(view)
    }

    open fun findCachedView(id: Int): View? {
        // The non-local return inside getOrPut stores nothing on a miss, so an unknown id, or any
        // lookup while the fragment has no view, returns null and is looked up again next time.
        return (viewCache ?: HashMap<Int, View>().also { viewCache = it }).getOrPut(id) { view?.findViewById(id) ?: return null }
    }

    private var grantedAction: () -> Unit = {}

    protected fun requestStoragePermission(onGranted: () -> Unit) {
        grantedAction = onGranted
        // Overwrites any earlier pending action, so only the latest callback can run.
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 647)
    }

    protected fun hideKeyboard() {
        // Uses the focused view's window token to hide the soft keyboard; with no focused view it
        // does nothing.
        activity?.currentFocus?.let { v ->
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
