/*
 * Shows one podcast's detail screen: it reads the podcast id from its arguments, hands it to an
 * activity-scoped PodcastViewModel and then renders what that view model's LiveData publishes.
 * Setup in onViewCreated runs in a fixed order: select the id, wire views and the subscription
 * observer (which also starts the subscription and detail loads), attach tabs to the pager, then
 * observe the detail result and download restrictions. Each detail result binds name, artwork and
 * explicit flag, builds a new episode pager adapter and posts a banner ad request on the event
 * bus. Episode callbacks from the pager go to the media controller or the event bus for playback,
 * and to the view model for downloads and deletes.
 */
package com.brirevio.ui.podcast.details

import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.ads.AdSize
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.brirevio.R
import com.brirevio.viewmodel.PodcastViewModel
import com.brirevio.viewmodel.SubscriptionState
import com.brirevio.databinding.FragmentPodcastDetailsBinding
import com.brirevio.di.ViewModelFactory
import com.brirevio.event.AdEvent
import com.brirevio.event.ClipPlaybackEvent
import com.brirevio.event.EventBus
import com.brirevio.event.PlaceholderEvent
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.room.entity.RoomEpisodeEntity
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.PodcastDownloadManager
import com.brirevio.ui.main.MainActivity
import com.brirevio.util.AppConstants
import com.brirevio.util.AppHelper
import com.brirevio.util.AdManager
import com.brirevio.util.BlurUtils
import com.brirevio.util.BranchShareManager
import com.brirevio.util.GlideImageLoader2
import com.brirevio.util.ViewUtils
import com.brirevio.util.extensions.tryPause
import com.brirevio.util.Result
import com.brirevio.api.model.Podcast
import com.brirevio.registration.AccountRepository
import com.brirevio.base.BaseFragment
import com.brirevio.podcast.episodes.PodcastPagerAdapter
import com.brirevio.podcast.episodes.listener.EpisodeSelector
import com.brirevio.ui.episode.EpisodeItem
import com.brirevio.ui.episode.PodcastEpisodeItem
import com.brirevio.ui.episode.RoomEpisodeItem
import com.brirevio.fragment.views.detailsoverlay.DetailsOverlayFragment

import javax.inject.Inject
import kotlin.math.abs

/**
 * Registers itself as the EpisodeSelector given to PodcastPagerAdapter, so the episode tabs report
 * play, toggle and select actions back to this fragment.
 */
class PodcastDetailsFragment : BaseFragment(), EpisodeSelector {

    @Inject lateinit var rxEventBus: EventBus
    @Inject lateinit var blurUtils: BlurUtils
    @Inject lateinit var mediaHelper: BranchShareManager
    @Inject lateinit var sharedPrefsManager: AppPreferences

    @Inject lateinit var podcastDownloadManager: PodcastDownloadManager
    @Inject lateinit var adManager: AdManager
    @Inject lateinit var appConfig: AccountRepository
    @Inject lateinit var analyticsManager: AnalyticsManager

    @Inject lateinit var database: RoomRadioDatabase

    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Only non-null between onCreateView and onDestroyView; read it through requireBinding, which
     * throws outside that window.
     */
    private var binding: FragmentPodcastDetailsBinding? = null
    /**
     * Set from each bound podcast, with a null explicit flag treated as false.
     */
    private var isExplicit: Boolean = false

    /**
     * Stays null until the first detail result, so bindPodcastName tracks the screen view once per
     * fragment instance even if later results change the title.
     */
    private var podcastName: String? = null
    /**
     * Readable from outside but written only in onCreate and reloadPodcast, so the overlay and
     * subscription calls use the currently shown id.
     */
    var podcastId: Int = 0
        private set
    private var pagerAdapter: PodcastPagerAdapter? = null

    /**
     * The instance is shared across the activity and outlives this fragment, which is why onCreate
     * calls reset before the new id is selected.
     */
    private val viewModel: PodcastViewModel by activityViewModels()

    val titleResId: Int = 0

    override val layoutId: Int = R.layout.fragment_podcast_details

