/*
 * Hosts the radio player screen: it inflates a data-bound layout and wires it to a fragment-scoped
 * PlayerViewModel and an activity-scoped MainViewModel, then turns their LiveData events into view
 * changes, child fragments, dialogs and scrolling. onCreateView must run observeViewModels,
 * initBlur and setBinding in that order, because the binding needs the view models and blurUtils.
 * The bottom-sheet setup event then builds the horizontal card list and the ad views. Several
 * observers use layoutManager, so they rely on that event having fired first. Ad intents arrive
 * through a local broadcast receiver, and a PlayEvent on the app event bus closes the player.
 */
package com.brirevio.ui.player

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.databinding.FragmentPlayerBinding
import com.brirevio.event.PlayEvent
import com.brirevio.fragment.views.detailsoverlay.DetailsOverlayFragment
import com.brirevio.google.ima.GoogleIMAAdManager
import com.brirevio.api.response.StationsPayload
import com.brirevio.playerComponents.AudioTypes.AudioType
import com.brirevio.station.presenter.StationDetailsFragment
import com.brirevio.manager.AnalyticsManager
import com.brirevio.ui.main.MainViewModel
import com.brirevio.ui.player.clippresenter.ClipPlayerFragment
import com.brirevio.ui.player.PlayerFragment.PlayerListener as PlayerFragmentDelegate
import com.brirevio.ui.player.exclusive.ExclusivePlayerFragment
import com.brirevio.ui.player.interactive.InteractiveCardAdapter
import com.brirevio.ui.player.interactive.InteractivePlayerFragment
import com.brirevio.ui.player.interactive.InteractiveShareSheet
import com.brirevio.ui.player.fragment.PlayerFragment
import com.brirevio.ui.views.ScrollControllableLinearLayoutManager
import com.brirevio.util.AdManager
import com.brirevio.util.AppConstants
import com.brirevio.util.AppHelper
import com.brirevio.util.BlurUtils
import com.brirevio.util.GlideImageLoader2
import com.brirevio.util.NavigationHelper
import com.brirevio.util.extensions.beginFragmentTransactionWithReplace
import com.tritondigital.ads.f_2
import io.reactivex.disposables.CompositeDisposable

class PlayerFragment2 : Fragment() {

    private lateinit var binding: FragmentPlayerBinding
    private lateinit var viewModel: PlayerViewModel
    private lateinit var mainViewModel: MainViewModel
    /**
     * Holds the card adapter built in setupRecyclerView; it stays null until the bottom-sheet
     * setup event fires.
     */
    private var interactiveAdapter: InteractiveCardAdapter? = null

    /**
     * Every player-controls child fragment (standard, clip, exclusive, interactive) is placed in
     * this one container.
     */
    private val containerId: Int get() = R.id.player_controls_container

    /**
     * Set only by the Factory methods. A fragment that the system recreates through the
     * no-argument constructor never has it, which is why sheetStateObserver checks isInitialized.
     */
    private lateinit var delegate : PlayerFragmentDelegate

    /**
     * Assigned in setupRecyclerView. alphaObserver, resetCardsObserver, scrollEnabledObserver and
     * firstVisiblePosition read it and would throw if they ran before that.
     */
    private lateinit var layoutManager: ScrollControllableLinearLayoutManager

    /**
     * Created in initBlur from the application context and not read anywhere else in this class.
     */
    private var viewUtils : AdManager? = null

    /**
     * Evaluated once, on first access. It is null unless the activity's application context is a
     * BrirevioApplication.
     */
    private val trackingManager : AnalyticsManager? by lazy {
        val application = activity?.applicationContext as? BrirevioApplication
        application?.let { AnalyticsManager.getInstance(it) }
    }

    private var fragmentHelper: NavigationHelper? = null
    /**
     * Returns the cached helper or tries to create one. When creation fails, callers using
     * helper?. quietly skip navigation.
     */
    private val helper : NavigationHelper? get() = fragmentHelper ?: getOrCreateHelper()

