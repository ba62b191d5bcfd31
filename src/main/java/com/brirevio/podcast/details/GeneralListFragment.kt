/*
 * Shows a page of list items from SubscriptionsViewModel in a RecyclerView, rebuilding the adapter
 * on every emission of the view model's items, and keeps the rows in step with media playback.
 * Data is loaded when the view is created, after a swipe-delete finishes, and from loadContent,
 * whose completion runs once on the next emission. While the fragment is resumed it holds a
 * MediaControllerCompat with mediaCallback attached, so playback state changes reach the adapter;
 * per-clip progress comes from LiveData observed for each DownloadableClipItem. The episode
 * listener callbacks navigate through router, show a dialog, stop the player or post a
 * ClipPlaybackEvent.
 */
package com.brirevio.podcast.details

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.brirevio.R
import com.brirevio.base.BaseFragment
import com.brirevio.databinding.GeneralListBinding
import com.brirevio.di.ViewModelFactory
import com.brirevio.event.AdEvent
import com.brirevio.event.ClipPlaybackEvent
import com.brirevio.event.EventBus
import com.brirevio.event.PodcastRecord
import com.brirevio.manager.AppPreferences
import com.brirevio.model2.ModuleLayout
import com.brirevio.playerComponents.PlayerController
import com.brirevio.podcast.episodes.listener.EpisodeActionListener
import com.brirevio.repository.room.entity.PodcastEntity
import com.brirevio.repository.room.entity.RoomEpisodeEntity
import com.brirevio.ui.constants.ActionIds
import com.brirevio.ui.main.MainActivity
import com.brirevio.ui.shared.adapter.AdapterDelegateManager
import com.brirevio.ui.shared.adapter.ListItemAdapter
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.ClipCard
import com.brirevio.ui.shared.adapter.card.DownloadableClipItem
import com.brirevio.ui.shared.adapter.card.EmptyCardItem
import com.brirevio.ui.shared.adapter.card.TitleItem
import com.brirevio.ui.shared.adapter.delegates.CarouselBannerFactory
import com.brirevio.ui.shared.adapter.delegates.CarouselFactory
import com.brirevio.ui.shared.adapter.delegates.ClipFactory
import com.brirevio.ui.shared.adapter.delegates.PodcastSubscribeEmptyDelegate
import com.brirevio.ui.shared.adapter.delegates.RecentPodcastEpisodeDelegate
import com.brirevio.ui.shared.adapter.delegates.RecentPodcastEpisodeFactory
import com.brirevio.ui.shared.adapter.delegates.TitleFactory
import com.brirevio.ui.shared.adapter.holder.RecentEpisodeViewHolder
import com.brirevio.ui.views.SwipeToDeleteCallback
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.extensions.getMediaId
import com.brirevio.viewmodel.SubscriptionsViewModel
import javax.inject.Inject

class GeneralListFragment : BaseFragment(), EpisodeActionListener {

    companion object Factory {
        /**
         * Stores ActionIds.moveId under PAGE_ID, which pageId reads back;
         * getDefaultViewModelProviderFactory passes the same arguments bundle to the factory.
         */
        fun create(pageName: String = ""): GeneralListFragment {
            val fragment = GeneralListFragment()
            val args = Bundle()
            args.putInt("PAGE_ID", ActionIds.INSTANCE.moveId)
            args.putString("PAGE_NAME", pageName)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var settings: AppPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var networkConnectionWatcher: NetworkMonitor

    private lateinit var binding: GeneralListBinding

    /**
     * Layout manager state saved just before the list is reloaded after a swipe delete.
     */
    private var listState: Parcelable? = null
    /**
     * The swipe helper setItems attached last; the next setItems detaches it before attaching its own.
     */
    private var swipeHelper: ItemTouchHelper? = null
    /**
     * Set in onResume and cleared in onPause, so it is non-null only while the fragment is
     * resumed; applyPlaybackPosition reads its metadata for the media id.
     */
    private var mediaController: MediaControllerCompat? = null

    /**
     * The viewModels() delegate builds the model with getDefaultViewModelProviderFactory, so the
     * injected viewModelFactory must be set before onViewCreated first touches viewModel.
     */
    private val viewModel: SubscriptionsViewModel by viewModels()

    private val mediaCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            state?.applyPlaybackPosition()
        }
    }

    /**
     * Evaluates to -1 when arguments exist without PAGE_ID and to null when there are no
     * arguments; either value is passed to loadData unchanged.
     */
    private val pageId
        get() = arguments?.getInt("PAGE_ID", -1)

    /**
     * One-shot completion: the items observer runs it and then resets it to this no-op.
     */
    private var loadComplete: () -> Unit = {}

    override val layoutId: Int
        get() = R.layout.fragment_general_list

    override val actionBarType: Int
        get() = 0

