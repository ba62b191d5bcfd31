/*
 * Runs the player screen for a podcast clip or an on-demand station. newInstance packs the
 * starting values into arguments, onCreate reads them back into the source fields, and the
 * presenter callbacks showClip and showQueueItem later replace those fields whenever the content
 * switches between a station and a podcast. Media session events arrive through updateMetadata,
 * updatePlayback and onPlaybackStateChanged, which refresh the header, artwork, seekbar and which
 * controls are enabled. Click listeners send transport commands back through the activity's
 * MediaControllerCompat. The view binding exists only between onCreateView and onDestroyView, and
 * the presenter holds this view from onViewCreated or onResume until onPause releases it.
 */
package com.brirevio.homepage2

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.player.BasePlayer
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.registration.AccountRepository
import com.brirevio.api.model.Podcast
import com.brirevio.api.response.StationsPayload
import com.brirevio.databinding.FragmentPlayerClipBinding
import com.brirevio.fragment.views.detailsoverlay.DetailsOverlayFragment
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.PodcastDownloadManager
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.ui.player.PlaybackSpeedDialogFragment
import com.brirevio.ui.player.PlayerFragment
import com.brirevio.ui.player.callback.PlayerCallback
import com.brirevio.ui.player.clippresenter.ClipPlayerCallbacks
import com.brirevio.ui.player.clippresenter.ClipPlayerView
import com.brirevio.util.AdManager
import com.brirevio.util.AppConstants
import com.brirevio.util.BlurUtils
import com.brirevio.util.BranchShareManager
import com.brirevio.util.Constants
import com.brirevio.util.GlideImageLoader2
import com.brirevio.util.extensions.getDisplayTitle
import com.brirevio.util.extensions.getDuration
import com.brirevio.util.extensions.getImageUrl
import com.brirevio.util.extensions.getMediaId
import com.brirevio.util.extensions.getSubtitle
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.util.extensions.tryPause
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference
import javax.inject.Inject

class ClipPlayerFragment : PlayerFragment(), ClipPlayerView, PlayerCallback {

    @Inject
    lateinit var database: RoomRadioDatabase

    @Inject
    lateinit var presenter: ClipPlayerCallbacks

    @Inject
    lateinit var sharedPrefsManager: AppPreferences

    @Inject
    lateinit var stationRepository: PodcastDownloadManager
    @Inject
    lateinit var newPodcastRepository: PodcastRepository

    @Inject
    lateinit var blurUtils: BlurUtils

    @Inject
    lateinit var helper: BranchShareManager

    @Inject
    lateinit var tracker: AccountRepository

    @Inject
    lateinit var utils: AdManager

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws through !! if it is read
     * outside that window.
     */
    private var _binding: FragmentPlayerClipBinding? = null

    private val binding get() = _binding!!

    /**
     * Icon shown when updatePlayback gets playing = false; it is null until onViewCreated sets it,
     * and while null the icon update is skipped.
     */
    private var pauseIconRes: Int? = null

    /**
     * -1 means no id. mediaId is set only from arguments, while sourceId follows the current
     * station or podcast as metadata and presenter callbacks arrive.
     */
    private var mediaId: Int = -1
    private var sourceId: Int = -1
    /**
     * Chooses the overlay type and the metadata id key; it stays CLIP until arguments or a
     * presenter callback change it.
     */
    private var sourceType: Constants.SourceType = Constants.SourceType.CLIP

    /**
     * After showClip or showQueueItem, at most one of station and podcast is non-null, because
     * each callback clears the other.
     */
    private var station: StationsPayload.Station? = null
    private var podcast: Podcast? = null

    /**
     * ON_DEMAND builds a station overlay, and every other type builds a podcast overlay keyed by
     * the podcast id; with podcast null and sourceId 42, the overlay gets id 42.
     */
    private fun createDetailsFragment(): DetailsOverlayFragment {
        return if (sourceType == Constants.SourceType.ON_DEMAND) {
            DetailsOverlayFragment.newInstance(
                    AppConstants.OverlayType.STATION_PLAYER_DETAILS_OVERLAY,
                    station = station,
                    shareEnabled = true
            )
        } else {
            val sourceItemId = podcast?.id ?: sourceId

            DetailsOverlayFragment.newInstance(
                    AppConstants.OverlayType.PODCAST_PLAYER_DETAILS_OVERLAY,
                    sourceItemId,
                    podcast = podcast
            )
        }
    }

