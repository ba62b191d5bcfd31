/*
 * Shows a full-screen details overlay for either a radio station or a podcast, drawn over a
 * blurred screenshot of the screen beneath it. newInstance packs the overlay type, ids and
 * optional station or podcast into arguments, and onAttach reads them back. onViewCreated then
 * either posts the object it was given into the view model's LiveData or asks the view model to
 * fetch it by id. The LiveData observers bind the title and logo and wire the buttons. Favorite
 * changes take a loop: the button posts an event on the shared RxEventBus, and this fragment's own
 * listener applies the change to the UI and the view model.
 */
package com.brirevio.fragment.views.detailsoverlay

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brirevio.R
import com.brirevio.registration.AccountRepository
import com.brirevio.base.BaseFragment
import com.brirevio.analytics.station.StationContactedEvent
import com.brirevio.home.model.StationSnapshot
import com.brirevio.api.model.Podcast
import com.brirevio.api.response.StationsPayload
import com.brirevio.databinding.FragmentDetailsOverlayBinding
import com.brirevio.di.ViewModelFactory
import com.brirevio.event.BaseEvent
import com.brirevio.event.CloseDetailsOverlayEvent
import com.brirevio.event.FavoriteStationEvent
import com.brirevio.event.IndexEvent
import com.brirevio.event.EventBus
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.navigation.PageNavigator
import com.brirevio.station.presenter.StationDetailsFragment
import com.brirevio.ui.authentication.AuthenticationActivity
import com.brirevio.ui.main.MainActivity
import com.brirevio.ui.player.interactive.InteractiveShareSheet
import com.brirevio.ui.podcast.details.PodcastDetailsFragment
import com.brirevio.util.AdManager
import com.brirevio.util.BlurUtils
import com.brirevio.util.BranchShareManager
import com.brirevio.util.Constants
import com.brirevio.util.AppConstants.OverlayType as DetailsOverlayType
import com.brirevio.util.CustomTabHelper
import com.brirevio.util.GlideImageLoader2
import com.brirevio.util.ToastUtils
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.util.extensions.takeBlurredScreenshot
import com.brirevio.viewmodel.DetailsOverlayViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import com.brirevio.util.AppConstants
import com.brirevio.util.AuthExtras
import com.brirevio.util.Result

class DetailsOverlayFragment : BaseFragment() {

    // MY STATE
    private lateinit var overlayType: DetailsOverlayType
    private var podcast: Podcast? = null
    private var station: StationsPayload.Station? = null
    /**
     * Holds -1 when no podcast id was given, which is newInstance's default; goToPodcastPage
     * checks for -1 and skips navigation.
     */
    private var podcastId: Int = -1
    /**
     * newInstance takes this from station?.id, so it is -1 when no station object was passed;
     * showStation sets it directly.
     */
    private var stationId: Int = -1
    /**
     * When false, setUpClickActions only dims shareShowButton to 0.7 alpha and attaches no
     * listener; showStation sets it true and showPodcast sets it false.
     */
    private var shouldShareStation = false

    /**
     * Holds the event-bus subscription made in onViewCreated, which is disposed in onDestroyView.
     */
    private val disposeBag = CompositeDisposable()

    private lateinit var binding: FragmentDetailsOverlayBinding
    @Inject
    lateinit var blurUtils: BlurUtils
    @Inject
    lateinit var adManager: AdManager
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var branchManager: BranchShareManager
    @Inject
    lateinit var sharedPrefsManager: AppPreferences
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var rxEventBus: EventBus
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created through the getDefaultViewModelProviderFactory override, so viewModelFactory must
     * already be injected before the first access.
     */
    private val viewModel: DetailsOverlayViewModel by viewModels()

    /*
     * STATE VARS
     */
    private val onEventReceivedListener: (BaseEvent) -> Unit = { baseEvent ->
        when (baseEvent) {
            is FavoriteStationEvent -> {
                if (baseEvent.stationId == this.station?.stationId) toggleFavorite(baseEvent.isFavorite)
            }
            is IndexEvent -> {
                if (baseEvent.index == this.station?.stationId) toggleFavorite(true)
            }
        }
    }

