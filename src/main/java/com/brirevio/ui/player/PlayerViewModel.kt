/*
 * Drives the bottom-sheet audio player from media-session callbacks and user taps: metadata and
 * playback-state updates come in, the screen state is updated, and events fire for the views to
 * observe. Incoming metadata is routed by audio type into four player modes (live, clip, exclusive
 * and interactive), and the matching child-fragment event fires on each mode change. In
 * interactive mode it loads the day's schedules as sorted cards, selects the card for the current
 * show and sends card taps to a weakly held click listener. Ad metadata locks the player and swaps
 * the control, banner and IMA views. Ad callbacks run on a private handler thread, and UI work
 * returns to the main dispatcher. All bindable state sits in PlayerState and InteractiveCardModel,
 * whose every change also fires bindingChangedEvent.
 */
package com.brirevio.ui.player

import android.app.Application
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brirevio.R
import com.brirevio.repository.StationRepository
import com.brirevio.google.ima.GoogleIMAAdManager
import com.brirevio.manager.MediaRouteManager
import com.brirevio.manager.RemoteDataSource
import com.brirevio.model.ShowInfo
import com.brirevio.model.AppLogging
import com.brirevio.api.response.StationsPayload
import com.brirevio.playerComponents.AudioTypes.AudioType
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.repository.room.entity.ScheduleEntity
import com.brirevio.ui.player.clippresenter.ClipPlayerFragment as ClipPlayerChildFragment
import com.brirevio.ui.player.exclusive.ExclusivePlayerFragment as ExclusivePlayerChildFragment
import com.brirevio.ui.player.interactive.InteractivePlayerFragment as InteractiveChildFragment
import com.brirevio.ui.player.interactive.InteractivePlayerClickData
import com.brirevio.ui.player.interactive.InteractivePlayerViewModel
import com.brirevio.ui.player.fragment.PlayerFragment as LivePlayerChildFragment
import com.brirevio.ui.player.shared.BasePlayerViewModel
import com.brirevio.ui.shared.events.SingleLiveEvent
import com.brirevio.ui.views.ScheduleState
import com.brirevio.util.extensions.*
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class PlayerViewModel(app:Application) : BasePlayerViewModel(app) {
    /**
     * Held weakly so the view model never keeps the listener alive; every use goes through get(),
     * and nothing happens once the listener has been collected.
     */
    private var interactiveListener: WeakReference<InteractivePlayerViewModel.InteractiveClickListener>? = null
    /**
     * The last playback state received, kept so onPlaybackStateChanged can tell a repeated state
     * from a real transition and onNetworkChanged can check whether audio was playing.
     */
    private var playbackState: PlaybackStateCompat? = null
    private var metadata: MediaMetadataCompat? = null
    /**
     * The card shown as selected; setActiveCard is the only place that changes it, so its
     * background and this reference stay in step.
     */
    private var currentCard:InteractiveCardModel? = null
    /**
     * The station for the current stream, filled asynchronously by fetchStation; until then
     * onInfoClick does nothing.
     */
    private var interactiveItem: StationsPayload.Station ?= null
    /**
     * Set only while an IMA ad is on screen; a pause or stop then leaves the interactive state
     * alone.
     */
    private var adShowing:Boolean = false
    /**
     * Tracks whether the player sheet is open; while it is false, error titles wait in
     * pendingTitle.
     */
    private var expanded: Boolean = false
    /**
     * An error title that arrived while the sheet was closed; applyPendingTitle shows it on the
     * next expand and clears it.
     */
    private var pendingTitle:String ?= null
    private var pausedForAd:Boolean = false
    /**
     * Parent of both scopes, so the single cancel in onCleared stops main and background work
     * together.
     */
    private val job = Job()
    private val mainScope = CoroutineScope(Dispatchers.Main + job)
    private val defaultScope = CoroutineScope(Dispatchers.Default + job)
    
    val initEvent = SingleLiveEvent<Void>()
    val collapseEvent = SingleLiveEvent<Void>()
    
    val sliderOffset = MutableLiveData<Float>()
    val playState = MutableLiveData<Int>()
    val isPlaying = MutableLiveData<Boolean>()
    val selectedCardIndex = MutableLiveData<Int>()
    val cardIndex = MutableLiveData<Int>()
    val guideVisibility = MutableLiveData<Int>()
    val hintVisibility = MutableLiveData<Int>()
    val bottomVisibility = MutableLiveData<Int>()
    val subtitleVisibility = MutableLiveData<Int>()
    val expandState = MutableLiveData<Int>()
    
    val sheetState = MutableLiveData<Pair<StationsPayload.Station, Boolean>>()
    
    val titleText = MutableLiveData<String>()
    
    val bindingChangedEvent = SingleLiveEvent<Void>()
    val dismissEvent = SingleLiveEvent<Void>()
    val stationChangedEvent = SingleLiveEvent<Void>()
    val adEvent = SingleLiveEvent<Void>()
    val toggleOnEvent = SingleLiveEvent<Void>()
    val toggleOffEvent = SingleLiveEvent<Void>()
    val shareEnabled = MutableLiveData<Boolean>(true)
    val exclusiveFragment = SingleLiveEvent<String>()
    val clipFragment = SingleLiveEvent<String>()
    val liveFragment = SingleLiveEvent<String>()
    val interactiveFragment = SingleLiveEvent<String>()
    val shareTextEvent = SingleLiveEvent<String>()
    /** Fired when another station starts playing; the player screen then handles it as back. */
    val closeEvent = SingleLiveEvent<Void>()
    /** Whether the current show is live, from the same metadata check that enables sharing. */
    val liveState = MutableLiveData<Boolean>()
    val sourceId = MutableLiveData<Int>()
    
    val playerState:PlayerState = PlayerState(WeakReference(this), app)
    /**
     * An AudioType ordinal, or -1 before any player mode has been shown; the show*Player methods
     * compare against it to decide whether a fragment event must fire.
     */
    private var currentAudioType = -1
    private var podcastSourceId: Int = -1
    
    /**
     * At full slide the artwork scales to 1 - 0.44 = 0.56 of its size.
     */
    private val scaleFactor = 0.44f
    /**
     * Station id of the interactive stream, or -1 when none is known; it is the fallback when
     * metadata carries no id.
     */
    var activeId = -1
    
    /**
     * A dedicated looper thread for the ad runnables, started as soon as it is created and stopped
     * in onCleared.
     */
    private val adTimerThread = HandlerThread("ad_timer", Thread.NORM_PRIORITY).apply {
        start()
    }
    
    private val adHandler = Handler(adTimerThread.looper)
    
    private val playStateValue: Int?
        get() = playState.value
    
    init {
        playState.setValue(BottomSheetBehavior.STATE_COLLAPSED)
        isPlaying.setValue(false)
    }
    
    /**
     * Runs on the ad thread: it locks the player and notifies the listener there, then passes the
     * "INTERACTIVE_AD_STARTED" string to the media controller from the main dispatcher.
     */
    private val onAdStartedRunnable = Runnable {
        onAdStarted()
        mainScope.launchWithLog {
            getMediaController()?.sendCustomAction("INTERACTIVE_AD_STARTED", null)
        }
    }
    
    /**
     * Posted when interactive metadata reports a finished ad; it only passes
     * "INTERACTIVE_AD_COMPLETED" to the media controller on the main dispatcher.
     */
    private val onAdFinishedRunnable = Runnable {
        mainScope.launchWithLog {
            getMediaController()?.sendCustomAction("INTERACTIVE_AD_COMPLETED", null)
        }
    }
    
    /**
     * Builds one card per schedule entry that has both dates, sorts the cards by start time, sets
     * focusable and playAllowed, and publishes the list on the main thread. It runs inside
     * loadCardModels, so it may run off the main thread.
     */
    private fun parseSchedulesIntoCardModels(data:List<ScheduleEntity>,
                                             showDrawable:Drawable?, iconDrawable:Drawable,
                                             pauseIcon:Drawable, stopIcon:Drawable) : MutableList<InteractiveCardModel> {
        // One formatter is shared by every entry; parseCardDates switches it to UTC before each
        // parse and back to local time afterwards.
        val sd = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        var playerShow = false
        
        val cardModelList:MutableList<InteractiveCardModel> = ArrayList(data.size)
        val defaultBg = getDefaultCardBackground()
        
        val playBtn = getApplication<Application>().getDrawable(R.drawable.ic_rewind_card_play_selector)
        // Every card is judged against this single instant, so all entries in a batch agree on
        // what is past, live and future.
        val currentDate = withNoSeconds(Date())
        
        sd.timeZone = TimeZone.getTimeZone("UTC")
        
        // Without the play drawable no card is built, and an empty list is published and returned.
        if(playBtn != null) {
            var previous:ScheduleEntity? = null
            for(show in data) {
                val model:InteractiveCardModel ?= buildCardModel(show,
                    previous,
                    showDrawable,
                    defaultBg,
                    iconDrawable,
                    playBtn,
                    pauseIcon,
                    stopIcon,
                    sd,
                    currentDate
                )
                if(model != null) {
                    cardModelList.add(model)
                }
                previous = show
            }
        }
        
        // Sorting must come first, because the focusable pass below depends on card order.
        Collections.sort(cardModelList) { first, second -> first.compareTo(second) }
        // focusable becomes true for every card after the first replayable one. For cards A
        // (live-only), B (replayable) and C, A and B get false and C gets true.
        for(card in cardModelList) {
            card.focusable = playerShow
            if(card.replayable) {
                playerShow = true
            }
            updateCardTimeState(card, currentDate)
        }
        
        // The list is assigned on the main thread and only when it differs, so an identical reload
        // does not rebind the cards; the current show is then found again from the latest
        // metadata.
        mainScope.launchWithLog {
            if(playerState.cards != cardModelList) {
                playerState.cards = cardModelList
                metadata?.let { findCurrentShow(it, cardModelList) }
            }
        }
        return cardModelList
    }
    
    private fun getDefaultCardBackground() : Drawable? {
        return getApplication<Application>().getDrawable(R.drawable.interactive_card_background_default)
    }
    
    /**
     * Refreshes the button drawables on existing cards. A null drawable keeps the card's old one.
     */
    private fun applyCardDrawables(cards: List<InteractiveCardModel>,
                                    background: Drawable?, icon: Drawable?, pause: Drawable?, stop: Drawable?) {
        for(card in cards) {
            if(icon != null) {
                card.playButton = icon
            }
            
            if(pause != null) {
                card.pauseButton = pause
            }
            
            if(stop != null) {
                card.stopButton = stop
            }
            
            // Playable cards get the given background. Others keep their background and have their
            // play button set to the rewind play selector again.
            if (card.playAllowed) {
                card.icon = background
            } else {
                val noShow = getApplication<Application>().getDrawable(R.drawable.ic_rewind_card_play_selector)
                if(noShow != null) {
                    card.playButton = noShow
                }
            }
        }
    }
    
    /**
     * Returns null when either date cannot be derived, so that entry gets no card. previous is the
     * entry just before this one in the schedule list and is used only to work out playerShow.
     */
    private fun buildCardModel(current:ScheduleEntity,
                               previous:ScheduleEntity?,
                               showDrawable:Drawable?,
                               bgDrawable:Drawable?,
                               iconDrawable:Drawable,
                               playBtn:Drawable,
                               pauseIcon:Drawable,
                               stopIcon:Drawable,
                               sd:SimpleDateFormat,
                               currentDate:Date) : InteractiveCardModel? {
        // Populate the Date fields used to find the "NOW" card
        parseCardDates(current, sd)
        
        val startTime = current.startDate
        val endTime = current.endDate
        // True when now falls inside the previous entry's window, so this card is the next show
        // after the live one and later reports ScheduleState.NEXT. The first entry never
        // qualifies.
        val playerShow = if(previous != null) {
            val preStartTime = previous.startDate
            val preEndTime = previous.endDate
            preStartTime != null && preEndTime != null &&
                    currentDate.compareTo(preStartTime) >= 0 && currentDate.compareTo(preEndTime) <= 0
        } else {
            false
        }
        
        // parseCardDates always assigns both dates, so this mainly matters when that assignment
        // has not run.
        if(startTime != null && endTime != null) {
            val isFuture: Boolean = startTime.compareTo(currentDate) > 0
            val isReplayable = current.isReplayable
            val background: Drawable?
            val icon: Drawable
            // Unplayable cards use the default background and the plain play button; playable ones
            // use the show background and icon passed in.
            if (!isCardPlayable(isReplayable, isFuture, startTime, endTime, currentDate)) {
                background = bgDrawable
                icon = playBtn
            } else {
                background = showDrawable
                icon = iconDrawable
            }
            // Order matters here. The time text becomes onAirDescription, the short start time
            // becomes timePeriod, isSameShow becomes enabled, playerShow becomes upcoming,
            // isFuture becomes highlighted and recordId becomes the card's sourceId.
            return createCardModel(
                current.name ?: "",
                current.imageUrl ?: "",
                buildTimeText(
                    startTime,
                    endTime,
                    currentDate,
                    playerShow,
                    isReplayable == true
                ),
                formatCardTime(startTime),
                isSameShow(current),
                playerShow,
                background,
                icon,
                pauseIcon,
                stopIcon,
                startTime,
                endTime,
                current.sourceIndex.toLong(),
                current.isReplayable == true,
                isFuture,
                current.recordId?.toInt() ?: -1
            )
        }
        return null
    }
    
    /**
     * With no active card the left side is null, so an entry without a recordId also counts as the
     * same show.
     */
    private fun isSameShow(current:ScheduleEntity) : Boolean {
        return (currentCard?.segmentId) == (current.recordId)
    }
    
    /**
     * && binds tighter than ||, so this reads as (replayable or now inside the window) and not in
     * the future. A replayable show from this morning is playable; one starting in an hour is not.
     */
    private fun isCardPlayable(isReplayable:Boolean?, isFuture:Boolean, startTime:Date, endTime:Date, currentDate:Date) :Boolean {
        return (isReplayable == true || currentDate.compareTo(startTime) >= 0 &&
                currentDate.compareTo(endTime) <= 0) && !isFuture
    }
    
    /**
     * highlighted was built from isFuture, so it serves as the future flag here; once
     * applyDefaultCardState clears it, a started card counts as not future.
     */
    private fun updateCardTimeState(card:InteractiveCardModel, currentTime:Date) {
        card.playAllowed = isCardPlayable(card.replayable, card.highlighted, card.startTime, card.endTime, currentTime)
    }
    
    private fun createCardModel(topTitle:String, showImage:String, bottomTitle:String, timePeriod:String,
                                isCurrent:Boolean, playerShow:Boolean,
                                showDrawable:Drawable?, playButton:Drawable, pauseButton:Drawable,
                                stopButton:Drawable, startTime:Date, endTime:Date, segmentId:Long?,
                                isReplayable:Boolean, isFuture:Boolean, recordId:Int) :InteractiveCardModel {
        return InteractiveCardModel(getApplication<Application>(), topTitle,
            showImage, bottomTitle, timePeriod, isCurrent, playerShow,
            showDrawable, playButton, pauseButton, stopButton, startTime, endTime, segmentId,
            isReplayable, isFuture, recordId)
    }
    
    /**
     * Parses the UTC start and end text and stores them on the entry. SimpleDateFormat.parse
     * throws on text it cannot read.
     */
    private fun parseCardDates(current: ScheduleEntity, sd: SimpleDateFormat) {
        sd.timeZone = TimeZone.getTimeZone("UTC")
        val stamp = current.startTime?.let {sd.parse(it)}
        val endStamp = current.endTime?.let {sd.parse(it)}
        val cal = Calendar.getInstance()
        
        // Sets the formatter back to the device zone after parsing; parse results are absolute
        // instants, so the stored dates do not change.
        sd.timeZone = cal.timeZone
        val st: Long
        val et: Long
        // The calendar starts at the current time. A missing start leaves the start at now, and a
        // missing end copies whatever the start resolved to.
        if (stamp != null) {
            cal.time = stamp
        }
        st = cal.timeInMillis
        if (endStamp != null) {
            cal.time = endStamp
        }
        et = cal.timeInMillis
        current.startDate = Date(st)
        current.endDate = Date(et)
    }
    
    /**
     * Picks a resource format from where now lies relative to the show's window. The future and
     * past formats get a second line with the live-only text unless the show is replayable.
     */
    private fun buildTimeText(st:Date, et:Date, currentDate:Date, playerShow:Boolean, isReplayable:Boolean)
            : String {
        val cal = Calendar.getInstance()
        val tz = cal.timeZone
        val startFormatter = SimpleDateFormat("h:mma", Locale.US)
        val formatString: String
        // Example: a 3pm to 4pm show seen at 1pm gets the future format with "3:00pm" and
        // "4:00pm".
        if(st.compareTo(currentDate) > 0) {
            formatString = getFutureFormat() +
                    if(isReplayable) "" else "\n" + getLiveText()
        } else if(currentDate.compareTo(st) >= 0 && currentDate.compareTo(et) <= 0) {
            formatString = getNowFormat()
        } else if(et.compareTo(currentDate) >= 0 && st.compareTo(currentDate) >= 0) {
            formatString = getPastFormat()
        } else {
            // Shows that have already ended land here.
            formatString = getPastFormat() +
                    if(isReplayable) "" else "\n" + getLiveText()
        }
        
        // Convert times to the local time zone
        startFormatter.timeZone = tz
        
        // The now format takes three arguments: the on-air label for replayable shows or the
        // live-only label otherwise, then the start and end times. The other formats take only the
        // two times.
        return if(formatString == getNowFormat()) {
            String.format(formatString,
                          if (isReplayable) getOnAirText() else getLiveText(),
                    startFormatter.format(st).toLowerCase(),
                    startFormatter.format(et).toLowerCase())
        }
        else {
            String.format(formatString,
                startFormatter.format(st).toLowerCase(),
                startFormatter.format(et).toLowerCase())
        }
    }
    
    /**
     * Formats one start time in local time with "h:mma" and lowercases it, so 3:05PM becomes
     * "3:05pm", then puts it into the card time resource.
     */
    private fun formatCardTime(time:Date) : String {
        val cal = Calendar.getInstance()
        val tz = cal.timeZone
        val startFormatter = SimpleDateFormat("h:mma", Locale.US)
        val formatString = getCardTimeFormat()
        
        // Convert times to the local time zone
        startFormatter.timeZone = tz
        return String.format(formatString,
                             startFormatter.format(time).toLowerCase())
    }
    
    /**
     * Called after an ad ends, so replayable cards that have already started can be played again.
     */
    private fun updatePastCards() {
        val currentTime = Date()
        
        for (card in playerState.cards) {
            // Cards are sorted by start time, so stop at the first one that has not started yet
            if (card.startTime.compareTo(currentTime) > 0) {
                break
            }
            
            if (card.replayable) {
                card.playAllowed = true
            }
        }
    }
    
    /**
     * Progress 1 on every card; called when the card sheet expands.
     */
    private fun resetCardProgress() {
        for (card in playerState.cards) {
            card.progress = 1f
        }
    }
    
    /**
     * Shows three placeholders while real schedules load. isShowingDummyCards finds them by their
     * loading text, and that forces the next interactive update to reload as a new station.
     */
    private fun showDummyCards() {
        val cards = ArrayList<InteractiveCardModel>(3)
        val cardImgBg = getApplication<Application>().getDrawable(R.drawable.interactive_card_background_default)
        val showIcon = getApplication<Application>().getDrawable(R.drawable.ic_play_selector)
        val loadingText = getApplication<Application>().getString(R.string.dummy_card_loading_text)
        for(i in 0 until 3) {
            if (showIcon != null) {
                val card = createCardModel(
                    loadingText, "", loadingText, loadingText, false, false,
                    cardImgBg, showIcon, showIcon, showIcon,
                    Date(), Date(), null, true, false, -1
                )
                
                // Only the first placeholder keeps full progress; the other two start at zero.
                if (i > 0) {
                    card.progress = 0f
                }
                
                cards.add(card)
            }
        }
        
        playerState.cards = cards
        // Points the selection at index 1, the middle placeholder.
        selectedCardIndex.setValue(1)
    }
    
    /**
     * Acts only on the EXPANDED and COLLAPSED ordinals; dragging and settling states leave
     * expanded unchanged.
     */
    fun onSheetStateChanged(state:Int?) {
        when(state) {
            com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED.ordinal -> onSheetExpanded()
            com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED.ordinal -> onSheetCollapsed()
            else -> {}
        }
    }
    
    fun onSheetCollapsed() {
        expanded = false
    }
    
    /**
     * Opening the player puts the inner card sheet back to collapsed and fires collapseEvent
     * before any deferred error title is applied.
     */
    fun onSheetExpanded() {
        playerState.bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
        collapseEvent.call()
        expanded = true
        applyPendingTitle()
    }
    
    /**
     * Decides which control set to show from ad markers in the metadata and extras. The checks run
     * in order and the first match returns: IMA ad on screen, station ad track, no ad at all, and
     * otherwise a cue-point or companion ad. onMetadataChanged passes an empty Bundle;
     * handleAdIntent passes real intent extras.
     */
    private fun handleMetadataBundle(extras: Bundle, currentItem:MediaMetadataCompat) : Boolean {
        val iconUri = getIconUri(currentItem)
        val artworkUri = getArtworkUri(currentItem)
        val displayTitle = getTrackTitle(currentItem)
        val stationAdUrl = getStationAdUrlFromBundle(extras)
        val adCueType = getAdBundleCueType(extras)
        val isInteractiveAd = isInteractiveAd(currentItem)
        // Counts only when the metadata marks an interactive ad and the IMA manager reports its ad
        // as displayed.
        val isImaPlaying = isInteractiveAd &&
                GoogleIMAAdManager.getInstance(getApplication<Application>()).isAdDisplayed()
        val hasStationAd = hasStationAd(currentItem)
        val adClosed = isInteractiveAdClosed(currentItem)
        val adFinished = isInteractiveAdFinished(currentItem)
        
        // Show ad controls instead of live controls if current item metadata is for an IMA ad
        if (isImaPlaying) {
            // IMA mode hides the live controls, banner and companion view and shows only the IMA
            // view, keeping the extras as the ad bundle.
            adShowing = true
            playerState.apply {
                primaryText = getDisplayTitle(currentItem)
                secondaryText = getSubtitle(currentItem)
                controlsVisibility = View.INVISIBLE
                bannerVisibility = View.INVISIBLE
                adVisibility = View.INVISIBLE
                imaAdVisibility = View.VISIBLE
                extras.getString("url")?.let { clickThroughUrl = it }
                adBundle = extras
            }
            // The start callback runs on the ad thread, not the caller's thread.
            adHandler.post(onAdStartedRunnable)
            return true
        }
        
        // A title ending in "ETM" (any case) that carries a station ad URL clears both text lines.
        // A blank URL brings back the artwork and normal controls; any other URL hides controls
        // and banner and becomes the click-through.
        if (displayTitle.endsWith("ETM", ignoreCase = true) && stationAdUrl != null) {
            playerState.apply {
                this.secondaryText = ""
                this.primaryText = ""
                if (stationAdUrl.trim().isEmpty()) {
                    artworkUrl = getArtworkFallback(artworkUri, iconUri)
                } else {
                    controlsVisibility = View.INVISIBLE
                    bannerVisibility = View.INVISIBLE
                    clickThroughUrl = stationAdUrl
                }
            }
            return true
        }
        
        // This branch is taken when none of the ad markers is present: the ad's closed and
        // finished flags are acted on, then the normal controls are shown.
        if (adCueType != "ad" && stationAdUrl.isNullOrEmpty() && !hasStationAd) {
            if (!hasStationAd) {
                // Closing only unlocks the interactive state; finishing also posts the completed
                // callback to the ad thread.
                if (adClosed) {
                    resetInteractiveState()
                } else if (adFinished) {
                    resetInteractiveState()
                    adHandler.post(onAdFinishedRunnable)
                }
                resetPlayerControls()
                return true
            }
            return false
        }
        
        // Everything left is a plain ad. With a station URL a clickable banner is shown; without
        // one the companion ad view is shown with the extras.
        adShowing = false
        playerState.apply {
            if (!stationAdUrl.isNullOrEmpty()) {
                controlsVisibility = View.INVISIBLE
                adVisibility = View.INVISIBLE
                bannerVisibility = View.VISIBLE
                imaAdVisibility = View.INVISIBLE
                clickThroughUrl = stationAdUrl
            } else {
                controlsVisibility = View.VISIBLE
                bannerVisibility = View.INVISIBLE
                adVisibility = View.VISIBLE
                imaAdVisibility = View.INVISIBLE
                adBundle = extras
            }
        }
        // Locking hides the sheet toggle through getSheetVisible until resetInteractiveState
        // unlocks it.
        playerState.locked = true
        playerState.primaryText = getApplication<Application>().getString(R.string.player_advertisement_title)
        onAdStarted()
        return true
    }
    
    private fun resetPlayerControls() {
        playerState.apply {
            adVisibility = View.INVISIBLE
            imaAdVisibility = View.INVISIBLE
            bannerVisibility = View.INVISIBLE
            controlsVisibility = View.VISIBLE
        }
    }
    
    /**
     * Acts only on an explicit false while playback is in the playing state; an unknown (null)
     * connection state is ignored.
     */
    override fun onNetworkChanged(isConnected:Boolean?) {
        super.onNetworkChanged(isConnected)
        if(isConnected == false && playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
            pausedForAd = true
            onConnectionLost()
        }
    }
    
    /**
     * Applies the click-through url of the current item when it carries one
     * @param view
     */
    fun onClickThrough(view: View) {
        val item = metadata
        val clickUrl:String ?= item?.getString("CLICK_THROUGH_URL")
        // The URL is applied only when metadata exists, the item is marked as having a
        // click-through, and its "CLICK_THROUGH_URL" text is not empty.
        if(item != null && hasClickThrough(item) && !clickUrl.isNullOrEmpty()) {
            playerState.clickThroughUrl = clickUrl
        }
    }
    
    /**
     * This callback fires whenever play/pause is tapped in the IMA web view
     * @param isOn
     */
    fun dispatchToggle(isOn:Boolean) {
        (if(isOn) toggleOnEvent else toggleOffEvent).call()
    }
    
    /**
     * Closing and completing a companion ad have the same effect: its view is hidden and the live
     * controls come back.
     */
    fun onCompanionAdClosed() {
        playerState.adVisibility = View.INVISIBLE
        playerState.controlsVisibility = View.VISIBLE
    }
    
    fun onCompanionAdCompleted() {
        playerState.adVisibility = View.INVISIBLE
        playerState.controlsVisibility = View.VISIBLE
    }
    
    /**
     * Only ever opens the card sheet; closing it is left to onCollapseClick.
     */
    fun onPlayClick(view: View) {
        val state = playState.value
        if(state == null || state != BottomSheetBehavior.STATE_EXPANDED) {
            playerState.bottomSheetState = BottomSheetBehavior.STATE_EXPANDED
        }
    }
    
    /**
     * Sends "JUMP_TO_LIVE" to the media controller when one exists, then unlocks and notifies the
     * listener even without a controller.
     */
    fun onJumpToLive(view:View) {
        getMediaController()?.sendCustomAction("JUMP_TO_LIVE", null)
        resetInteractiveState()
    }
    
    /**
     * While the sheet is visible (expanded and not locked) a tap fires adEvent; otherwise the
     * share text is updated.
     */
    fun onShareClick(view:View) {
        if(playerState.getSheetVisible()) adEvent.call()
        else {
            updateShareText()
        }
    }
    
    /**
     * Only interactive mode sets share text. A selected card that is not replayable gets the
     * non-replayable message; no card or a replayable card gets the advertisement message.
     */
    private fun updateShareText() {
        if(currentAudioType == AudioType.INTERACTIVE.ordinal) {
            val card = currentCard
            shareTextEvent.setValue(getString2(if (card != null && !card.replayable) R.string.share_only_non_replayable
            else R.string.share_only_advertisement))
        }
    }

    /**
     * Any state other than collapsed, including dragging, toggles to collapsed.
     */
    fun onCollapseClick(view: View) {
        playerState.bottomSheetState =
            if(playStateValue != BottomSheetBehavior.STATE_COLLAPSED)
                BottomSheetBehavior.STATE_COLLAPSED
            else BottomSheetBehavior.STATE_EXPANDED
    }
    
    fun onInfoClick(view: View) {
        // Does nothing until fetchStation has supplied the station.
        sheetState.setValue(Pair(interactiveItem ?: return, playerState.getSheetVisible()))
    }
    
    /**
     * Maps the slide offset, from 0 (closed) to 1 (open), to slider, track, scale, arrow and
     * alpha. At 0: scale 1, alpha 0.2 + 0.25 * 3.2 = 1.0. At 0.5: alpha 0.2. At 1: scale 0.56,
     * alpha 1.0 and sliderPosition equal to expandedOffset.
     */
    fun onSlideOffset(offset:Float) {
        playerState.sliderPosition = playerState.expandedOffset * offset
        playerState.trackPosition = dpToPx(12, getApplication<Application>()) * offset
        sliderOffset.setValue(offset)
        playerState.scale = 1 - scaleFactor * offset
        // Exactly 0.5 still counts as closed, so the arrow stays at 180 and the view guide text is
        // shown.
        if (offset > 0.5) {
            playerState.rotation = 0f
            playerState.guideText = getString2(R.string.rewind_card_title_hide_guide)
        } else {
            playerState.rotation = 180f
            // Update card guide text
            playerState.guideText = getString2(R.string.rewind_card_title_view_guide)
        }
        // A parabola centred on half-open, so the content fades to 0.2 mid-slide and comes back to
        // full at both ends.
        playerState.alpha = 0.2f + (offset - 0.5).pow(2).toFloat() * 3.2f
    }
    
    /**
     * isPlaying is true only for the expanded state; on expand every card is reset to full
     * progress.
     */
    fun onBottomSheetStateChanged(state: Int) {
        isPlaying.setValue(state == BottomSheetBehavior.STATE_EXPANDED)
        playState.setValue(state)
        expandState.setValue(state)
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            resetCardProgress()
        }
    }
    
    /**
     * While the card sheet is open the new position is forwarded unless it is -1; while it is
     * collapsed, a swipe opens the sheet instead of changing the index.
     */
    fun onCardIndexChanged(currentPosition: Int) {
        val state = playStateValue
        
        if (state == null || state != BottomSheetBehavior.STATE_COLLAPSED) {
            if (currentPosition != -1) {
                cardIndex.setValue(currentPosition)
            }
        } else {
            playerState.bottomSheetState = BottomSheetBehavior.STATE_EXPANDED
        }
    }
    
    /**
     * When cast connects, the media controller's l() is called, the cast session is ended with
     * stopCasting set, the route is reset, and "HANDLE_PENDING_MEDIA_ACTION" is sent. The steps
     * must run in this order.
     */
    fun onCastConnected() {
        getMediaController()?.stop()
        val castContext = CastContext.getSharedInstance(getApplication<Application>())
        castContext.sessionManager.endCurrentSession(true)
        MediaRouteManager.getInstance(getApplication<Application>()).resetRoute()
        getMediaController()?.sendCustomAction("HANDLE_PENDING_MEDIA_ACTION", null)
    }
    
    /**
     * Back with no details overlay open closes the card sheet when it is open.
     */
    fun handleBackPressed(overlayShowing: Boolean) {
        if (!overlayShowing && playStateValue == BottomSheetBehavior.STATE_EXPANDED) {
            playerState.bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun onLayoutChanged() {
        updatePlayerSize()
    }
    
    /**
     * Cancelling the job stops both scopes; pending ad runnables are removed before the looper
     * thread quits, so none runs after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()
        adHandler.removeCallbacksAndMessages(null)
        adTimerThread.quitSafely()
    }
    
    /**
     * A negative audio type drops the update entirely. For any other type the ad checks run first,
     * then the type-specific handler.
     */
    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        this.metadata = metadata
        val type = getAudioType(metadata)
        if (type > -1) {
            handleMetadataBundle(Bundle(), metadata)
            when (type) {
                AudioType.LIVE.ordinal -> handleLiveMetadata(metadata)
                AudioType.CLIP.ordinal -> setupPodcastMetadata(metadata, type)
                AudioType.EXCLUSIVE.ordinal -> handleExclusiveMetadata(metadata, type)
                AudioType.INTERACTIVE.ordinal -> handleInteractiveMetadata(metadata, type)
            }
        }
    }
    
    /**
     * Buffering and connecting show the buffering text. A repeated state or any non-playing state
     * falls to the middle branch. Only a change into playing restores the metadata titles and
     * re-enables the current card.
     */
    override fun onPlaybackStateChanged(state:PlaybackStateCompat) {
        if (state.state != PlaybackStateCompat.STATE_NONE) {
            when {
                state.state == PlaybackStateCompat.STATE_BUFFERING ||
                        state.state == PlaybackStateCompat.STATE_CONNECTING -> {
                    playerState.primaryText = getApplication<Application>().getString(R.string.player_buffering_text)
                    playerState.secondaryText = ""
                }
                playbackState?.state == state.state ||
                        state.state != PlaybackStateCompat.STATE_PLAYING -> {
                    // Pause and stop disable the current card; a pause also ends sharing for a
                    // live card. The interactive state is unlocked unless an IMA ad is showing.
                    if (state.state == PlaybackStateCompat.STATE_PAUSED ||
                        state.state == PlaybackStateCompat.STATE_STOPPED) {
                        getCurrentCard()?.enabled = false
                        if(state.state == PlaybackStateCompat.STATE_PAUSED) {
                            currentCard?.let { handleCardEnd(it) }
                        }
    
                        if(!adShowing) {
                            resetInteractiveState()
                        }
                    }
                }
                else -> {
                    playerState.primaryText = metadata?.let { getDisplayTitle(it) } ?: ""
                    playerState.secondaryText = metadata?.let { getSubtitle(it) } ?: ""
                    getCurrentCard()?.enabled = true
                }
            }
        }
        // Saved after the comparison, so the next call compares against this state.
        playbackState = state
    }
    
    /**
     * The empty bundle first shows the mode saved in currentAudioType, then the passed bundle can
     * override it. Placeholder cards are shown until real schedules arrive.
     */
    fun initialize(bundle: Bundle?) {
        init(bundle)
        initEvent.call()
        updateUiForAudioType(Bundle())
        if (bundle != null) {
            updateUiForAudioType(bundle)
        }
        showDummyCards()
    }
    
    /**
     * The podcast is looked up on the default dispatcher and the titles are applied on main, using
     * the metadata title when no podcast is found. The podcast id and audio type are stored only
     * after that lookup.
     */
    private fun setupPodcastMetadata(currentItem:MediaMetadataCompat, type:Int) {
        updateTitlesFromMetadata(currentItem)
        showClipPlayer()
        defaultScope.launchWithLog {
            val clipSourceId = currentItem.bundle.getInt("source_id")
            val podcast = PodcastRepository.getInstance(getApplication<Application>()).getDetailedPodcast(clipSourceId).getOrNull()
            mainScope.launchWithLog {
                playerState.stationTitle = podcast?.title ?: getDisplayTitle(currentItem)
                playerState.artworkUrl = getImageUrl(currentItem)
                if (metadata === currentItem) {
                    podcastSourceId = clipSourceId
                    currentAudioType = type
                }
            }
        }
    }
    
    /**
     * Only a replayable card that is live right now disables sharing and rechecks the metadata for
     * an ad.
     */
    private fun handleCardEnd(card: InteractiveCardModel) {
        if(isCardCurrentlyLive(card)) {
            updateShareEnabled(false)
            metadata?.let { hasAd(it) }
        }
    }
    
    /**
     * Falls back to activeId when the metadata has no id and skips the station fetch when neither
     * is known, so interactiveItem can stay unset.
     */
    private fun handleLiveMetadata(currentItem:MediaMetadataCompat) {
        val id = getVastUrlIndex(currentItem) ?: activeId
        if(id != -1) {
            mainScope.launchWithLog {
                interactiveItem = fetchStation(id)
            }
        }
        
        updateTitlesFromMetadata(currentItem)
        showLivePlayer()
    }
    
    /**
     * Station name and artwork are replaced only when present, while both text lines are always
     * overwritten. A new artwork URL also fires collapseEvent.
     */
    private fun updateTitlesFromMetadata(currentItem:MediaMetadataCompat) {
        getStationName(currentItem)?.let{ playerState.stationTitle = it }
        playerState.primaryText = getDisplayTitle(currentItem)
        playerState.secondaryText = getSubtitle(currentItem)
        getImageUrl(currentItem)?.let { playerState.artworkUrl = it }
    }
    
    /**
     * Rebuilds the cards only when shouldReloadCards says the station or list changed, then shows
     * the advertisement title.
     */
    private fun handleAdCuePoint(currentItem:MediaMetadataCompat, station: StationsPayload.Station) {
        if(shouldReloadCards(currentItem)) {
            handleNewStation(currentItem, station)
        }
        playerState.primaryText = getApplication<Application>().getString(R.string.advertisement)
    }
    
    /**
     * Nothing happens past switching modes when no station id is known or the station fetch
     * returns null.
     */
    private fun handleInteractiveMetadata(currentItem:MediaMetadataCompat, type:Int) {
        showInteractivePlayer()
        
        val id = getVastUrlIndex(currentItem) ?: activeId
        if(id != -1) {
            mainScope.launchWithLog {
                fetchStation(id)?.let { handleMetadataUpdate(currentItem, type, it) }
            }
        }
    }
    
    /**
     * Reload when the metadata has no id, the id differs from activeId, or no cards exist yet.
     */
    private fun shouldReloadCards(currentItem:MediaMetadataCompat):Boolean {
        val id = getVastUrlIndex(currentItem)
        return id == null || activeId != id || playerState.cards.isEmpty()
    }
    
    /**
     * The "audio_type" key falls back to the current mode, so a bundle without it shows the mode
     * again; unknown values change nothing on screen.
     */
    private fun updateUiForAudioType(bundle:Bundle) {
        when (bundle.getInt("audio_type", currentAudioType)) {
            AudioType.LIVE.ordinal -> showLivePlayer()
            AudioType.CLIP.ordinal -> showClipPlayer()
            AudioType.EXCLUSIVE.ordinal -> showExclusivePlayer()
            AudioType.INTERACTIVE.ordinal -> showInteractivePlayer()
            else -> getApplication<Application>().getString(R.string.player_live_text)
        }
    }
    
    /**
     * Dispatches an interactive update by its update type, then maps any error code to a title
     * shown now or after the next expand. NO_REWIND dismisses the player instead, and unknown
     * error codes are ignored.
     */
    private fun handleMetadataUpdate(currentItem: MediaMetadataCompat, type: Int, station: StationsPayload.Station) {
        val updateType = getUpdateType(currentItem)
        val updateError = getUpdateError(currentItem)
        currentAudioType = type
        // Placeholder cards always force the full new-station path, whatever update type arrives.
        if (!isShowingDummyCards() && updateType != "UPDATE_TYPE_NEW_STATION") {
            when (updateType) {
                "UPDATE_TYPE_AD_CUEPOINT" -> handleAdCuePoint(currentItem, station)
                "UPDATE_TYPE_NEW_SHOW" -> handleNewShow(currentItem)
                "UPDATE_TYPE_REFRESH_SEGMENTS_FOR_LATEST" -> {}
                "UPDATE_TYPE_REFRESH_SCHEDULES" -> handleRefreshSchedules(currentItem, station)
                else -> updateTitlesFromMetadata(currentItem)
            }
        } else {
            handleNewStation(currentItem, station)
        }
        // Logged at error level on every update, including when updateError is null.
        AppLogging.log(Log.ERROR, "Rewind Error: $updateError")
        if (updateError != null) {
            val message = when (updateError) {
                "UPDATE_TYPE_ERROR_NO_LIVE_SHOW" ->
                    getApplication<Application>().getString(R.string.error_no_live_show)
                "UPDATE_TYPE_ERROR_NO_SEGMENTS" ->
                    getApplication<Application>().getString(R.string.error_no_segments)
                "UPDATE_TYPE_ERROR_NO_SCHEDULES" ->
                    getApplication<Application>().getString(R.string.error_schedule_network_call)
                "UPDATE_TYPE_ERROR_NO_REWIND" -> {
                    dismissRewind()
                    return
                }
                else -> return
            }
            showOrDeferTitle(currentItem, message)
        }
    }
    
    /**
     * Same reload as a new station, but without touching activeId, sharing or the logo.
     */
    private fun handleRefreshSchedules(d:MediaMetadataCompat, f: StationsPayload.Station) {
        defaultScope.launchWithLog {
            loadCardModels(d, f)?.let {
                findCurrentShow(d, it)
            }
        }
    }
    
    /**
     * getDatumStartTime gives the card index of the new show. With the sheet expanded, cardIndex
     * moves the pager; otherwise selectedCardIndex does, and selectCardAt then binds the card.
     */
    private fun handleNewShow(d:MediaMetadataCompat) {
        val currentIndex = getDatumStartTime(d)
        updateShareEnabled(isLiveShow(d))
        updateTitlesFromMetadata(d)
        val size = playerState.cards.size
        
        if (currentIndex >= 0 && size > currentIndex) {
            if (playStateValue != null && playStateValue == BottomSheetBehavior.STATE_EXPANDED) {
                cardIndex.setValue(currentIndex)
            } else {
                selectedCardIndex.setValue(currentIndex)
            }
        }
        
        selectCardAt(currentIndex)
    }
    
    /**
     * Card loading runs in the background while titles, station, share flag and logo update right
     * away, so the old cards stay visible until the new list is published.
     */
    private fun handleNewStation(d:MediaMetadataCompat, f: StationsPayload.Station) {
        defaultScope.launchWithLog {
            loadCardModels(d, f)?.let {
                findCurrentShow(d, it)
            }
        }
        updateTitlesFromMetadata(d)
        interactiveItem = f
        
        val idx = getVastUrlIndex(d)
        if(idx != null) {
            // stationChangedEvent fires only for a real id change while a media route is active;
            // activeId is updated either way.
            if(activeId != idx) {
                if (MediaRouteManager.getInstance(getApplication<Application>()).isRouteActive()) {
                    stationChangedEvent.call()
                }
            }
                
            activeId = idx
        }
        updateShareEnabled(isLiveShow(d))
        
        val noLogo = getApplication<Application>().getDrawable(R.drawable.ic_rewind_logo_white)
        if(noLogo != null) {
            playerState.logoDrawable = noLogo
        }
    }
    
    /**
     * Sharing stays on during casting even when the show is not live.
     */
    fun updateShareEnabled(state: Boolean) {
        liveState.postValue(state)
        shareEnabled.postValue(state || MediaRouteManager.getInstance(getApplication<Application>()).isRouteActive())
    }
    
    /**
     * Like the live handler, but it also records the exclusive type after switching modes, and the station as the
     * player's source (its header opens that station's page).
     */
    private fun handleExclusiveMetadata(currentItem:MediaMetadataCompat, type:Int) {
        val id = getVastUrlIndex(currentItem) ?: activeId
        activeId = id
        if(id != -1) {
            mainScope.launchWithLog {
                interactiveItem = fetchStation(id)
            }
        }
        updateTitlesFromMetadata(currentItem)
        showExclusivePlayer()
        currentAudioType = type
    }
    
    /**
     * Ad intents are checked against the last metadata; before any metadata arrives they are
     * dropped.
     */
    fun handleAdIntent(intent: Intent?) {
        val extras = intent?.extras
        if(extras != null) {
            metadata?.let {
                handleMetadataBundle(extras, it)
            }
        }
    }
    
    fun handleBundle(bundle: Bundle?) {
        if(bundle != null) {
            updateUiForAudioType(bundle)
        }
    }
    
    /**
     * Can run on the ad thread; PlayerState sends its binding event back to the main dispatcher.
     */
    private fun onConnectionLost() = showNoNetworkError()

    private fun onAdStarted() {
        interactiveListener?.get()?.onInteractiveAdStarted()
        playerState.locked = true
    }
    
    /**
     * The fragment event carries the name of the fragment being left, which is empty on the first
     * switch from -1; currentAudioType is updated after the event so that name is correct.
     */
    private fun showInteractivePlayer() {
        playerState.headerText = getApplication<Application>().getString(R.string.interactive_live_title)
        
        if(currentAudioType != AudioType.INTERACTIVE.ordinal) {
            interactiveFragment.postValue(getFragmentName(currentAudioType))
        }
        
        currentAudioType = AudioType.INTERACTIVE.ordinal
        showAllControls()
    }
    
    private fun showExclusivePlayer() {
        playerState.headerText = getApplication<Application>().getString(R.string.title_exclusive)
        
        if(currentAudioType != AudioType.EXCLUSIVE.ordinal) {
            exclusiveFragment.postValue(getFragmentName(currentAudioType))
        }
        
        hideAllControls()
        currentAudioType = AudioType.EXCLUSIVE.ordinal
    }
    
    /**
     * Non-interactive modes hide the card controls, collapse the card sheet and clear the selected
     * card.
     */
    private fun showLivePlayer() {
        playerState.headerText = getApplication<Application>().getString(R.string.player_live_text)
        
        if(currentAudioType != AudioType.LIVE.ordinal) {
            liveFragment.setValue(getFragmentName(currentAudioType))
        }
        hideAllControls()
        currentAudioType = AudioType.LIVE.ordinal
    }
    
    private fun showClipPlayer() {
        playerState.headerText = getApplication<Application>().getString(R.string.title_podcast)
        
        if(currentAudioType != AudioType.CLIP.ordinal) {
            clipFragment.setValue(getFragmentName(currentAudioType))
        }
        
        hideAllControls()
        currentAudioType = AudioType.CLIP.ordinal
    }
    
    /**
     * Maps an audio type ordinal to its child fragment's simple class name; -1 and unknown values
     * give an empty string.
     */
    private fun getFragmentName(type:Int): String {
        val fragmentName = when (type) {
            AudioType.LIVE.ordinal -> {
                LivePlayerChildFragment::class.java.simpleName
            }
            AudioType.CLIP.ordinal -> {
                ClipPlayerChildFragment::class.java.simpleName
            }
            AudioType.EXCLUSIVE.ordinal -> {
                ExclusivePlayerChildFragment::class.java.simpleName
            }
            AudioType.INTERACTIVE.ordinal -> {
                InteractiveChildFragment::class.java.simpleName
            }
            else -> ""
        }
        return fragmentName
    }
    
    /**
     * The listener is told the ad ended and past replayable cards are re-enabled only when the
     * listener is still alive; unlocking happens either way.
     */
    private fun resetInteractiveState() {
        interactiveListener?.let { listener ->
            listener.get()?.let {
                it.onAdEnded()
                updatePastCards()
            }
        }
        playerState.locked = false
    }
    
    private fun dismissRewind() {
        dismissEvent.call()
    }
    
    fun onSourceIdClick(view: View) {
        sourceId.setValue(activeId)
    }
    
    /**
     * Shown at once only while the sheet is open, and the live player is restored with it;
     * otherwise kept for applyPendingTitle.
     */
    private fun showOrDeferTitle(currentItem: MediaMetadataCompat, title:String) {
        if(!expanded) {
            pendingTitle = title
        }
        else {
            titleText.setValue(title)
            pendingTitle = null
            updateTitlesFromMetadata(currentItem)
            showLivePlayer()
        }
    }
    
    /**
     * Runs on expand; with no pending title, nothing happens.
     */
    private fun applyPendingTitle() {
        pendingTitle?.let {
            titleText.setValue(it)
            pendingTitle = null
            
            showLivePlayer()
            metadata?.let { item -> updateTitlesFromMetadata(item) }
        }
    }
    
    /**
     * Also switches from ad views to live controls. It prefers the artwork, then the icon, then an
     * empty string.
     */
    private fun getArtworkFallback(artworkUri:String?, iconUri:String?) :String {
        playerState.adVisibility = View.GONE
        playerState.bannerVisibility = View.GONE
        playerState.controlsVisibility = View.VISIBLE
        return (artworkUri ?: iconUri) ?: ""
    }
    
    fun onCardClicked(cardModel:InteractiveCardModel) {
        handleCardClick(cardModel)
    }
    
    /**
     * Needs a live listener. Tapping the paused current card resumes it, tapping another card
     * switches and plays it, and tapping an enabled card pauses it.
     */
    private fun handleCardClick(item:InteractiveCardModel) {
        interactiveListener?.get()?.let { listener ->
            if (!item.enabled) {
                if (currentCard == item) {
                    item.enabled = true
                    listener.onPlayRequested()
                } else {
                    deactivateAllCards()
                    resetInteractiveState()
                    activateCard(item, listener, true)
                }
            } else {
                // Stopping the live card
                item.enabled = false
                listener.onPlayPauseClick()
                handleCardEnd(item)
            }
        }
    }
    
    /**
     * Clears the future highlight, selects the card through the listener without playing, then
     * shows its image and title. The sheet toggle is offered only for replayable shows.
     */
    private fun bindSelectedCard(item:InteractiveCardModel) {
        applyDefaultCardState(item)
        selectCardSilently(item)
        playerState.artworkUrl = item.imageUrl
        playerState.primaryText = item.title
        setActiveCard(item)
        playerState.sheetExpanded = item.replayable
    }
    
    /**
     * Out-of-range indexes, including -1, are ignored.
     */
    private fun selectCardAt(index: Int) {
        if (index != -1) {
            val size = playerState.cards.size
            if (index >= 0 && size > index) {
                updateCardProgress(index, playerState.cards)
                bindSelectedCard(playerState.cards[index])
            }
        }
    }
    
    /**
     * Collapsed: the selected card gets 1 and its neighbours get 0, so for index 2 of 5, cards 1
     * and 3 get 0 and card 2 gets 1. Expanded: every card gets 1. Dragging or settling changes
     * nothing.
     */
    private fun updateCardProgress(index: Int, cards: List<InteractiveCardModel>) {
        val state = playStateValue
        if (state == null || state != BottomSheetBehavior.STATE_COLLAPSED) {
            val current = playStateValue
            if (current != null && current == BottomSheetBehavior.STATE_EXPANDED) {
                for (card in cards) {
                    card.progress = 1f
                }
            }
        } else {
            if (index < cards.size - 1) {
                cards[index + 1].progress = 0f
            }
            if (index > 0) {
                cards[index - 1].progress = 0f
            }
            if (index >= 0 && cards.size > index) {
                cards[index].progress = 1f
            }
        }
    }
    
    /**
     * May be called from the default dispatcher, so all UI work goes back to main. An index
     * outside the list only refreshes titles.
     */
    private fun findCurrentShow(currentItem: MediaMetadataCompat, cards: List<InteractiveCardModel>) {
        val index = getDatumStartTime(currentItem)
        val size = cards.size
        if (index < 0 || size <= index) {
            mainScope.launchWithLog {
                updateTitlesFromMetadata(currentItem)
            }
        } else {
            val card = cards[index]
            mainScope.launchWithLog {
                bindSelectedCard(card)
                selectedCardIndex.setValue(index)
                updateCardProgress(index, playerState.cards)
            }
        }
    }
    
    private fun deactivateAllCards() {
        playerState.cards.forEach {
            it.enabled = false
        }
    }
    
    /**
     * Without a live listener the card is not activated, so bindSelectedCard still marks it active
     * but no click data is sent.
     */
    private fun selectCardSilently(item:InteractiveCardModel) {
        interactiveListener?.get()?.let {
            deactivateAllCards()
            activateCard(item, it, false)
        }
    }
    
    /**
     * Both ends are inclusive, and only replayable cards count as live here.
     */
    private fun isCardCurrentlyLive(card:InteractiveCardModel):Boolean {
        val now = Date()
        val st = card.startTime
        val et = card.endTime
        return now.compareTo(st) >= 0 && now.compareTo(et) <= 0 && card.replayable
    }
    
    /**
     * Any card whose title equals the loading text counts as a placeholder.
     */
    private fun isShowingDummyCards(): Boolean {
        val loadingText = getApplication<Application>().getString(R.string.dummy_card_loading_text)
        for (card in playerState.cards) {
            if (card.title == loadingText) {
                return true
            }
        }
        return false
    }
    
    /**
     * Runs once per card: the first selection turns a future-highlighted card into a normal
     * playable one.
     */
    private fun applyDefaultCardState(item:InteractiveCardModel) {
        if(item.highlighted) {
            item.highlighted = false
            item.icon = playerState.backgroundDrawable
            item.playAllowed = true
        }
    }
    
    private fun activateCard(item:InteractiveCardModel, listener: InteractivePlayerViewModel.InteractiveClickListener, shouldPlay:Boolean) {
        val isRouteActive = MediaRouteManager.getInstance(getApplication<Application>()).isRouteActive()
        
        // While casting, local selection is skipped, but the listener still receives the click
        // data.
        if(!isRouteActive) {
            item.enabled = true
            setActiveCard(item)
            playerState.sheetExpanded = item.replayable
        }
        
        // Notify the click event as a data bundle
        val data = InteractivePlayerClickData(
            item.startTime, item.endTime,
            item.replayable, activeId, item.segmentId?.toInt() ?: -1,
            shouldPlay, playerState.cards.indexOf(item),
            item.endTime.compareTo(Date()) > 0,
            item.focusable)
        // indexOf gives -1 for a card not in the current list; a null segmentId is sent as -1.
        listener.onInteractiveClick(data)
    }
    
    /**
     * Only one card shows the selected background at a time; passing null clears the selection.
     */
    private fun setActiveCard(newCard:InteractiveCardModel?) {
        currentCard?.updateSelection(false)
        newCard?.updateSelection(true)
        currentCard = newCard
    }
    
    private fun getCurrentCard():InteractiveCardModel? {
        return currentCard
    }
    
    fun addInteractivePlayerClickListener(listener: WeakReference<InteractivePlayerViewModel.InteractiveClickListener>?) {
        interactiveListener = listener
    }
    
    /**
     * Cards take 0.1470588 of the screen width, cut to an int; a 1080 px screen gives 158.
     */
    private fun updatePlayerSize() {
        val maxWidth = getApplicationScreenWidth(getApplication<Application>()) * 0.1470588f
        playerState.cardWidth = maxWidth.toInt()
    }
    
    /**
     * Also collapses the card sheet and clears the selected card.
     */
    private fun hideAllControls() {
        guideVisibility.postValue(View.GONE)
        hintVisibility.postValue(View.GONE)
        bottomVisibility.postValue(View.GONE)
        subtitleVisibility.postValue(View.GONE)
        playerState.bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
        setActiveCard(null)
        playerState.sheetExpanded = false
    }
    
    private fun showAllControls() {
        guideVisibility.postValue(View.VISIBLE)
        hintVisibility.postValue(View.VISIBLE)
        bottomVisibility.postValue(View.VISIBLE)
        subtitleVisibility.postValue(View.VISIBLE)
    }
    
    /**
     * Suspends on the repository and returns null when it has no such station.
     */
    suspend fun fetchStation(id: Int): StationsPayload.Station? {
        return StationRepository.getInstance(getApplication<Application>()).getStation(id)
    }
    
    /**
     * Updates the existing cards' drawables, then fetches the day's schedules for the metadata id
     * or the station's id and resumes with the parsed cards. When the fetch returns null it
     * resumes with null.
     */
    suspend fun loadCardModels(currentItem: MediaMetadataCompat, interactiveItem: StationsPayload.Station)
            : List<InteractiveCardModel>? = suspendCoroutine { continuation ->
        val bgDrawable = ContextCompat.getDrawable(getApplication<Application>(), R.drawable.interactive_card_background_default)
        val selectedDrawable = ContextCompat.getDrawable(getApplication<Application>(), R.drawable.interactive_card_background_selected)
        val playBtn = getApplication<Application>().getDrawable(R.drawable.ic_rewind_card_play_selector)
        val pauseIcon = getApplication<Application>().getDrawable(R.drawable.ic_rewind_card_pause_selector)
        val stopIcon = getApplication<Application>().getDrawable(R.drawable.ic_rewind_card_stop_selector)
        
        // The old cards get the new drawables before the lookup, so they already match when the
        // new list replaces them.
        applyCardDrawables(playerState.cards, bgDrawable, playBtn, pauseIcon, stopIcon)
        playerState.backgroundDrawable = bgDrawable
        playerState.selectedBackground = selectedDrawable
        
        val id: Int? = getVastUrlIndex(currentItem) ?: interactiveItem.stationId
        if(id != null) {
            val schedules = RemoteDataSource.INSTANCE.getSchedulesForDay(getRoomRadioDatabase(), id.toLong())
            if(schedules != null) {
                if(pauseIcon != null && playBtn != null && stopIcon != null) {
                    continuation.resume(parseSchedulesIntoCardModels(schedules, bgDrawable, playBtn, pauseIcon, stopIcon))
                }
            } else {
                continuation.resume(null)
            }
        }
    }
    
    private fun getCardTimeFormat(): String {
        return getApplication<Application>().getString(R.string.CARD_STRING_TIME)
    }
    
    private fun getFutureFormat(): String {
        return getApplication<Application>().getString(R.string.CARD_STRING_FORMAT_FUTURE)
    }
    
    private fun getNowFormat(): String {
        return getApplication<Application>().getString(R.string.CARD_STRING_FORMAT_NOW)
    }
    
    private fun getLiveText(): String {
        return getApplication<Application>().getString(R.string.ONLY_LIVE_STRING)
    }
    
    private fun getPastFormat(): String {
        return getApplication<Application>().getString(R.string.CARD_STRING_FORMAT_PAST)
    }
    
    private fun getOnAirText(): String {
        return getApplication<Application>().getString(R.string.ON_AIR_STRING)
    }
    
    /**
     * Bindable state of one schedule card
     */
    inner class InteractiveCardModel(app: Application,
                     segmentTitle: String,
                     imageUrl: String,
                     onAirDescription: String,
                     timePeriod: String,
                     enabled: Boolean,
                     private val upcoming: Boolean,
                     icon: Drawable?,
                     playButton: Drawable,
                     pauseButton: Drawable,
                     stopButton: Drawable,
                     startTime:Date,
                     endTime:Date,
                     segmentId:Long?,
                     replayable: Boolean,
                     highlighted: Boolean,
                     sourceId: Int
    ): BaseObservable(), Comparable<InteractiveCardModel> {
        /**
         * An inner class so cards can read playerState's backgrounds and post on mainScope. Most
         * fields are fixed at construction, and only the bindable ones notify on change.
         */
        val startTime:Date = startTime
        val endTime:Date = endTime
        val segmentId: Long? = segmentId
        private val sourceId:Int = sourceId
        val title:String = segmentTitle
        val imageUrl:String = imageUrl
        /**
         * Enabling or disabling changes the button set, so one change notifies all of the related
         * binding ids.
         */
        var enabled:Boolean = enabled
            set(value) {
                field = value
                notifyPropertyChanged(73)
                notifyPropertyChanged(62)
                notifyPropertyChanged(79)
                notifyPropertyChanged(61)
                notifyPropertyChanged(97)
            }
        /**
         * Computed once at construction and not recomputed, so a card keeps its status as time
         * passes until the list is rebuilt.
         */
        val status:ScheduleState = calculateStatus()
        val timePeriod:String = timePeriod
        val onAirDescription:String = onAirDescription
        /**
         * Set to 0 or 1 by updateCardProgress and the reset methods.
         */
        var progress:Float = 1f
            set(value) {
                field = value
                notifyPropertyChanged(42)
            }
        var icon:Drawable? = icon
            set(value) {
                field = value
                notifyPropertyChanged(13)
            }
        var playButton:Drawable = playButton
            set(value) {
                field = value
                notifyPropertyChanged(62)
            }
        var pauseButton:Drawable = pauseButton
            set(value) {
                field = value
                notifyPropertyChanged(61)
            }
        var stopButton:Drawable = stopButton
            set(value) {
                field = value
                notifyPropertyChanged(97)
            }
        /**
         * Changed by updateCardTimeState, updatePastCards and applyDefaultCardState.
         */
        var playAllowed:Boolean = true
            set(value) {
                field = value
                notifyPropertyChanged(63)
            }
        val replayable:Boolean = replayable
        /**
         * Holds the future flag from construction; applyDefaultCardState clears it on first
         * selection.
         */
        var highlighted:Boolean = highlighted
            set(value) {
                field = value
                notifyPropertyChanged(40)
            }
        /**
         * Written only by parseSchedulesIntoCardModels and sent with the click data.
         */
        var focusable:Boolean = true
        
        /**
         * Before start gives NEXT for the show right after the live one and FUTURE otherwise;
         * after end gives PAST; inside the window, ends included, gives LIVE.
         */
        private fun calculateStatus(): ScheduleState {
            val now = Date()
            return if (now.compareTo(startTime) < 0 || now.compareTo(endTime) > 0) {
                if (now.compareTo(startTime) < 0) {
                    if (upcoming) ScheduleState.NEXT else ScheduleState.FUTURE
                } else {
                    ScheduleState.PAST
                }
            } else {
                ScheduleState.LIVE
            }
        }
        
        /**
         * Orders cards by start time only, so cards with equal start times compare as equal.
         */
        override fun compareTo(other: InteractiveCardModel): Int
        = this.startTime.compareTo(other.startTime)
        
        /**
         * Swaps between the two shared backgrounds that loadCardModels stores on playerState.
         */
        fun updateSelection(selected: Boolean) {
            icon = if (selected) playerState.selectedBackground else playerState.backgroundDrawable
        }
        
        /**
         * Every card change also fires bindingChangedEvent on the main dispatcher, even when the
         * change happens off the main thread.
         */
        override fun notifyPropertyChanged(fieldId:Int) {
            super.notifyPropertyChanged(fieldId)
            mainScope.launchWithLog {
                bindingChangedEvent.call()
            }
        }
        
        override fun toString(): String {
            return "showTitle: $title" +
                    "\n startTime: $startTime" + "\n endTime: $endTime"
        }
        
        /**
         * Matches when segmentId equals the ShowInfo's startMillis and the start dates are equal;
         * a null info gives false.
         */
        private fun matchesShow(info: ShowInfo?): Boolean {
            return segmentId == info?.startMillis && startTime == info?.startTime
        }
    
        /**
         * Equality with a ShowInfo uses matchesShow; any other object uses identity.
         */
        override fun equals(other: Any?): Boolean {
            return when (other) {
                is ShowInfo -> matchesShow(other)
                else -> super.equals(other)
            }
        }
    }
    
    /**
     * Bindable screen state shared by both sheets. It holds the view model weakly, and after it is
     * collected changes only reach data binding.
     */
    class PlayerState(private val playerViewModel:WeakReference<PlayerViewModel>, private val app:Application) : BaseObservable() {
        
        var controlsVisibility = 0
            set(value) {
                field = value
                notifyPropertyChanged(7)
            }
        
        var adBundle:Bundle ?= null
            set(value) {
                field = value
                notifyPropertyChanged(32)
            }
        
        var sheetExpanded = false
            set(value) {
                field = value
                notifyPropertyChanged(86)
            }
        
        /**
         * Locking also affects getSheetVisible, so this setter notifies the sheetExpanded id as
         * well as its own.
         */
        var locked = false
            set(value) {
                field = value
                notifyPropertyChanged(86)
                notifyPropertyChanged(29)
            }
        
        var sliderPosition = 0f
            set(value) {
                field = value
                notifyPropertyChanged(67)
            }
        
        var trackPosition = 0f
            set(value) {
                field = value
                notifyPropertyChanged(104)
            }
        
        var headerText:String = ""
            set(value) {
                field = value
                notifyPropertyChanged(59)
            }
        
        var stationTitle:String = ""
            set(value) {
                field = value
                notifyPropertyChanged(96)
            }
        
        var primaryText = ""
            set(value) {
                field = value
                notifyPropertyChanged(31)
            }
        
        var secondaryText = ""
            set(value) {
                field = value
                notifyPropertyChanged(3)
                notifyPropertyChanged(29)
            }
        
        /**
         * Every artwork change fires collapseEvent before storing the URL, so loading new metadata
         * collapses the card sheet.
         */
        var artworkUrl: String? = ""
            set(value) {
                playerViewModel.get()?.collapseEvent?.call()
                field = value
                notifyPropertyChanged(41)
            }
        
        var bannerVisibility = View.INVISIBLE
            set(value) {
                field = value
                notifyPropertyChanged(110)
            }
        
        var adVisibility = View.INVISIBLE
            set(value) {
                field = value
                notifyPropertyChanged(28)
            }
        
        var imaAdVisibility = View.INVISIBLE
            set(value) {
                field = value
                notifyPropertyChanged(4)
            }
        
        var clickThroughUrl: String = ""
            set(value) {
                field = value
                notifyPropertyChanged(109)
            }
        
        private var enabled = true
        
        var scale = 1f
            set(value) {
                field = value
                notifyPropertyChanged(11)
            }
        
        private var visible = true
        
        var backgroundDrawable: Drawable? = ContextCompat.getDrawable(app, R.drawable.interactive_card_background_default)
            set(value) {
                field = value
                notifyPropertyChanged(33)
            }
        
        var selectedBackground: Drawable? = ContextCompat.getDrawable(app, R.drawable.interactive_card_background_selected)
            set(value) {
                field = value
                notifyPropertyChanged(85)
            }
        
        var bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
            set(value) {
                field = value
                notifyPropertyChanged(18)
            }
        
        var cards:List<InteractiveCardModel> = ArrayList()
            set(value) {
                field = value
                notifyPropertyChanged(89)
            }
        
        var rotation = 180f
            set(value) {
                field = value
                notifyPropertyChanged(8)
            }
        
        var alpha = 1f
            set(value) {
                field = value
                notifyPropertyChanged(9)
            }
        
        val collapsedHeight:Int = app.resources.getDimension(R.dimen.bottom_sheet_height).toInt()
        
        /**
         * How far the slider travels: full sheet height minus peek height, multiplied by the slide
         * offset in onSlideOffset.
         */
        val expandedOffset:Int = app.resources.getDimension(R.dimen.bottom_sheet_height).toInt() -
                app.resources.getDimension(R.dimen.bottom_sheet_peek_height).toInt()
        
        var logoDrawable:Drawable ?= app.getDrawable(R.drawable.ic_rewind_logo_white)
            set(value) {
                field = value
                notifyPropertyChanged(76)
            }
        
        var guideText: String? = app.getString(R.string.rewind_card_title_view_guide)
            set(value) {
                field = value
                notifyPropertyChanged(81)
            }
        
        var cardWidth = app.resources.getDimension(R.dimen.bottom_sheet_card_width_quarter).toInt()
            set(value) {
                field = value
                notifyPropertyChanged(78)
            }
        
        /**
         * Each notification also fires bindingChangedEvent on the main dispatcher while the view
         * model is alive.
         */
        override fun notifyPropertyChanged(fieldId: Int) {
            super.notifyPropertyChanged(fieldId)
            val viewModel = playerViewModel.get()
            if (viewModel != null) {
                viewModel.mainScope.launchWithLog {
                    viewModel.bindingChangedEvent.call()
                }
            }
        }
        
        /**
         * The sheet toggle is visible only when expanded and not locked by an ad.
         */
        fun getSheetVisible():Boolean {
            return sheetExpanded && !locked
        }
    }
    
    companion object {
        private val tag = PlayerViewModel::class.java.canonicalName
    }
}