    /**
     * True when any bit of flag is present in actions; for example, actions ACTION_PLAY or
     * ACTION_PAUSE tested with flag ACTION_PAUSE gives true.
     */
    private fun isFlagSet(flag: Long, actions: Long): Boolean {
        return (actions and flag) != 0L
    }

    private fun setupClickListeners() {
        binding.apply {
            // Show details overlay for the station/podcast
            podcastTitleText.setOnClickListener {
                showDetailsOverlay()
            }

            podcastNameText.setOnClickListener {
                showDetailsOverlay()
            }

            // Seek commands go through the activity's media controller; nothing is sent when the
            // fragment is detached or the activity has no controller.
            jumpForwardButton.setOnClickListener {
                activity?.apply {
                    MediaControllerCompat.getMediaController(this)?.transportControls?.fastForward()
                }
            }

            jumpBackwardButton.setOnClickListener {
                activity?.apply {
                    MediaControllerCompat.getMediaController(this)?.transportControls?.rewind()
                }
            }

            playbackSpeedButton.setOnClickListener {
                // Hosted by childFragmentManager, so the dialog's lifecycle is tied to this
                // fragment.
                PlaybackSpeedDialogFragment.factory.newInstance(null)
                        .show(childFragmentManager, PlaybackSpeedDialogFragment::class.java.simpleName)
            }

            // The seek bar reports its percent through onPlaybackChanged and the near-end
            // threshold through onPlaybackFinished.
            demandContentSeekBar.setOnDemandSeekbarListener(this@ClipPlayerFragment)
        }
    }

    private fun setupLoadingSpinner() {
        context?.apply {
            ContextCompat.getColor(this, R.color.defaultLoadingSpinner)

            binding.playerLoadingSpinner.indeterminateDrawable
        }
    }

    private fun setSourceId(id: Int) {
        this.sourceId = id
    }

    private fun updateClipDetailsOverlay() {
        // Refreshes an overlay that is already showing without recreating it; the as? cast gives
        // null when the container is empty or holds another fragment, and then nothing happens.
        val f = childFragmentManager.findFragmentById(R.id.detail_overlay_container) as? DetailsOverlayFragment

        podcast?.let { f?.showPodcast(it, sourceId) }
    }

    private fun updateStationDetailsOverlay() {
        val f = childFragmentManager.findFragmentById(R.id.detail_overlay_container) as? DetailsOverlayFragment

        station?.let { f?.showStation(it, sourceId) }
    }

    private fun updatePodcastName() {
        // The podcast title wins over the station name; the text stays unchanged when both are
        // null or the name equals TUNE_REF.
        val podcastName = this.podcast?.title ?: station?.name

        if (podcastName != null && podcastName != AppConstants.TuneSources.TUNE_REF.value) {
            _binding?.podcastNameText?.text = podcastName
        }
    }

    override val layoutId: Int get() = R.layout.fragment_player_clip

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments must carry source_type, as newInstance writes it, for the non-null cast to
        // succeed.
        arguments?.apply {
            mediaId = getInt("media_id")
            sourceId = getInt("source_id")
            sourceType = getSerializable("source_type") as Constants.SourceType
            station = getParcelable("station")
            podcast = getParcelable("podcast")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return FragmentPlayerClipBinding.inflate(inflater, container, false).apply {
            _binding = this
        }.root
    }

    override fun onDestroyView() {
        // The binding is cleared first, so no reference to the destroyed view hierarchy remains.
        _binding = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Paired with onResume: the presenter is released and the seekbar timer stopped here, and
        // both are reattached when the fragment resumes.
        presenter.release()

        binding.demandContentSeekBar.stopTimer()
    }