    private val screenName: String = "Station Location Screen"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GeneralListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Unregisters before dropping the reference, so playback callbacks stop reaching a paused
        // fragment.
        mediaController?.unregisterCallback(mediaCallback)
        mediaController = null
    }

    override fun onResume() {
        super.onResume()

        activity?.let {
            // mediaCallback is handed over here and unregistered again in onPause, which keeps
            // every resume paired with exactly one removal.
            mediaController = PlayerController.INSTANCE.attachMediaCallback(it, mediaCallback)

            // The media id is a string; a non-numeric id skips the progress subscription. Each
            // resume adds an observer tied to viewLifecycleOwner, so it lasts until the view is
            // destroyed.
            mediaController?.metadata?.description?.mediaId?.toIntOrNull()?.let { clipId ->
                viewModel.subscribeToLiveItemProgressUpdate(clipId)
                    .observe(viewLifecycleOwner, Observer { progress ->
                        progress?.let { updateProgress(it.clipId, it.playProgress) }
                    })
            }

            // Applies the current state right away, because the callback only reports later
            // changes.
            mediaController?.playbackState?.applyPlaybackPosition()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order per emission: run the pending completion, clear it so it never runs twice, then
        // rebuild the list.
        viewModel.items.observe(viewLifecycleOwner, Observer {
            loadComplete()
            loadComplete = {}
            it?.let { setItems(it.toMutableList()) }
        })
        viewModel.loadData(pageId, this)
    }

    /**
     * A new manager is built for each adapter; both carousel factories get the injected event bus.
     */
    private fun buildAdapterDelegates(): AdapterDelegateManager =
        AdapterDelegateManager().apply {
            addDelegate(TitleFactory())
            addDelegate(RecentPodcastEpisodeDelegate())
            addDelegate(RecentPodcastEpisodeFactory())
            addDelegate(ClipFactory())
            addDelegate(CarouselFactory(rxEventBus))
            addDelegate(CarouselBannerFactory(rxEventBus))
            addDelegate(PodcastSubscribeEmptyDelegate())
        }

    /**
     * Takes the row id from the held controller's metadata, or -1 when there is no controller or
     * metadata, and passes along the integer state code.
     */
    private fun PlaybackStateCompat.applyPlaybackPosition() =
        (binding.recyclerView.adapter as? ListItemAdapter)?.updateStationState(
            mediaController?.metadata?.getMediaId() ?: -1,
            state
        )

    private fun updateProgress(clipId: Int, progress: Int) =
        (binding.recyclerView.adapter as? ListItemAdapter)?.updateChannelState(clipId, progress)

    private fun setItems(list: MutableList<BaseListItem>) {
        // Compares exact classes, so only plain TitleItem rows are treated as titles. Example: a
        // list of two titles filters to empty, so an EmptyCardItem is appended after them.
        val items = list.filter { it.javaClass != TitleItem::class.java }

        // A list holding only titles is shown as empty
        if (items.isEmpty()) {
            // Appended to the caller's list itself, which is the list handed to the adapter below.
            list.add(EmptyCardItem())
        }

        // A new adapter on every emission resets row state, which is why playback and progress are
        // re-applied below.
        val adapter = ListItemAdapter(list, buildAdapterDelegates(), viewLifecycleOwner)

        binding.recyclerView.let {
            it.itemAnimator = null
            it.adapter = adapter
            val swipeHandler = object : SwipeToDeleteCallback(requireContext(), false, true) {

                // Only RecentEpisodeViewHolder rows can be swiped, and only to the left; dragging
                // is disabled for all rows.
                override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                    return when (viewHolder) {
                        is RecentEpisodeViewHolder -> ItemTouchHelper.Callback.makeMovementFlags(
                            0, ItemTouchHelper.LEFT
                        )
                        else -> ItemTouchHelper.Callback.makeMovementFlags(
                            0, 0
                        )
                    }
                }

                // The row leaves the adapter at once; the list is reloaded only when the view
                // model's delete or cache removal calls back. Items of other types are removed
                // with no reload.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    (binding.recyclerView.adapter as? ListItemAdapter)?.let { listAdapter ->

                        val item = listAdapter.removeItemAt(viewHolder.adapterPosition)
                        item.doOnDelete {
                            listState = (binding.recyclerView.layoutManager as LinearLayoutManager).onSaveInstanceState()
                            viewModel.loadData(pageId, this@GeneralListFragment)
                        }
                    }
                }

            }

            swipeHelper?.attachToRecyclerView(null)
            val itemTouchHelper = ItemTouchHelper(swipeHandler)
            itemTouchHelper.attachToRecyclerView(binding.recyclerView)
            swipeHelper = itemTouchHelper

            // Subscribes to progress for each downloadable clip so its row tracks playback
            // progress under the new adapter.
            list.forEach { item ->
                when (item) {
                    is DownloadableClipItem -> {
                        viewModel.subscribeToLiveItemProgressUpdate(item.clipId)
                            .observe(viewLifecycleOwner, Observer { progress ->
                                progress?.let { updateProgress(it.clipId, it.playProgress) }
                            })
                    }
                }
            }

            // The fresh adapter starts without any playing state, so the current station state is
            // pushed into it.
            updateNowPlaying()
        }
    }

    /**
     * Reads the controller attached to the activity instead of the mediaController field; nothing
     * is updated when the id is not numeric or there is no playback state.
     */
    private fun updateNowPlaying() {
        activity?.let {
            (MediaControllerCompat.getMediaController(it))?.let { controller ->
                controller.metadata?.description?.mediaId?.let { id ->
                    val state = controller.playbackState
                    id.toIntOrNull()?.let { stationId ->
                        if (state != null) {
                            (binding.recyclerView.adapter as? ListItemAdapter)?.updateStationState(stationId, state.state)
                        }
                    }
                }
            }
        }
    }

    override fun onEpisodeUpdated(moduleTitle: String, moduleType: ModuleLayout) {
        router.showModuleListPage(activity, moduleTitle, moduleType)
    }

    /**
     * Called by the viewModels() delegate when viewModel is first created.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory.create(this, arguments)

    /**
     * The completion runs on the next items emission, whichever load produced it, and replaces any
     * completion that has not run yet.
     */
    fun loadContent(completion: () -> Unit) {
        loadComplete = completion
        viewModel.loadData(pageId, this)
    }

    /**
     * ClipCard deletes the downloaded episode and DownloadableClipItem drops it from the cache;
     * for any other type the block never runs, so no reload follows.
     */
    private fun BaseListItem.doOnDelete(block: () -> Unit) {
        when (this) {
            is ClipCard -> viewModel.deleteDownloadedEpisode(this.clipId, true, block)
            is DownloadableClipItem -> viewModel.removeEpisodeFromCache(this.clipId, block)
        }
    }

    /**
     * Builds an info dialog from the episode's date, title, description, duration and explicit
     * flag; it is shown only while the fragment is attached to an activity.
     */
    override fun onDownloadStarted(episode: RoomEpisodeEntity) {
        val dialog = PodcastInfoDialog.factory.newInstance(
            episode.publishedDate,
            episode.title,
            episode.description,
            episode.durationSeconds,
            episode.isExplicit
        )
        activity?.supportFragmentManager?.let { fragmentManager ->
            dialog.show(fragmentManager, PodcastInfoDialog::class.java.canonicalName)
        }
    }

    /**
     * Does nothing when the network monitor reports no connection; otherwise navigates using the
     * record's podcastId and screenName.
     */
    override fun onEpisodeDownload(roomPodcastEntity: PodcastEntity) {
        if (networkConnectionWatcher.isConnected()) {
            val details = PodcastRecord(
                roomPodcastEntity.id,
                roomPodcastEntity.title,
                roomPodcastEntity.market,
                roomPodcastEntity.imageUrl,
                roomPodcastEntity.partnerId,
                roomPodcastEntity.partnerName,
                roomPodcastEntity.providerName,
                "Podcast Guide",
                roomPodcastEntity.category,
                roomPodcastEntity.stationName,
                "Podcast"
            )
            router.showPodcastDetails(activity, details.podcastId, screenName)
        }
    }

    /**
     * Pauses playback through PlayerController.
     */
    override fun onDownloadCancelled() {
        PlayerController.INSTANCE.pause()
    }

    override fun onEpisodeError(moduleTitle: String) {
        router.showModulePage(activity, moduleTitle)
    }

    /**
     * The event is posted only while attached to an activity and asks for autoplay at the given
     * position in episodesIdList; the mini player is shown afterwards.
     */
    override fun onQueueChanged(podcastId: Int, episodeId: Int, episodesIdList: List<Int>, position: Int) {
        activity?.let {
            rxEventBus.post(
                ClipPlaybackEvent(
                    podcastId,
                    episodeId,
                    episodesIdList,
                    position,
                    "podcastpage",
                    null, null, null,
                    true
                )
            )
        }

        (activity as MainActivity?)?.openPlayer(false, false)
    }

    /**
     * Sends the same targeting list both as the request's tag values and inside the AdEvent;
     * nothing happens when the host is not a MainActivity.
     */
    fun showBannerAd() {
        val customTargeting = listOf("app", "subscriptions", "sectionfront")
        val adRequest = PublisherAdRequest.Builder().addCustomTargeting("tag", customTargeting).build()

        (activity as? MainActivity)?.onAdEvent(
            AdEvent("/0000000000/AD_UNIT_PLACEHOLDER", null, AdSize.BANNER, adRequest, customTargeting, true)
        )
    }
}