    /**
     * Strips dashes, parentheses and spaces, so "(555) 123-4567" becomes "5551234567" for the tel:
     * URI. Returns null when there is no station or no phone number, and the call button is then
     * hidden.
     */
    private fun getPhoneNumber(): String? {
        val phone = station?.phoneNumber ?: return null
        return phone
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .trim()
                .replace(" ", "")
    }

    /**
     * Normalizes the station's text number the same way, for example "555-0100" becomes "5550100"
     * for the smsto: URI. Returns null when there is no station or no text number.
     */
    private fun getSmsNumber(): String? {
        val text = station?.textNumber ?: return null
        return text
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .trim()
                .replace(" ", "")
    }

    /**
     * Returns whatever fragment the activity currently shows in fragment_container. The go-to
     * actions use it to avoid reopening the page that is already on screen.
     */
    private fun findCurrentFragment(): Fragment? {
        val supportFragmentManager = activity?.supportFragmentManager
        return supportFragmentManager?.findFragmentById(R.id.fragment_container)
    }

    override val layoutId: Int get() {
        return R.layout.fragment_details_overlay
    }

    /**
     * Arguments are read here, before onViewCreated switches on overlayType. The fragment must be
     * built through newInstance: without arguments the lateinit overlayType is never set, and the
     * when in onViewCreated throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            overlayType = it.getSerializable("overlay_type_key") as DetailsOverlayType
            podcastId = it.getInt("podcast_id_key")
            podcast = it.getParcelable("podcast_key")
            stationId = it.getInt("station_id_key")
            station = it.getParcelable("station_key")
            shouldShareStation = it.getBoolean("share_enabled_key")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Every bind and click-setup method reads this lateinit binding, so none of them may run
        // before onCreateView.
        binding = FragmentDetailsOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.decorView?.requestLayout()
        // The listener must be subscribed before any favorite button press, because the press only
        // posts to the bus and this subscription is what applies the result.
        disposeBag.add(rxEventBus.events.subscribe(onEventReceivedListener))
        // A null screenshot is allowed: setOverlayBackground then keeps the default background and
        // uses a more opaque tint.
        setOverlayBackground(takeBlurredScreenshot(blurUtils))
        PageNavigator.instance.selectPage(6)
        // Station types go through loadStationDetails and podcast types through setupPodcastView.
        // Any other type loads nothing, but the observers below are still registered.
        when (overlayType) {
            DetailsOverlayType.STATION_DETAILS_OVERLAY,
            DetailsOverlayType.STATION_PLAYER_DETAILS_OVERLAY -> {
                loadStationDetails()
            }
            DetailsOverlayType.PODCAST_DETAILS_OVERLAY,
            DetailsOverlayType.PODCAST_PLAYER_DETAILS_OVERLAY -> {
                setupPodcastView()
            }
            else -> {
            }
        }
        // The observers are registered after the values are posted. This still works because
        // postValue delivers on the main thread and LiveData hands its latest value to an observer
        // when that observer becomes active.
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposeBag.clear()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Passes the fragment's arguments to the factory, so the view model is built from the same
        // bundle that newInstance filled.
        return viewModelFactory.create(this, arguments)
    }

    /**
     * Reuses a live overlay for a different station in player mode. Clearing podcast makes
     * bindStationInfo bind the station only. The share text is reset here because setupPodcastView
     * may have switched it to the podcast wording.
     */
    fun showStation(station: StationsPayload.Station, stationId: Int) {
        shouldShareStation = true
        overlayType = DetailsOverlayType.STATION_PLAYER_DETAILS_OVERLAY
        podcast = null
        this.station = station
        this.stationId = stationId
        loadStationDetails()
        // Update share strings
        binding.shareStationTextView.text = context?.getString(R.string.share_station_link)
    }

    /**
     * Clearing station hides the call, text and newsletter buttons on the next setUpClickActions
     * and stops station analytics from being logged.
     */
    fun showPodcast(podcast: Podcast, podcastId: Int) {
        shouldShareStation = false
        overlayType = DetailsOverlayType.PODCAST_PLAYER_DETAILS_OVERLAY
        station = null
        this.podcast = podcast
        this.podcastId = podcastId
        setupPodcastView()
    }