    /**
     * One RenderScript blur shared by the binding (as its view configuration) and the
     * blurred-background loader.
     */
    private lateinit var blurUtils : BlurUtils
    private var blurRenderScript : RenderScript? = null
    /**
     * Forwards the raw sheet callbacks to the view model. Slide offsets run from -1 (hidden)
     * through 0 (collapsed) to 1 (expanded), and each state change is passed on as the library's
     * integer constant.
     */
    private val sheetCallback : BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset : Float) {
            viewModel.onSlideOffset(slideOffset)
        }

        override fun onStateChanged(bottomSheet: View, newState : Int) {
            viewModel.onBottomSheetStateChanged(newState)
        }
    }
    /**
     * Built lazily, so it captures the context at the first touch on the guide view rather than at
     * construction.
     */
    private val gestureDetector : GestureDetector by lazy {
        GestureDetector(context, GestureListener())
    }

    /**
     * Runs when the view model reports that the sheet can be set up. The behavior is stored in the
     * layout's tag so getSeekBarPosition can later read its peek height. The card list and ads are
     * built only here.
     */
    private val sheetObserver : Observer<Void?> = Observer {
        val behavior = BottomSheetBehavior.from(binding.rootLayout)
        behavior.addBottomSheetCallback(sheetCallback)
        binding.rootLayout.setTag(behavior)
        setupRecyclerView()
        setupAds()
    }
    /**
     * Callback a needs nothing more: the ad metadata already made the banner visible. Callback b
     * hides the failed banner and brings the controls back, dropping its error code. Callback c
     * does nothing.
     */
    private val adListener = object: f_2.a {
        override fun a(bannerView: f_2) {}

        override fun b(bannerView: f_2, errorCode: Int) {
            viewModel.onCompanionAdClosed()
        }

        override fun c(bannerView: f_2) {}
    }
    /**
     * Fades only the cards just outside the visible range. For example, with cards 2 to 3 visible,
     * cards 1 and 4 receive the alpha. A null alpha falls back to fully opaque.
     */
    private val alphaObserver : Observer<Float> = Observer { alpha ->
        val linearLayoutManager = layoutManager
        val previousPosition = linearLayoutManager.findFirstVisibleItemPosition() - 1
        val nextPosition = linearLayoutManager.findLastVisibleItemPosition() + 1
        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
        // When the first visible card is 0, previousPosition is -1 and is skipped.
        // findViewHolderForAdapterPosition returns null for cards that are not laid out, so the
        // holder access is null-safe.
        if (previousPosition != -1 && previousPosition != firstPosition) {
            val holder = binding.recyclerView.findViewHolderForAdapterPosition(previousPosition)
            holder?.itemView?.alpha = alpha ?: 1.0f
        }
        if (nextPosition != -1 && nextPosition != firstPosition) {
            val holder = binding.recyclerView.findViewHolderForAdapterPosition(nextPosition)
            holder?.itemView?.alpha = alpha ?: 1.0f
        }
    }
    /**
     * Calls reset on every visible card. Holders that are not CardViewHolder fail the safe cast
     * and are skipped.
     */
    private val resetCardsObserver : Observer<Void?> = Observer {
        binding.executePendingBindings()
        val linearLayoutManager = layoutManager
        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
        for (position in firstPosition..lastPosition) {
            val holder = binding.recyclerView.findViewHolderForAdapterPosition(position)
                    as? InteractiveCardAdapter.CardViewHolder
            holder?.reset()
        }
    }
    /**
     * Both messages start with the same rewind text. Here the positive button disconnects
     * Chromecast through the view model, and cancel only closes the dialog.
     */
    private val rewindDisconnectObserver: Observer<Void?> = Observer {
        activity?.let {
            val message = getString(R.string.rewind_not_available)
            val disconnectText = getString(R.string.disconnect_chromecast)
            val cancelText = getString(R.string.cancel_text)
            AppHelper.createAlertDialog(it,
                    message = message,
                    positiveText = disconnectText,
                    positiveListener = DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> viewModel.onCastConnected() },
                    negativeText = cancelText)
        }
    }
    /**
     * Informational variant: a dialog with the message only and no Chromecast action.
     */
    private val rewindUnavailableObserver : Observer<Void?> = Observer {
        activity?.let {
            val message = getString(R.string.rewind_not_available)
            AppHelper.createAlertDialog(it, message = message)
        }
    }
    private val liveStateObserver : Observer<Boolean> = LiveStateObserver()
    /**
     * Each player-type event swaps the matching controls fragment into containerId. The String
     * payload is ignored.
     */
    private val exclusiveInfoObserver: Observer<String> = Observer {
        beginFragmentTransactionWithReplace(containerId, ExclusivePlayerFragment.factory.newInstance(null))
    }
    private val exclusiveStatusObserver: Observer<String> = Observer {
        beginFragmentTransactionWithReplace(containerId, ClipPlayerFragment())
    }
    private val playerInfoObserver: Observer<String> = Observer{
        beginFragmentTransactionWithReplace(containerId, PlayerFragment())
    }
    /**
     * The three screen fractions are measured when the event fires, so the live layout, the sheet
     * behavior tag and the share icon must already be laid out for the values to be meaningful.
     */
    private val interactiveInfoObserver: Observer<String> = Observer{
        beginFragmentTransactionWithReplace(containerId, InteractivePlayerFragment.newInstance(
                getDemandPosition(), getSeekBarPosition(), getShareFraction()
        ))
    }
    /**
     * Null values are ignored so that an empty LiveData never changes scrolling. The same null
     * guard is used by the visibility observers below.
     */
    private val scrollEnabledObserver: Observer<Boolean?> = Observer { enabled ->
        if (enabled != null) {
            layoutManager.setHorizontalScrollEnabled(enabled)
        }
    }
    /**
     * The Int is passed straight to setVisibility, so it is expected to be View.VISIBLE, INVISIBLE
     * or GONE.
     */
    private val bottomSheetVisibilityObserver : Observer<Int> = Observer { integer ->
        if (integer != null) {
            binding.rootLayout.visibility = integer
        }
    }
    private val liveVisibilityObserver : Observer<Int> = Observer { integer ->
        if (integer != null) {
            binding.headerLayout.visibility = integer
            binding.cloudImageView.visibility = integer
        }
    }
    private val bottomSpaceObserver : Observer<Int> = Observer { integer ->
        if (integer != null) {
            binding.spacer.visibility = integer
        }
    }
    private val shareVisibilityObserver : Observer<Int> = Observer { integer ->
        if (integer != null) {
            val shareImageView = binding.logoImage
            shareImageView.visibility = integer
        }
    }
    /**
     * Jumps to a card without animation. The observer below animates instead; both go through
     * scrollToIndex.
     */
    private val scrollObserver : Observer<Int> = Observer { integer ->
        scrollToIndex(integer, false)
    }
    private val smoothScrollObserver : Observer<Int> = Observer { integer ->
        scrollToIndex(integer, true)
    }
    /**
     * Shows the alertMessage value as an alert dialog, while snackbarObserver below shows
     * toastMessage as a toast.
     */
    private val toastObserver : Observer<String> = Observer { message ->
        if (context != null) {
            if (message != null) {
                context?.let {
                    AppHelper.createAlertDialog(it, message = message)
                }
            }
        }
    }
    private val snackbarObserver : Observer<String> = Observer { message ->
        if (message != null) {
            context?.let {
                AppHelper.showToast(it, message, false)
            }
        }
    }
    private val showInteractiveObserver : Observer<Void?> = Observer {
        InteractiveShareSheet.newInstance().show(childFragmentManager, InteractiveShareSheet::class.java.simpleName)
    }
    /**
     * When a details overlay is present, popping the child back stack removes it, since the
     * overlay is always added with addToBackStack. Otherwise the back handling moves to the view
     * model through refreshLiveState.
     */
    private val backObserver : Observer<Void?> = Observer {
        if (isOverlayShowing) {
            childFragmentManager.popBackStack()
        } else {
            refreshLiveState()
        }
    }
    /**
     * Opens the details page of the given station (the player's source id). Afterwards, clearing
     * the id in the view model means that a re-observed LiveData redelivers null, which the guard
     * above ignores, instead of navigating again.
     */
    private val clearOverlayObserver: Observer<Int?> = Observer { integer ->
        if (integer != null) {
            val stationDetailsFragment = activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)
            if (stationDetailsFragment is StationDetailsFragment) {
                val fragment: StationDetailsFragment? = stationDetailsFragment
                // only navigate when the details screen shows another station
                if (fragment?.position != integer) {
                    activity?.let { helper?.showArticlePage(it, integer, AppConstants.ScreenNames.SCREEN_REF.playerScreen) }
                }
            } else {
                activity?.let { helper?.showArticlePage(it, integer, AppConstants.ScreenNames.SCREEN_REF.playerScreen) }
            }
            viewModel.sourceId.setValue(null)
            // the player lowers, so that the page shows
            if (::delegate.isInitialized) delegate.closePlayer()
        }
    }
    /**
     * The delegate is only notified when it was injected by a Factory method.
     */
    private val sheetStateObserver: Observer<Int?> = Observer { integer: Int? ->
        integer?.let {
            if (::delegate.isInitialized) {
                val playerContainer = binding.coordinatorLayout
                // Values up to 3 cover the library's dragging, settling and expanded states, so
                // the container counts as expanded while the sheet moves; collapsed, hidden and
                // half-expanded (4 to 6) do not.
                playerContainer.setBottomSheetExpanded(when { it <= 3 -> true; else ->false })
                delegate.onBottomSheetStateChanged(it)
            }
        }
    }
    /**
     * Pivots depend on measured widths and heights, so they are set only once the view model
     * reports a laid-out screen; both views are zero-sized before that.
     */
    private val refreshObserver: Observer<Void?> = Observer {
        setupAdViews()
        updateBlurredBackground()
    }
    /**
     * Opens the station details overlay for the station in the pair, passing whether it is liked.
     */
    private val overlayDetailsObserver : Observer<Pair<StationsPayload.Station, Boolean>> = Observer {stationBooleanPair ->
        val stationId = stationBooleanPair.first
        val isLiked = stationBooleanPair.second
        val instance = DetailsOverlayFragment.newInstance(
                AppConstants.OverlayType.STATION_PLAYER_DETAILS_OVERLAY,
                station = stationId,
                shareEnabled = isLiked
        )
        // Making the overlay the primary navigation fragment lets its own child fragments take
        // back presses first. The named back-stack entry lets backObserver remove the overlay with
        // popBackStack.
        childFragmentManager.beginTransaction().setPrimaryNavigationFragment(instance).setCustomAnimations(
                R.anim.popup_window_enter,
                R.anim.popup_window_exit,
                R.anim.popup_window_enter,
                R.anim.popup_window_exit)
                .add(R.id.detail_overlay_container, instance)
                .addToBackStack("tag_details_overlay_fragment")
                .commit()
    }

    /**
     * Set only after the receiver is actually registered, so onDestroyView never unregisters a
     * receiver that was never added.
     */
    private var adReceiverRegistered: Boolean = false
    private lateinit var adReceiver: AdReceiver

    /**
     * Creates the NavigationHelper only when an AnalyticsManager could be obtained; otherwise it
     * returns null and tries again on the next access.
     */
    private fun getOrCreateHelper(): NavigationHelper? {
        if( fragmentHelper == null) {
            trackingManager?.let {
                fragmentHelper = NavigationHelper()
            }
        }
        return  fragmentHelper
    }

    // Share of the screen above the bottom sheet's peek height, never below 0.97
    private fun getSeekBarPosition(): Float {
        val behavior = binding.rootLayout.tag as? BottomSheetBehavior<*>
        val peekHeight = behavior?.peekHeight ?: AppHelper.getScreenHeight()
        // Example: a peek height of 200 on a 2000-px screen gives 0.9, which is raised to 0.97,
        // while a peek of 40 gives 0.98, which is kept. Without a stored behavior, the peek height
        // equals the screen height, so the fraction is 0 and the result is 0.97.
        val fraction = 1.0f - (peekHeight.toFloat() / AppHelper.getScreenHeight().toFloat())
        val position = java.lang.Float.valueOf(when { fraction <= 0.97f -> 0.97f; else -> fraction })
        return position.toFloat()
    }

    /**
     * Gives the live layout's top edge as a share of the screen height, for use as the interactive
     * fragment's live-guide start.
     */
    private fun getDemandPosition(): Float {
        val location = IntArray(2)
        binding.headerLayout.getLocationOnScreen(location)
        // Example: a top at y 1200 on a 2000-px screen gives 0.6, which is returned. A top at y
        // 600 gives 0.3, which is raised to 0.5. A value above 1, such as 2400/2000 = 1.2, drops
        // to 0.2.
        var position = location[1].toFloat() / AppHelper.getScreenHeight()
        when {
            position > 1.0f -> position -= 1.0f
            position <= 0.5f -> position = 0.5f
        }
        return position
    }

    /**
     * Measures the share icon's top edge against the screen height in the same way and passes it
     * as InteractivePlayerFragment's third argument.
     */
    private fun getShareFraction(): Float {
        val location = IntArray(2)
        binding.logoImage.getLocationOnScreen(location)
        var fraction = location[1].toFloat() / AppHelper.getScreenHeight()
        when {
            fraction >= 1.0f -> fraction -= 1.0f
            fraction < 0.0f -> fraction = 0.0f
        }
        return fraction
    }

    /**
     * True whenever any fragment sits in the overlay container, which in this class only happens
     * after overlayDetailsObserver adds one.
     */
    private val isOverlayShowing: Boolean
        get() {
            val findFragmentById = childFragmentManager.findFragmentById(R.id.detail_overlay_container)
            return findFragmentById != null
        }

    /**
     * Skips the scroll when the target card is already first or the list has no visible items
     * (-1). Posting to the RecyclerView delays the scroll until its pending layout has run.
     */
    private fun scrollToIndex(integer: Int?, smooth: Boolean) {
        if (integer != null) {
            val view = binding.recyclerView
            val firstVisiblePosition = firstVisiblePosition
            if (firstVisiblePosition != integer && firstVisiblePosition != -1) {
                view.post(ScrollRunnable(view, this, integer, smooth))
            }
        }
    }

    private val firstVisiblePosition: Int
        get() = layoutManager.findFirstVisibleItemPosition()

    /**
     * Called from sheetObserver once the binding exists. The banner gets this fragment's listener,
     * and the web ad view gets JavaScript and DOM storage with single-column layout.
     */
    private fun setupAds() {
        val playerBinding = binding
        playerBinding.bannerView.s(300, 250, 300, 250)
        playerBinding.bannerView.setListener(adListener)
        val webView = playerBinding.webView
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // The IMA manager is a singleton keyed to the application, so it receives this view here,
        // and onDestroyView must reset it to drop the reference.
        val adManager = GoogleIMAAdManager.getInstance(context?.applicationContext as Application)
        adManager.setAdView(binding.adVideoPlayer)
    }

    // Scale the ad and artwork views from their bottom center
    private fun setupAdViews() {
        val playerBinding = binding
        // Pivot Y at the full height and pivot X at half the width put the scale origin at the
        // bottom center, so a 300x250 view scales around (150, 250).
        playerBinding.contentContainer.pivotY = playerBinding.contentContainer.height.toFloat()
        playerBinding.contentContainer.pivotX = playerBinding.contentContainer.width.toFloat() / 2
        playerBinding.webView.pivotY = playerBinding.webView.height.toFloat()
        playerBinding.webView.pivotX = playerBinding.webView.width.toFloat() / 2
        playerBinding.bannerView.pivotY = playerBinding.bannerView.height.toFloat()
        playerBinding.bannerView.pivotX = playerBinding.bannerView.width.toFloat() / 2
        playerBinding.adVideoPlayer.pivotY = playerBinding.adVideoPlayer.height.toFloat()
        playerBinding.adVideoPlayer.pivotX = playerBinding.adVideoPlayer.width.toFloat() / 2
    }

    /**
     * Besides data binding, this sets the lifecycle owner so bound LiveData updates the views, and
     * installs the Cast button.
     */
    private fun setBinding(playerBinding: FragmentPlayerBinding) {
        binding = playerBinding
        playerBinding.lifecycleOwner = this
        playerBinding.setPlayerViewModel(viewModel)
        playerBinding.setPlayerCallbacks(viewModel.playerState)
        playerBinding.setMainViewModel(mainViewModel)
        playerBinding.setViewConfiguration(blurUtils)
        val mediaRouteButton = playerBinding.castButton
        CastButtonFactory.setUpMediaRouteButton(requireContext().applicationContext, mediaRouteButton)
        // Runs once after the first layout, when getLocationOnScreen returns real coordinates. It
        // writes the live-guide start into an already added interactive fragment's arguments, then
        // removes itself.
        playerBinding.headerLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val fragment = findInteractiveFragment()
                fragment?.arguments?.putFloat(
                        "LIVE_GUIDE_START_ARG_KEY",
                        getDemandPosition())
                playerBinding.headerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Every touch on the guide view goes to the gesture detector. Its result decides whether
        // the view keeps receiving the rest of the gesture.
        playerBinding.expandTab.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(motionEvent)
            }
        })
    }

    /**
     * The interactive fragment is looked up by the tag made from its canonical class name and
     * returned only if it is still added. Before this fragment is attached, the result is always
     * null.
     */
    private fun findInteractiveFragment(): InteractivePlayerFragment? {
        if (isAdded) {
            val fragmentByTag = childFragmentManager.findFragmentByTag(
                    InteractivePlayerFragment::class.java.canonicalName)
            val interactiveFragment = if(fragmentByTag is InteractivePlayerFragment) fragmentByTag else null
            if (interactiveFragment != null && interactiveFragment.isAdded) {
                return interactiveFragment
            }
        }
       return null
    }

    /**
     * U8_4 is four 8-bit channels per pixel, the bitmap format the intrinsic blur works on.
     */
    private fun initBlur() {
        val context = context ?: return
        viewUtils = AdManager(context.applicationContext)
        if (blurRenderScript != null) return
        val renderScript: RenderScript = RenderScript.create(getContext())
        val element = Element.U8_4(renderScript)
        val blur: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, element)
        blurRenderScript = renderScript
        blurUtils = BlurUtils(renderScript, blur)
    }

    /**
     * Builds the horizontal card list (orientation 0) without reversal and stores its layout
     * manager in the field the other observers use.
     */
    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        val context = recyclerView.context
        val linearLayoutManager = ScrollControllableLinearLayoutManager(context, 0, false)
        recyclerView.layoutManager = linearLayoutManager
        layoutManager = linearLayoutManager
        val adapter = InteractiveCardAdapter(this, viewModel)
        recyclerView.adapter = adapter
        interactiveAdapter = adapter
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        // After the first layout, the list is nudged 100 px to the right with an animation.
        recyclerView.post { this.binding.recyclerView.smoothScrollBy(100, 0) }
    }

    /**
     * Sets viewModel and mainViewModel, which setBinding needs. Observing before the binding
     * exists is fine because LiveData delivers only once the view lifecycle is started.
     */
    private fun observeViewModels() {
        val activity = activity
        if (activity != null) {
            // Scoped to the activity, so MainViewModel is shared with other fragments of the same
            // activity.
            val mainVm = ViewModelProviders.of(activity).get(MainViewModel::class.java)
            mainViewModel = mainVm
            // Scoped to this fragment, so the same PlayerViewModel survives configuration changes
            // while the fragment lives.
            val playerViewModel = ViewModelProviders.of(this).get(PlayerViewModel::class.java)
            playerViewModel.initEvent.observe(viewLifecycleOwner, sheetObserver)
            playerViewModel.bindingChangedEvent.observe(viewLifecycleOwner, refreshObserver)
            playerViewModel.sliderOffset.observe(viewLifecycleOwner, alphaObserver)
            playerViewModel.guideVisibility.observe(viewLifecycleOwner, bottomSheetVisibilityObserver)
            playerViewModel.hintVisibility.observe(viewLifecycleOwner, liveVisibilityObserver)
            playerViewModel.bottomVisibility.observe(viewLifecycleOwner, bottomSpaceObserver)
            playerViewModel.subtitleVisibility.observe(viewLifecycleOwner, shareVisibilityObserver)
            playerViewModel.isPlaying.observe(viewLifecycleOwner, scrollEnabledObserver)
            playerViewModel.selectedCardIndex.observe(viewLifecycleOwner, scrollObserver)
            playerViewModel.cardIndex.observe(viewLifecycleOwner, smoothScrollObserver)
            playerViewModel.expandState.observe(viewLifecycleOwner, sheetStateObserver)
            playerViewModel.titleText.observe(viewLifecycleOwner, toastObserver)
            playerViewModel.shareTextEvent.observe(viewLifecycleOwner, snackbarObserver)
            playerViewModel.collapseEvent.observe(viewLifecycleOwner, resetCardsObserver)
            playerViewModel.stationChangedEvent.observe(viewLifecycleOwner, rewindDisconnectObserver)
            playerViewModel.dismissEvent.observe(viewLifecycleOwner, rewindUnavailableObserver)
            playerViewModel.adEvent.observe(viewLifecycleOwner, showInteractiveObserver)
            playerViewModel.closeEvent.observe(viewLifecycleOwner, backObserver)
            playerViewModel.liveState.observe(viewLifecycleOwner, liveStateObserver)
            playerViewModel.liveFragment.observe(viewLifecycleOwner, playerInfoObserver)
            playerViewModel.clipFragment.observe(viewLifecycleOwner, exclusiveStatusObserver)
            playerViewModel.exclusiveFragment.observe(viewLifecycleOwner, exclusiveInfoObserver)
            playerViewModel.interactiveFragment.observe(viewLifecycleOwner, interactiveInfoObserver)
            playerViewModel.sheetState.observe(viewLifecycleOwner, overlayDetailsObserver)
            playerViewModel.sourceId.observe(viewLifecycleOwner, clearOverlayObserver)
            viewModel = playerViewModel
        }
        // Local broadcasts with the action AD_BROADCAST are forwarded to the view model captured
        // here. Registration happens only when a context exists.
        val filter = IntentFilter("AD_BROADCAST")
        val receiver = AdReceiver(viewModel)
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(receiver, filter)
            adReceiver = receiver
            adReceiverRegistered = true
        }
    }

    /**
     * Loads the current artwork URL into the artwork view and a blurred copy into the background,
     * falling back to the station placeholder.
     */
    private fun updateBlurredBackground() {
        val artworkUrl = viewModel.playerState.artworkUrl
        GlideImageLoader2.loadBlurredBackground(
            context, binding.playerLayout,
            binding.artworkImage, artworkUrl, blurUtils,
            R.drawable.img_stn_placeholder
        )
    }

    /**
     * Order matters: observeViewModels assigns the view models, and initBlur assigns blurUtils,
     * before setBinding hands both to the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val playerBinding = FragmentPlayerBinding.inflate(inflater, container, false)
        observeViewModels()
        initBlur()
        setBinding(playerBinding)
        return playerBinding.root
    }

    /**
     * Tears down what the view set up: the event bus subscription, the banner listener, the IMA ad
     * view reference and the local ad receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding.bannerView.setListener(null)
        val context = context?.applicationContext
        GoogleIMAAdManager.getInstance(context as Application).resetAdView()
        try {
            // Any exception from unregistering is swallowed so that view destruction always
            // completes.
            if(adReceiverRegistered) context?.let {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(adReceiver)
            }
        } catch (ignore : Exception) {

        }
    }

    /**
     * Each resume is reported to the view model.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onLayoutChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        blurRenderScript?.destroy()
        blurRenderScript = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any PlayEvent on the application event bus fires the view model's close event, which
        // reaches backObserver.
        disposables.add((view.context.applicationContext as BrirevioApplication).appComponent()
                .eventBus()
                .events
                .subscribe { event -> if(event is PlayEvent) viewModel.closeEvent.call() })

        // The arguments carry the audio_type ordinal written by the Factory methods, plus whatever
        // the caller's bundle held.
        viewModel.initialize(arguments)
    }

    private val disposables : CompositeDisposable = CompositeDisposable()

    /**
     * Passes a new argument bundle to the view model without recreating the fragment.
     */
    fun updateArguments(arguments : Bundle) {
        viewModel.handleBundle(arguments)
    }

    /**
     * Forwards back handling to the view model, together with whether a details overlay is
     * currently shown.
     */
    fun refreshLiveState() {
        viewModel.handleBackPressed(isOverlayShowing)
    }

    /**
     * Activity results go to whatever fragment currently fills the overlay container, if any.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val overlayFragment = childFragmentManager.findFragmentById(R.id.detail_overlay_container)
        overlayFragment?.onActivityResult(requestCode, resultCode, intent)

    }

    /**
     * Only when the layout is not live does a tap ask the view model, taken from the binding, to
     * jump to live.
     */
    private inner class LiveClickListener(private val layout: View, private val playerBinding: FragmentPlayerBinding, private val isLive: Boolean) : View.OnClickListener {

        override fun onClick(view: View) {
            if (!isLive) {
                val playerViewModel = playerBinding.playerViewModel
                playerViewModel?.onJumpToLive(layout)
            }
        }
    }

    /**
     * Live: live background, white text, live dot color. Not live: white background, black text,
     * jump-to-live dot color. A fresh click listener capturing the new state is attached each
     * time.
     */
    private inner class LiveStateObserver : Observer<Boolean> {

        override fun onChanged(isLive: Boolean) {
            val playerBinding = binding
            val layout = playerBinding.headerLayout
            val backgroundColor = if(isLive) R.color.live_background_color else R.color.white
            layout.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColor))
            layout.isClickable = !isLive
            layout.setOnClickListener(LiveClickListener(layout, playerBinding, isLive))
            val view = playerBinding.skipText
            view.setText(if(isLive)  R.string.is_live_text else R.string.not_live_text)
            val textColor = if(!isLive) R.color.black else R.color.white
            view.setTextColor(ContextCompat.getColor(requireContext(), textColor))
            val dotView = playerBinding.cloudImageView
            val dotColor = if(isLive) R.color.live_dot_color else R.color.jump_to_live_dot_color
            dotView.setColorFilter(ContextCompat.getColor(requireContext(), dotColor))
        }
    }

    /**
     * The position is nullable only for its type: scrollToIndex posts only non-null targets, so
     * the !! below always holds.
     */
    private inner class ScrollRunnable(private val view: RecyclerView, private val fragment: PlayerFragment2, private val position: Int?, private val smooth: Boolean) : Runnable {

        override fun run() {
            if (smooth) {
                view.smoothScrollToPosition(position ?: 0)
            } else {
                val linearLayoutManager = view.layoutManager as? LinearLayoutManager
                if (linearLayoutManager != null) {
                    val playerBinding = fragment.binding
                    // The offset is a quarter of the end padding, negated with integer division,
                    // so 80 px of padding gives -20 and 90 gives -22.
                    linearLayoutManager.scrollToPositionWithOffset(position!!, playerBinding.recyclerView.paddingEnd / -4)
                }
            }
        }
    }

    /**
     * Both an upward fling and a single tap on the guide view call onGuideTapped.
     */
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true for the down event keeps the detector receiving the rest of the gesture,
         * which fling and tap detection need.
         */
        override fun onDown(motionEvent: MotionEvent): Boolean {
            return true
        }

        override fun onFling(motionEvent: MotionEvent, motionEvent2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                // Example: y moving from 800 to 650 gives -150; a distance of 150 and a velocity
                // of, say, -1200 px/s both exceed 100, and the sign is negative, so the guide
                // opens.
                val distanceY = motionEvent2.y - motionEvent.y
                // upward swipe on the guide tab
                if (Math.abs(distanceY) > flingMinDistance && Math.abs(velocityY) > flingMinVelocity && distanceY < 0.0f) {
                    val playerViewModel = viewModel
                    val viewGuide = binding.expandTab
                    playerViewModel.onCollapseClick(viewGuide)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return false
        }

        /**
         * Taps are reported to the view model before the default tap handling runs.
         */
        override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
            val playerViewModel = viewModel
            val viewGuide = binding.expandTab
            playerViewModel.onCollapseClick(viewGuide)
            return super.onSingleTapUp(motionEvent)
        }
    }

    /**
     * Static class, so it holds only the view model and not the fragment.
     */
    private class AdReceiver(private val viewModel : PlayerViewModel) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.handleAdIntent(intent)
        }
    }

    /**
     * Both factories inject the delegate directly and record the audio type in the arguments.
     */
    companion object Factory {
        fun newExclusiveInstance(delegate: PlayerFragmentDelegate,
                                 attachedBundle: Bundle? = null): PlayerFragment2 {
            val fragment = PlayerFragment2()
            // A caller-supplied bundle is modified in place, so the caller sees the added
            // audio_type key as well.
            val bundle = attachedBundle ?: Bundle()
            fragment.delegate = delegate
            bundle.putInt("audio_type", AudioType.EXCLUSIVE.ordinal)
            fragment.arguments = bundle
            return fragment
        }

        fun newInteractiveInstance(delegate: PlayerFragmentDelegate,
                                 attachedBundle: Bundle? = null): PlayerFragment2 {
            val fragment = PlayerFragment2()
            val bundle = attachedBundle ?: Bundle()
            fragment.delegate = delegate
            bundle.putInt("audio_type", AudioType.INTERACTIVE.ordinal)
            fragment.arguments = bundle
            return fragment
        }
   }

    /**
     * Thresholds for an upward fling on the guide view: at least 100 px of travel and at least 100
     * px/s of vertical speed.
     */
    private var flingMinDistance: Int = 100
    private var flingMinVelocity: Int = 100

}