    /**
     * Relies on viewModelFactory, a lateinit field filled during onViewCreated, so a call before
     * injection throws.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory.create(this, arguments)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.reset()
        // A missing arguments bundle and a missing key both give 0.
        podcastId = arguments?.getInt(AppConstants.INSTANCE.podcastIdKey, 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false leaves attaching the root to the fragment manager.
        binding = FragmentPodcastDetailsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Dropping the binding here releases the view tree while the fragment itself may live on
        // in the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injects the @Inject fields of this fragment
        dagger.android.support.AndroidSupportInjection.inject(this)
        // The subscription observer is registered in setupViews before it triggers
        // updateSubscribedState and getDetailedPodcast, so their results are not missed.
        loadPodcast()
        setupViews()
        setupViewPager()
        observePodcast()
        observeDownloadPolicy()
        requireBinding().appLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                val mTotalScrollRange = layout.totalScrollRange
                // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
                // collapses. Example: totalScrollRange 300 and overlapping minimum 100 give 200;
                // offset -50 gives percentage 0.25 and alpha 0.75; offset -300 gives -0.5, clamped
                // to 0.
                val mMaxScrollSize = mTotalScrollRange - layout.minimumHeightForVisibleOverlappingContent
                val percentage = abs(verticalOffset).toFloat() / mMaxScrollSize.toFloat()
                val alpha = 1
                val adjustedPer = alpha - percentage
                requireBinding().toolbarBlurredBackground.alpha = if (adjustedPer > 0) adjustedPer else 0f
            },
        )
    }

    private fun loadPodcast() {
        viewModel.selectedId = podcastId
    }

    private fun observeDownloadPolicy() {
        viewModel.downloadRestriction.observe(viewLifecycleOwner) { restriction ->
            when (restriction) {
                // Only WIFI_ONLY produces a visible reaction; every other restriction value is
                // ignored.
                PodcastViewModel.DownloadRestriction.WIFI_ONLY -> showWifiError()
                else -> { }
            }
        }
    }

    private fun observePodcast() {
        // Every emission, including null, first expands the app bar without animation and clears
        // the view model's episode list before branching.
        viewModel.podcastDetail.observe(viewLifecycleOwner) { result ->
            updateToolbar(true, View.VISIBLE)
            viewModel.clearPodcastEpisodes()
            when (result) {
                is Result.Success -> {
                    // In this branch c() supplies the Podcast that drives both binding and the ad
                    // request.
                    val podcast = result.value
                    bindPodcastInfo(podcast)
                    requestBannerAd(podcast)
                }

                is Result.Failure -> {
                    val error = result.error
                }

                null -> { }
            }
        }
    }

    private fun configureTabLayout() {
        // FIXED mode with FILL gravity shows all tabs at once, sharing the full width.
        requireBinding().stationsTabLayout.tabGravity = TabLayout.GRAVITY_FILL
        requireBinding().stationsTabLayout.tabMode = TabLayout.MODE_FIXED
    }

    private fun setupViews() {
        // The scrim color is skipped when the fragment has no context.
        context?.run {
            requireBinding().collapsingToolbar.setContentScrimColor(
                ContextCompat.getColor(this, R.color.defaultBackground),
            )
        }
        requireBinding().actionBar.binding.ellipseMenuButton.visibility = View.VISIBLE
        requireBinding().actionBar.binding.ellipseMenuButton.setOnClickListener {
            showDetailsOverlay()
        }
        configureTabLayout()

        requireBinding().podcastDetailsSubscribeButton.setOnClickListener {
            // The click only asks the view model to toggle; labels and side effects follow from
            // the subscriptionState observer below.
            viewModel.onSubscribeButtonClick()
        }

        viewModel.subscriptionState.observe(viewLifecycleOwner) { podcastSubscribeState ->
            val isSubscribed = podcastSubscribeState.isSubscribed
            // causedByUser separates user actions from plain state loads. Example: (true, true)
            // updates the label and may start auto-download; (true, false) from
            // updateSubscribedState only updates the label; (false, true) also deletes downloads.
            val isCauseOfUserInteraction = podcastSubscribeState.newlySubscribed

            if (isSubscribed) {
                showSubscribed()
                if (isCauseOfUserInteraction) {
                    val isAutoDownloadEnabled = sharedPrefsManager.isEpisodeDownloadEnabled()
                    handleSubscribeToggle(isAutoDownloadEnabled)// handle subscription toggling
                }
            } else {
                showUnsubscribed()
                if (isCauseOfUserInteraction) {
                    removeDownloads()
                }
            }
        }

        viewModel.updateSubscribedState(podcastId)
        viewModel.getDetailedPodcast(podcastId)
    }

    private fun removeDownloads() {
        // The callback receives DownloadManager ids, and each is removed from the system
        // DownloadManager; nothing is removed if the fragment has lost its context.
        viewModel.deleteDownloadedEpisodes { ids ->
            context?.let {
                val dm = it.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                ids.forEach { id ->
                    dm.remove(id)
                }
            }
        }
    }

    /**
     * Acts on the activity's fragment manager, where showDetailsOverlay adds the overlay.
     */
    fun closeOverlay() {
        val fragmentManager = activity?.supportFragmentManager ?: return
        fragmentManager.popBackStack("tag_details_overlay_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun showSubscribed() {
        // When subscribed, the label offers the opposite action.
        requireBinding().podcastDetailsSubscribe.text = getString(R.string.unsubscribe)
        context?.let {
            requireBinding().podcastDetailsSubscribeButton.setImageDrawable(
                it.getDrawable(R.drawable.ic_subscribed),
            )
        }
    }

    private fun showUnsubscribed() {
        requireBinding().podcastDetailsSubscribe.text = getString(R.string.subscribe)
        context?.let {
            requireBinding().podcastDetailsSubscribeButton.setImageDrawable(
                it.getDrawable(R.drawable.ic_subscribe),
            )
        }
    }

    private fun bindPodcastInfo(podcast: Podcast) {
        isExplicit = podcast.explicit ?: false
        bindPodcastName(podcast)
        val context = context
        // The same image is loaded into both the blurred toolbar background and the logo, with the
        // generic drawable as fallback.
        GlideImageLoader2.loadBlurredBackground(
            context,
            requireBinding().toolbarBlurredBackground,
            requireBinding().podcastDetailsLogo,
            podcast.image,
            blurUtils,
            R.drawable.ic_bridator_generic_122x122,
        )

        ViewUtils.setVisible(requireBinding().podcastExplicitImageView,
            podcast.explicit ?: false) // hide if null or false

        // Each result replaces the adapter; without a context, pagerAdapter keeps its earlier
        // value (null at first), which is then set on the pager.
        context?.let {
            pagerAdapter = PodcastPagerAdapter(
                childFragmentManager,
                podcast,
                this,
                it.resources.getStringArray(R.array.podcast_menu),
            )
        }
        requireBinding().stationsContentViewPager.adapter = pagerAdapter
    }

    private fun bindPodcastName(podcast: Podcast) {
        requireBinding().podcastName.text = podcast.title
        if (podcastName == null) {
            podcastName = podcast.title
            // The tracked name is the prefix followed by the title, e.g. prefix + "My Show".
            val pageRefName = AppConstants.ScreenNames.SCREEN_REF.podcastDetailPagePrefix + podcastName
            analyticsManager.trackScreen(pageRefName)
        }
    }

    private fun showWifiError() {
        view?.run {
            Snackbar.make(
                this,
                R.string.download_podcasts_over_wifi_error,
                BaseTransientBottomBar.LENGTH_LONG,
            )
                .setAction(
                    R.string.podcast_settings_snackbar_action,
                    View.OnClickListener {
                        // The snackbar action only posts a PlaceholderEvent on the bus; this
                        // fragment does nothing further with it.
                        rxEventBus.post(PlaceholderEvent())
                    },
                )
                .show()
        }
    }

    private fun handleSubscribeToggle(isEpisodeDownloadEnabled: Boolean) {
        // Null when the episode list has not loaded yet, and then nothing is downloaded.
        val podcastEpisodes = viewModel.podcastEpisodes.value?.getOrNull()
        podcastEpisodes?.let { episodeList ->
            if (isEpisodeDownloadEnabled && episodeList.sortedEpisodes.isNotEmpty()) {
                requestStoragePermission {
                    if (sharedPrefsManager.isFirstSubscribedPodcast()) {
                        // The flag is cleared before the toast, so the toast appears only for the
                        // first subscription ever.
                        sharedPrefsManager.setFirstSubscribedPodcast(false)
                        AppHelper.showStringResource(
                            context = context,
                            resId = R.string.first_time_subscribe_toast,
                            longDuration = false,
                        )
                    }
                    // Runs only inside the permission callback, after storage access is granted.
                    viewModel.downloadAllEpisodes()
                }
            }
        }
    }

    private fun requestBannerAd(podcast: Podcast) {
        // Example: podcast id 42 gives ["app", "podcastdetail-42"]; the same list goes into the
        // request builder and the posted AdEvent.
        val dfpCustomTargetParams = mutableListOf("app", "podcastdetail-${podcast.id}")

        val request = adManager.buildPodcastAdRequest(dfpCustomTargetParams, podcast)

        // The ad is not loaded here; the request is posted on the bus for whoever shows the
        // banner.
        rxEventBus.post(
            AdEvent(
                "/0000000000/AD_UNIT_PATH",
                null,
                AdSize.BANNER,
                request,
                dfpCustomTargetParams,
                false,
            ),
        )
    }

    private fun setupViewPager() {
        // setupWithViewPager follows later adapter changes, so it can run before bindPodcastInfo
        // sets an adapter.
        requireBinding().stationsTabLayout.setupWithViewPager(
            requireBinding().stationsContentViewPager,
        )
    }

    private fun showDetailsOverlay() {
        // Page name is prefix + podcastName + overflow suffix; podcastName is null until the first
        // detail result.
        val pageName = AppConstants.ScreenNames.SCREEN_REF.podcastDetailPagePrefix +
                podcastName + AppConstants.ScreenNames.SCREEN_REF.overflowSuffix
        analyticsManager.trackScreen(pageName)

        // The podcast passed is null when no detail result is loaded yet.
        val targetFragment = DetailsOverlayFragment.newInstance(
            overlayType = AppConstants.OverlayType.PODCAST_DETAILS_OVERLAY,
            podcastId = podcastId,
            podcast = viewModel.podcastDetail.value?.getOrNull(),
        )

        // Uses the activity's fragment manager, so the overlay goes into
        // main_details_overlay_container with the popup animations and is popped by back via its
        // named back stack entry.
        activity?.supportFragmentManager?.beginTransaction()?.setPrimaryNavigationFragment(targetFragment)?.setCustomAnimations(
            R.anim.popup_window_enter, R.anim.popup_window_exit,
            R.anim.popup_window_enter, R.anim.popup_window_exit,
        )?.add(R.id.main_details_overlay_container, targetFragment)
            ?.addToBackStack("tag_details_overlay_fragment")
            ?.commit()
    }

    private fun updateToolbar(expanded: Boolean, visibility: Int) {
        // Passing false jumps to the state without animating.
        requireBinding().appLayout.setExpanded(expanded, false)
        requireBinding().podcastDetailToolbarContent.visibility = visibility
    }

    fun reloadPodcast(id: Int) {
        // Resetting first drops state from the previous podcast before the new id and detail
        // request.
        viewModel.reset()
        podcastId = id
        viewModel.selectedId = id
        viewModel.updateSubscribedState(id)
        viewModel.getDetailedPodcast(id)
    }

    fun setSubscriptionState(subscribed: Boolean) {
        // Marked as user-caused, so the observer runs the auto-download or download removal side
        // effects too.
        viewModel.subscriptionState.value = SubscriptionState(subscribed, true)
    }

    override fun onEpisodePlay(
        parentId: Int,
        episodeDataHolder: EpisodeItem,
        episodeIds: List<Int>,
        dateAdded: Int,
    ) {
        // Same episode playing pauses; same episode paused resumes and opens the player, which
        // openPlayer builds from the session's metadata (that episode's). A different episode posts
        // a ClipPlaybackEvent by item type, whose handler opens that episode's clip player: the
        // session has no metadata for it yet. Opening the player needs a MainActivity host.
        activity?.run {
            val mediaController = MediaControllerCompat.getMediaController(this)
            val isCurrentEpisodePlaying = isPlayingEpisode(episodeDataHolder.id)
            val isPlaying = mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
            if (isCurrentEpisodePlaying) {
                if (isPlaying) {
                    mediaController?.run { tryPause(this) }
                    return@run
                } else {
                    mediaController?.transportControls?.play()
                    (this as? MainActivity)?.openPlayer()
                }
            } else {
                when (episodeDataHolder) {
                    is PodcastEpisodeItem -> {
                        val podcast = viewModel.podcastDetail.value?.getOrNull()
                        rxEventBus.post(
                            ClipPlaybackEvent(
                                podcast?.id ?: -1,
                                parentId,
                                episodeIds,
                                AppConstants.ContentType.CLIP.ordinal,
                                "podcastpage",
                                null,
                                podcast,
                                null,
                                false,
                            ),
                        )
                    }

                    is RoomEpisodeItem -> {
                        // Downloaded items carry their own podcast id and source type and are
                        // marked offline.
                        val podcastId = episodeDataHolder.episode.podcastId
                        val contentType: Int = episodeDataHolder.episode.sourceType
                        rxEventBus.post(
                            ClipPlaybackEvent(
                                podcastId,
                                parentId,
                                episodeIds,
                                contentType,
                                "podcastpage",
                                null,
                                null,
                                null,
                                true,
                            ),
                        )
                    }
                }
            }
        }
    }

    private fun isPlayingEpisode(episodeId: Int): Boolean = activity?.run {
        val mediaCompat = MediaControllerCompat.getMediaController(this)
        // No controller, no metadata or a non-numeric mediaId gives false; a null activity gives
        // null, which == true also turns into false.
        return@run mediaCompat?.metadata?.description?.mediaId?.toIntOrNull() == episodeId
    } == true

    override fun onEpisodeToggled(episodeDataHolder: EpisodeItem, toggleState: Boolean) {
        // Downloaded items always ask to delete; for streamed items, true opens episode details
        // and false downloads after storage permission.
        when (episodeDataHolder) {
            is RoomEpisodeItem -> {
                showDeleteDialog(episodeDataHolder.episode)
            }
            is PodcastEpisodeItem -> {
                if (toggleState) {
                    startPlayback(episodeDataHolder)
                } else {
                    requestStoragePermission {
                        viewModel.downloadEpisode(episodeDataHolder.episode)
                    }
                }
            }
        }
    }

    private fun showDeleteDialog(roomEpisodeEntity: RoomEpisodeEntity) {
        // Without a context no dialog is built or shown.
        val dialogBuilder = context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.delete_podcast_dialog_title)
                .setMessage(R.string.delete_podcast_dialog_description)
                .setNegativeButton(R.string.delete_podcast_negative_action, DismissClickListener())
                .setPositiveButton(
                    R.string.delete_podcast_positive_action,
                    DialogInterface.OnClickListener { _, _ ->
                        viewModel.deleteDownloadedEpisode(roomEpisodeEntity)
                    },
                )
                .setCancelable(false)
        }
        dialogBuilder?.show()
    }

    override fun onEpisodeSelected(episodeDataHolder: EpisodeItem) {
        startPlayback(episodeDataHolder)
    }

    private fun startPlayback(episodeItem: EpisodeItem) {
        // Shows the episode details screen from the item's subtitle, title, description, duration
        // and favorite flag.
        router.showEpisodeDialog(
            activity,
            episodeItem.subtitle,
            episodeItem.title,
            episodeItem.description,
            episodeItem.duration,
            episodeItem.isFavorite,
        )
    }

    /**
     * Only dismisses; the negative button needs no further action.
     */
    private class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Looks in the activity's main_details_overlay_container, where showDetailsOverlay adds the
     * overlay.
     */
    fun isOverlayOpen(): Boolean {
        val fragmentManager = activity?.supportFragmentManager ?: return false
        val container = fragmentManager.findFragmentById(R.id.main_details_overlay_container)
        return container != null
    }

    /**
     * Throws NullPointerException when called outside the view lifecycle, such as after
     * onDestroyView.
     */
    private fun requireBinding() = binding!!

    companion object {
        /**
         * The custom-targeting key under which AdManager.buildPodcastAdRequest sends the banner's
         * tags; the station requests send theirs under the same key.
         */
        val tagsKey = "tag"

        /**
         * Stores the id under the same key onCreate reads, so the id survives fragment recreation.
         */
        fun newInstance(podcastId: Int): PodcastDetailsFragment {
            val fragment = PodcastDetailsFragment()
            val bundle = Bundle()
            bundle.putInt(AppConstants.INSTANCE.podcastIdKey, podcastId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