    /**
     * SETUP FUNCTIONS (Before binding)
     */

    /**
     *   Sets up station details, from the given station or by station id
     */
    private fun loadStationDetails() {
        // A station that was passed in is posted as a success result without any fetch; otherwise
        // the view model loads it by stationId.
        station?.let {
            viewModel.stationDetails.postValue(Result.success(it))
        } ?: run {
            viewModel.getDetailedStation(stationId)
        }
    }

    /**
     *  Given podcast id sets up details
     */
    private fun setupPodcastView() {
        // Podcasts never show shareShowButton, and the setup here is the only place that hides it
        // for them.
        binding.shareStationTextView.text = context?.getString(R.string.share_podcast_link)
        binding.shareShowButton.visibility = View.GONE
        // The subscribed state is requested first. Details are posted or fetched by id, and
        // episodes are always fetched by podcastId, even when a podcast object was supplied.
        viewModel.updateSubscribedState(this.podcastId)
        podcast?.let {
            viewModel.podcastDetails.postValue(Result.success(it))
        } ?: run {
            viewModel.getDetailedPodcast(this.podcastId)
        }
        viewModel.getPodcastEpisodesById(this.podcastId)
    }
    
    /**
     * BIND & OBSERVE
     */

    /**
     * Handles station or podcast information type
     */
    private fun bindStationInfo() {
        // Both blocks can run. If station and podcast are both set, the station block runs last,
        // so its title, slogan and logo are the ones that stay.
        binding.apply {
            // Podcast
            podcast?.let {
                stationSubtitle.visibility = View.GONE
                stationTitle.text = it.title
                GlideImageLoader2.loadWithDefaultPlaceholder(context, stationLogo, it.image)
            }
            // Station
            station?.let {
                stationSubtitle.visibility = View.VISIBLE
                stationTitle.text = it.name
                stationSubtitle.text = it.slogan
                GlideImageLoader2.loadWithDefaultPlaceholder(context, stationLogo, it.getSquareLogoLarge())
            }
        }
    }

    private fun observeViewModel() {
        with (binding) {
            // The result's data replaces the station field and may be null. The favorite state is
            // read by the stationId field, not by the data's id. The ad and the stream-type check
            // run after setUpClickActions, so the stream-type check decides shareShowButton's
            // final visibility even in player overlays, where setUpClickActions had hidden it.
            viewModel.stationDetails.observe(viewLifecycleOwner, {

                station = it.getOrNull()
                bindStationInfo()
                setUpClickActions()

                updateFavoriteStatus(accountRepository.isFavorite(stationId))

                station?.let {
                    loadAd()
                    binding.shareShowButton.visibility = if (it.getStreamType() == null) View.GONE else View.VISIBLE
                }
            })
            viewModel.podcastDetails.observe(viewLifecycleOwner, {
                podcast = it.getOrNull()
                bindStationInfo()
                setUpClickActions()
            })
            // The button always reflects the state. The subscribe handling runs only when the
            // state asks for it. If the container already shows a PodcastDetailsFragment for the
            // same podcastId, that fragment handles the change instead, so the prompt or the
            // download cleanup happens in only one place.
            viewModel.subscribedState.observe(viewLifecycleOwner, { state ->
                val subscribed = state.isSubscribed
                val shouldFireSubscribeEvent = state.shouldFireSubscribeEvent()
                updateSubscribeButton(subscribed)
                if (shouldFireSubscribeEvent) {
                    val fragment = findCurrentFragment()
                    val podcastDetailsFragment = (fragment as? PodcastDetailsFragment)
                    // This podcast details fragment is the same podcast as this context.
                    if (podcastDetailsFragment != null && podcastDetailsFragment.podcastId == podcastId) {
                        podcastDetailsFragment.setSubscriptionState(subscribed)
                    } else {
                        handleSubscriptionUpdate(subscribed)
                    }
                }
            })
        }
    }

    /**
     * Loads ad banner for station
     */
    private fun loadAd() {
        this.station?.let {
            // The same location list is used both to pick the random ad and to load it into the
            // sponsor container.
            val locations = listOf("app", "stationdetail")
            val bannerAd = adManager.buildStationAdRequest(it, locations)
            adManager.showBanner(binding.morePageSponsorContainer, null, it.doubleclickBannertag, adManager.createBannerSize(), bannerAd, locations, false)
        }
    }