    override fun onResume() {
        // The listener is registered before super.onResume, so the presenter already has this view
        // while the base class resumes.
        presenter.setListener(this)

        super.onResume()

        activity?.apply {
            // The seekbar reads position and state from the activity's controller, which is
            // attached again on every resume.
            MediaControllerCompat.getMediaController(this)?.also { binding.demandContentSeekBar.attachController(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? PlayerFragment.PlayerListener)?.also { setListener(WeakReference(it)) }

        presenter.setListener(this)

        // When the arguments lacked content, the presenter is called with sourceId: showLoading
        // for a station, showError for a podcast.
        if (station == null && sourceType == Constants.SourceType.ON_DEMAND) {
            presenter.showLoading(sourceId)
        }

        if (podcast == null && sourceType == Constants.SourceType.CLIP) {
            presenter.showError(sourceId)
        }

        setIconResId(R.drawable.ic_play_selector)
        pauseIconRes = R.drawable.ic_pause_selector

        setupClickListeners()

        // Starts at the application default speed, and applyPlaybackSpeed also stores that speed
        // in preferences.
        applyPlaybackSpeed(BrirevioApplication.playbackRate)

        setupLoadingSpinner()
    }

    /**
     * Hands the binding's views to the base PlayerFragment fields; the pairing is exactly as
     * written, e.g. nextButton is the play/pause button and playButton is the skip-next button.
     */
    override fun onViewSetup() {
        menuButton = binding.ellipseMenuButton
        nextButton = binding.playPauseButton
        artworkView = binding.contentArtwork
        titleView = binding.contentTitle
        subtitleView = binding.contentDescription
        previousButton = binding.skipBackwardButton
        playButton = binding.skipForwardButton
        progressBar = binding.loadingSpinner
        loadingBar = binding.playerLoadingSpinner
        logoView = binding.playerSpinnerBackground
    }

    /**
     * Switching to a station clears podcast and takes sourceId from stationId, or -1 when the
     * payload or station is null, so updateMetadata compares against the new source.
     */
    override fun showClip(payload: StationsPayload?) {
        this.station = payload?.station
        sourceType = Constants.SourceType.ON_DEMAND

        podcast = null
        sourceId = station?.stationId ?: -1

        updatePodcastName()

        updateStationDetailsOverlay()
    }

    /**
     * Switching to a podcast clears station and takes sourceId from the podcast id, or -1 when
     * podcast is null.
     */
    override fun showQueueItem(podcast: Podcast?) {
        this.podcast = podcast
        sourceType = Constants.SourceType.CLIP

        station = null
        sourceId = podcast?.id ?: -1

        updatePodcastName()

        updateClipDetailsOverlay()
    }

    override fun updateMetadata(metadata: MediaMetadataCompat) {
        super.updateMetadata(metadata)

        binding.apply {
            // clip_type is compared with the SourceType ordinal; a missing key reads as 0.
            val clipType = metadata.bundle.getLong("clip_type")

            val isOnDemand = (clipType == Constants.SourceType.ON_DEMAND.ordinal.toLong())

            val contentKey = if (isOnDemand) {
                "station_id"
            } else {
                "podcast_id"
            }

            // The id comes from station_id or podcast_id depending on the clip type and is
            // narrowed from Long to Int.
            val id = metadata.bundle.getLong(contentKey).toInt()

            // Only a change of source reaches the presenter, so repeated metadata for the same
            // item does nothing here; e.g. with sourceId 7 and podcast_id 9, sourceId becomes 9
            // and showError(9) is called.
            if (sourceId != id) {
                setSourceId(id)

                if (isOnDemand) {
                    presenter.showLoading(id)
                } else {
                    presenter.showError(id)
                }
            }

            var title: String? = metadata.getDisplayTitle()

            // The header prefers the podcast title, then the station name, then the metadata
            // display title; a TUNE_REF value becomes null, which hides the header.
            title = podcast?.title ?: station?.name ?: title

            title = if (title == AppConstants.TuneSources.TUNE_REF.value) null else title

            title?.also { podcastNameText.text = it; podcastNameText.visibility = View.VISIBLE } ?:
                run {
                    podcastNameText.visibility = View.INVISIBLE
                }

            contentTitle.text = metadata.getDisplayTitle()
            contentDescription.text = metadata.getSubtitle()

            // Extract image URL and load using GlideImageLoader2
            val imageUrl = metadata.getImageUrl()

            // Artwork and the blurred background load only when the metadata has an image URL;
            // otherwise the previous images stay.
            if (imageUrl != null) {
                GlideImageLoader2.loadBlurredBackground(
                    fragmentContext = context,
                    backgroundView = blurredBackground,
                    artworkView = contentArtwork,
                    imageUrl = imageUrl,
                    blurUtils = blurUtils,
                    placeholderRes = R.drawable.img_pod_placeholder
                )
            }

            // Metadata without a duration sets the seekbar to 0.
            demandContentSeekBar.setDuration(metadata.getDuration()?.toInt() ?: 0, 0)
        }
    }

    override fun updatePlayback(playing: Boolean, state: PlaybackStateCompat?) {
        // Falls back to the controller's current state when the caller passes none.
        val s = state ?: activity?.let {
            MediaControllerCompat.getMediaController(it)?.playbackState
        }

        val playbackState = s?.state
        
        // Controls are usable only in a settled state: null, NONE, CONNECTING and BUFFERING all
        // count as invalid, so BUFFERING disables the seek buttons and shows the spinner.
        val isValidState = playbackState?.let { state ->
            state != PlaybackStateCompat.STATE_NONE &&
            state != PlaybackStateCompat.STATE_CONNECTING &&
            state != PlaybackStateCompat.STATE_BUFFERING
        } ?: false
        
        // The speed button needs an active item: any known state except NONE and STOPPED counts,
        // so PAUSED keeps it enabled.
        val isPlaying = playbackState != null &&
                playbackState != PlaybackStateCompat.STATE_NONE &&
                playbackState != PlaybackStateCompat.STATE_STOPPED

        binding.apply {
            if (isValidState) {
                enableView(jumpForwardButton)
                enableView(jumpBackwardButton)
                enableView(skipBackwardButton)
                enableView(skipForwardButton)

                hideLoading(playerLoadingSpinner, playerSpinnerBackground)
            } else {
                // Disable controls while there is no state, or it is connecting or buffering
                disableView(jumpForwardButton)
                disableView(jumpBackwardButton)
                disableView(skipBackwardButton)
                disableView(skipForwardButton)

                showLoading(playerLoadingSpinner, playerSpinnerBackground)
                contentDescription.text = ""
            }

            if (isPlaying) {
                enableView(playbackSpeedButton)
            } else {
                disableView(playbackSpeedButton)
            }

            (if (playing) this@ClipPlayerFragment.getIconResId() else pauseIconRes)?.also {
                // The icon is chosen from the playing flag, not from state, and the drawable is
                // resolved from the button's own context.
                playPauseButton.setImageDrawable(ContextCompat.getDrawable(
                        playPauseButton.context, it)
                )
            }
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        super.onPlaybackStateChanged(state)

        if (state.state != PlaybackStateCompat.STATE_STOPPED && state.state != PlaybackStateCompat.STATE_NONE) {
            // Maps the session's speed factor back to a PlaybackRate by exact float equality; when
            // nothing matches, the saved preference is applied instead.
            val playbackSpeed = BasePlayer.PlaybackRate
                    .values()
                    .firstOrNull { it.playbackSpeedFactor == state.playbackSpeed }

            playbackSpeed?.also {
                applyPlaybackSpeed(playbackSpeed)
            } ?:
                applyPlaybackSpeed(sharedPrefsManager.getPlaybackSpeed())

        }

        // While playing, the seekbar advances from the state; in any other state it is set from
        // the position the state stores.
        if (state.state == PlaybackStateCompat.STATE_PLAYING) {
            binding.demandContentSeekBar.onStartProgress(state)
        } else {
            binding.demandContentSeekBar.onStopProgress(state)
        }
    }

    fun applyPlaybackSpeed(playbackSpeed: BasePlayer.PlaybackRate) {
        binding.playbackSpeedButton.text = playbackSpeed.displayName
        binding.demandContentSeekBar.setPlaybackSpeed(playbackSpeed)

        // Every call stores the speed, including calls from onPlaybackStateChanged, so the
        // preference always follows the last speed applied.
        sharedPrefsManager.setPlaybackSpeed(playbackSpeed)
    }

    override fun onCustomState() {
        // Asks for progress on the original mediaId and disables the transport controls until a
        // later updatePlayback enables them again.
        presenter.showProgress(mediaId)

        disableView(previousButton)
        disableView(playButton)
        disableView(nextButton)
        disableView(binding.jumpBackwardButton)
        disableView(binding.jumpForwardButton)
    }

    override fun onNextClicked() {
        activity?.also {
            MediaControllerCompat.getMediaController(it)?.apply {
                val actions = playbackState?.actions

                actions?.also {
                    val supportsPlay = isFlagSet(PlaybackStateCompat.ACTION_PLAY, it)
                    val supportsPause = isFlagSet(PlaybackStateCompat.ACTION_PAUSE, it)

                    // Play takes priority: when the session allows both play and pause, play is
                    // sent; pause is tried only when play is not allowed, and nothing is sent
                    // without a controller or actions.
                    if (supportsPlay) {
                        transportControls.play()
                    } else {
                        if (supportsPause) {
                            tryPause()
                        }
                    }
                }
            }
        }

        // The base handler runs in every case, after any command here has been sent.
        super.onNextClicked()
    }

    override fun onPlaybackChanged(position: Int) {
        activity?.also {
            // Progress is saved under the media id from the current metadata, not this fragment's
            // mediaId.
            MediaControllerCompat.getMediaController(it).metadata?.also { metadata ->
                val mediaId = metadata.getMediaId()

                mediaId?.also {
                    // The save runs on the IO dispatcher in the fragment's lifecycle scope, so it
                    // is cancelled along with that lifecycle.
                    lifecycleScope.launchWithLog(Dispatchers.IO) {
                        newPodcastRepository.updateClipProgressById(mediaId, position)
                    }
                }
            }
        }
    }

    override  fun startPlayback() {
        // The presenter gets the track only when a podcast is set and the base class reports that
        // playback is not inactive.
        podcast
                ?.takeUnless {
                    this.isPlaybackInactive()
                }
                ?.also {
                    presenter.showTrack(it)
                }
    }

    /** The presenter closes the player through the host's PlayerListener, as the other players do. */
    override fun closePlayer(clearQueue: Boolean) {
        listener?.get()?.closePlayer()
    }

    override fun onPlaybackFinished() {
        // Finished playback asks for progress on mediaId, the same call onCustomState makes.
        presenter.showProgress(mediaId)
    }

    private fun showDetailsOverlay() {
        // Track the screen view
        getAnalyticsManager().trackScreen(AppConstants.ScreenNames.SCREEN_REF.playerOverflowScreen)

        // Each tap builds a new overlay from the current source fields; it is added to the
        // container under a named back stack entry, so Back removes it.
        val detailsOverlayFragment = createDetailsFragment()

        childFragmentManager
            .beginTransaction()
            .remove(detailsOverlayFragment)
            .setCustomAnimations(
                R.anim.popup_window_enter,
                R.anim.popup_window_exit,
                R.anim.popup_window_enter,
                R.anim.popup_window_exit
            )
            .add(R.id.detail_overlay_container, detailsOverlayFragment)
            .addToBackStack("tag_details_overlay_fragment")
            .commit()
    }

    companion object {
        /**
         * Stores the values as arguments so they survive fragment recreation and are read back in
         * onCreate; station and podcast may be null.
         */
        fun newInstance(
            mediaId: Int,
            sourceId: Int,
            sourceType: Constants.SourceType,
            station: StationsPayload.Station?,
            podcast: Podcast?
        ): ClipPlayerFragment {
            return ClipPlayerFragment().apply {
                arguments = Bundle().apply {
                    putInt("media_id", mediaId)
                    putInt("source_id", sourceId)
                    putSerializable("source_type", sourceType)
                    putParcelable("station", station)
                    putParcelable("podcast", podcast)
                }
            }
        }
    }
}