    private fun handleFirstSubscribe(showPrompt: Boolean) {
        // Acts only when stored subscriptions are non-empty and the prompt is enabled. The
        // first-time flag is cleared before the toast, so the toast appears once. The subscription
        // refresh runs every time these conditions hold.
        if (viewModel.podcastEpisodes.value?.getOrNull()?.isNotEmpty() == true) {
            if (showPrompt) {
                activity?.runOnUiThread {
                    if (sharedPrefsManager.isFirstSubscribedPodcast()) {
                        sharedPrefsManager.setFirstSubscribedPodcast(false)
                        ToastUtils.showToast(context, R.string.first_time_subscribe_toast, false)
                    }
                    viewModel.downloadEpisodes()
                }
            }
        }
    }

    /**
     * Podcast mode reuses the favorite icon and label views for subscribe and unsubscribe.
     */
    private fun updateSubscribeButton(subscribed: Boolean) {
        with(binding) {
            if (subscribed) {
                favoriteIcon.setImageResource(R.drawable.ic_podcast_subscribe_active)
                favoriteTextView.text = resources.getText(R.string.unsubscribe)
            } else {
                favoriteIcon.setImageResource(R.drawable.ic_podcast_subscribe_inactive)
                favoriteTextView.text = resources.getText(R.string.subscribe)
            }
        }
    }

    private fun updateFavoriteStatus(isFavorite: Boolean) {
        with(binding) {
            if (isFavorite) {
                favoriteIcon.setImageResource(R.drawable.ic_favorite_active)
                favoriteTextView.text =
                        resources.getText(R.string.remove_from_my_favorites)
            } else {
                favoriteIcon.setImageResource(R.drawable.ic_station_overflow_favorite_inactive)
                favoriteTextView.text = resources.getText(R.string.save_to_my_favorites)
            }
        }
    }

    /**
     * STATE HANDLERS
     */

    private fun handleSubscriptionUpdate(subscribed: Boolean) {
        // Subscribing may show the first-time prompt. Unsubscribing removes the podcast's
        // downloaded episodes through cleanup.
        if (subscribed) {
            handleFirstSubscribe(sharedPrefsManager.isEpisodeDownloadEnabled())
        } else {
            cleanup()
        }
    }

    /**
     * DATA HANDLERS
     */

    private fun cleanup() {
        // The view model deletes the episodes in the background and passes back their download
        // ids, and each id is removed from DownloadManager. If the fragment is no longer attached,
        // the context is null and nothing is removed.
        viewModel.deleteDownloadedEpisodes { ids ->
            context?.let { context ->
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                for (id in ids) {
                    downloadManager.remove(id)
                }
            }
        }
    }


    private fun setOverlayBackground(imageBitmap: Bitmap?) {
        with(binding) {
            imageBitmap?.let {
                stationDetailsOverlayLayout.background = BitmapDrawable(resources, it)
                // Uses a light 0.4 tint over the blurred screenshot, and a heavier 0.85 tint when
                // there is no screenshot to show through.
                stationDetailsOverlayColorFrame.alpha = 0.4f
            } ?: run {
                stationDetailsOverlayColorFrame.alpha = 0.85f
            }
        }
    }

    /*
     * CLICK ACTIONS SETUP
     */

    private fun setUpClickActions() {
        with (binding) {
            // In player overlays the go-to and share-show buttons are hidden. In plain details
            // overlays, both the go-to button and the logo open the full station or podcast page.
            when (overlayType) {
                DetailsOverlayType.STATION_PLAYER_DETAILS_OVERLAY,
                DetailsOverlayType.PODCAST_PLAYER_DETAILS_OVERLAY -> {
                    goToButton.visibility = View.GONE
                    shareShowButton.visibility = View.GONE
                }
                DetailsOverlayType.STATION_DETAILS_OVERLAY -> {
                    goToButton.setOnClickListener { goToStationPage() }
                    stationLogo.setOnClickListener { goToStationPage() }
                    goToIcon.setImageResource(R.drawable.ic_go_to_station)
                    goToTextView.text = resources.getString(R.string.go_to_station)
                }
                DetailsOverlayType.PODCAST_DETAILS_OVERLAY -> {
                    goToButton.setOnClickListener { goToPodcastPage() }
                    stationLogo.setOnClickListener { goToPodcastPage() }
                    goToIcon.setImageResource(R.drawable.ic_go_to_podcast)
                    goToTextView.text = resources.getString(R.string.go_to_podcast)
                }
                else -> {
                }
            }
            stationDetailsOverlayCloseButton.setOnClickListener { popOverlayFragments() }

            val phoneNumber = getPhoneNumber()
            val smsNumber = getSmsNumber()
            // Each contact button is shown only when the station supplies its value, so all three
            // are hidden in podcast mode, where station is null.
            val subscribeToNewsletterUrl = station?.newsletterSignup

            if (phoneNumber != null) {
                callButton.setOnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phoneNumber")
                    context?.let {
                        // Checking resolveActivity avoids an ActivityNotFoundException when no app
                        // can dial. The analytics event is still logged either way.
                        if (intent.resolveActivity(it.packageManager) != null) {
                            startActivity(intent)
                        }
                    }
                    station?.let {
                        logAnalytics(it, "Call")
                    }
                }
                callButton.visibility = View.VISIBLE
            } else {
                callButton.visibility = View.GONE
            }

            if (smsNumber != null) {
                sendTextToStationButton.setOnClickListener {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("smsto:$smsNumber")
                    context?.let {
                        if (intent.resolveActivity(it.packageManager) != null) {
                            startActivity(intent)
                        }
                    }
                    station?.let {
                        logAnalytics(it, "Text")
                    }
                }
                sendTextToStationButton.visibility = View.VISIBLE
            } else {
                sendTextToStationButton.visibility = View.GONE
            }

            if (subscribeToNewsletterUrl != null) {
                subscribeNewsletterButton.setOnClickListener {
                    CustomTabHelper.openCustomTab(context, subscribeToNewsletterUrl, null, null)
                    station?.let {
                        logAnalytics(it, "Newsletter")
                    }
                }
                subscribeNewsletterButton.visibility = View.VISIBLE
            } else {
                subscribeNewsletterButton.visibility = View.GONE
            }

            // favorite station / subscribe to podcast
            favoriteButton.setOnClickListener {
                // For a logged-in user, the press posts the inverse of the stored favorite state;
                // onEventReceivedListener then updates the UI and the view model. A guest is sent
                // to AuthenticationActivity instead, and a successful login result comes back
                // through onActivityResult. Podcasts subscribe through the view model, and the
                // result arrives through the subscribed-state observer.
                when (overlayType) {
                    DetailsOverlayType.STATION_DETAILS_OVERLAY,
                    DetailsOverlayType.STATION_PLAYER_DETAILS_OVERLAY -> {
                        if (accountRepository.isLoggedIn()) {
                            station?.stationId?.let {
                                val isFavorite = !accountRepository.isFavorite(it)
                                rxEventBus.post(FavoriteStationEvent(it, isFavorite))
                            }
                        } else {
                            station?.let { s ->
                                activity?.let {
                                    AuthenticationActivity.Companion.startFromStationForResult(it, s, false)
                                }
                            }
                        }
                    }
                    DetailsOverlayType.PODCAST_DETAILS_OVERLAY,
                    DetailsOverlayType.PODCAST_PLAYER_DETAILS_OVERLAY -> {
                        viewModel.onSubscribeAction(podcastId)
                    }
                    else -> {}
                }
            }
            shareStationButton.setOnClickListener {
                activity?.let { nonNullActivity ->
                    nonNullActivity.lifecycleScope.launchWithLog {
                        station?.stationId?.let { id ->
                            branchManager.shareStation(nonNullActivity, id, detailLoadingSpinner)
                        }
                        podcast?.id?.let { id ->
                            branchManager.sharePodcast(nonNullActivity, id, detailLoadingSpinner)
                        }
                    }
                }
            }
            if (shouldShareStation) {
                shareShowButton.setOnClickListener {
                    activity?.let {
                        InteractiveShareSheet.newInstance().show(it.supportFragmentManager, InteractiveShareSheet::class.java.simpleName)
                    }
                }
            } else {
                shareShowButton.alpha = 0.7f
            }
        }
    }

    private fun popOverlayFragments() {
        // If the activity's main overlay container holds a fragment, the overlay was added at
        // activity level and the activity back stack is popped. The return inside let skips the
        // second pop. Otherwise the overlay lives inside a tab, and the parent fragment's child
        // back stack is popped.
        if (activity?.supportFragmentManager?.findFragmentById(R.id.main_details_overlay_container) != null) {
            activity?.supportFragmentManager?.let {
                // Dismiss from root
                it.popBackStack()
                return
            }
        }
        // Dismiss from tab
        parentFragment?.childFragmentManager?.popBackStack()
    }

    private fun goToPodcastPage() {
        // Closes the overlay first. It then opens the podcast page only when podcastId is set and
        // the container is not already showing that same podcast.
        closeAndNotify()
        if (podcastId != -1) {
            val fragment = findCurrentFragment()
            // If not current podcast details fragment..
            if (fragment !is PodcastDetailsFragment || fragment.podcastId != podcastId) {
                router.showPodcastDetails(activity, podcastId, "overflowpage")
            }
        }
    }

    private fun goToStationPage() {
        // Opens the station page only when there is a station id and the container is not already
        // showing that station's details.
        closeAndNotify()
        station?.stationId?.let { id ->
            val fragment = findCurrentFragment()
            // If not current station details fragment..
            if (fragment !is StationDetailsFragment || fragment.position != id) {
                router.showArticlePage(activity, id, "overflowpage")
            }
        }
    }

    private fun closeAndNotify() {
        popOverlayFragments()
        (activity as? MainActivity)?.hideDetailsOverlay()
        // Lets other bus subscribers know the overlay has closed, in addition to the direct
        // hideDetailsOverlay call.
        rxEventBus.post(CloseDetailsOverlayEvent())
    }

    /**
     * Updates the UI at once, but calls the view model only when the requested state differs from
     * the repository's. For example, with a stored value of false, a request for true calls
     * toggleFavoriteStation(station, true), while a second request for true makes no call. With no
     * station, nothing changes.
     */
    private fun toggleFavorite(favorite: Boolean) {
        val id = this.station?.stationId ?: return

        updateFavoriteStatus(favorite)

        if (favorite != accountRepository.isFavorite(id)) {
            viewModel.toggleFavoriteStation(this.station!!, favorite)
        }
    }

    /**
     * ANALYTICS
     */
    private fun logAnalytics(station: StationsPayload.Station, source: String) {
        // The source is "Call", "Text" or "Newsletter", depending on the button pressed.
        analyticsManager.trackEvent( StationContactedEvent(station, source) )
    }

    /*
     * Activity results
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Accepts only a successful login result that carries a station snapshot. A snapshot id of
        // -1 counts as no station; any other id is posted as a LoginFavoriteEvent, which the
        // listener turns into a favorite for the matching station.
        if (requestCode == AuthExtras.stationRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val station = data.getParcelableExtra<StationSnapshot>(AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationIntentModelKey)
            station?.let {
                val stationId = if (it.id == -1) null else it.id
                stationId?.let {
                    rxEventBus.post(IndexEvent(it))
                }
            }
        }
    }

    companion object {
        /**
         * station_id_key comes from the station object, so passing only a podcast or a type leaves
         * the station id at -1; podcastId also defaults to -1.
         */
        fun newInstance(
                overlayType: DetailsOverlayType,
                podcastId: Int = -1,
                station: StationsPayload.Station? = null,
                podcast: Podcast? = null,
                shareEnabled: Boolean = false
        ): DetailsOverlayFragment {
            val fragment = DetailsOverlayFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("overlay_type_key", overlayType)
                putInt("podcast_id_key", podcastId)
                putParcelable("podcast_key", podcast)
                putParcelable("station_key", station)
                putInt("station_id_key", station?.stationId ?: -1)
                putBoolean("share_enabled_key", shareEnabled)
            }
            return fragment
        }
    }
}
