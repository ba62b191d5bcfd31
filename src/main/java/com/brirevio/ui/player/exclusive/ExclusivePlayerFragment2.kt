/*
 * Drives the exclusive-station player screen, mirroring the media session's metadata and playback
 * state into the views and switching between a track layout and an ad layout. Three flags shared
 * by the methods gate that switch: adRequested (set in showAd, cleared by prepareAd or by most
 * errors in U0), adPlaying (set in a0, cleared by restorePlayerState) and paused (tracks
 * onPause/onResume). Commands go to the host activity's MediaControllerCompat; track and skip
 * bookkeeping goes to presenter. onViewCreated must run before any ad method, because it creates
 * interstitial and adRequestBuilder.
 */
package com.brirevio.ui.player.exclusive

import android.animation.Animator
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.brirevio.R
import com.brirevio.api.napster.models.ExclusiveStationAd
import com.brirevio.api.response.StationsPayload
import com.brirevio.event.BaseEvent
import com.brirevio.event.LoadImageUrlIntoCacheEvent
import com.brirevio.logging.Logger
import com.brirevio.manager.AppPreferences
import com.brirevio.playerComponents.AudioTypes
import com.brirevio.playerComponents.PlaybackPositionUtils
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.registration.AccountRepository
import com.brirevio.fragment.views.detailsoverlay.DetailsOverlayFragment
import com.brirevio.ui.player.PlayerFragment
import com.brirevio.ui.player.setDuration
import com.brirevio.util.AdHelper
import com.brirevio.util.AdManager
import com.brirevio.util.AnimationEndAdapter
import com.brirevio.util.AppConstants
import com.brirevio.util.AppHelper
import com.brirevio.util.BlurUtils
import com.brirevio.util.BranchShareManager
import com.brirevio.util.GlideImageLoader2
import com.brirevio.util.RecentEventFormatter
import com.brirevio.util.extensions.tryPause
import com.tritondigital.ads.e_2
import com.tritondigital.ads.g_2
import com.tritondigital.ads.h_2
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import com.brirevio.ui.views.BlurBackgroundView

class ExclusivePlayerFragment2 : PlayerFragment(), ExclusivePlayerController, g_2.c_2 {

    // The views of fragment_player_digital, looked up in the fragment's view.
    private val player_play_pause_button: ImageView get() = requireView().findViewById(R.id.player_play_pause_button)
    private val player_play_pause_placeholder: View get() = requireView().findViewById(R.id.player_play_pause_placeholder)
    private val thumbs_up_button: View get() = requireView().findViewById(R.id.thumbs_up_button)
    private val thumbs_down_button: View get() = requireView().findViewById(R.id.thumbs_down_button)
    private val player_loading_spinner: ProgressBar get() = requireView().findViewById(R.id.player_loading_spinner)
    private val player_loading_image: ImageView get() = requireView().findViewById(R.id.player_loading_image)
    private val player_progress_bar: ProgressBar get() = requireView().findViewById(R.id.player_progress_bar)
    private val player_menu_button: ImageView get() = requireView().findViewById(R.id.player_menu_button)
    private val skip_forward_button: ImageButton get() = requireView().findViewById(R.id.skip_forward_button)
    private val skip_backward_button: ImageButton get() = requireView().findViewById(R.id.skip_backward_button)
    private val skip_counter: TextView get() = requireView().findViewById(R.id.skip_counter)
    private val skip_counter_animation_deplete: LottieAnimationView get() = requireView().findViewById(R.id.skip_counter_animation_deplete)
    private val skip_counter_animation_refill: LottieAnimationView get() = requireView().findViewById(R.id.skip_counter_animation_refill)
    private val content_artwork: ImageView get() = requireView().findViewById(R.id.content_artwork)
    private val content_artwork_cardview: View get() = requireView().findViewById(R.id.content_artwork_cardview)
    private val content_title: TextView get() = requireView().findViewById(R.id.content_title)
    private val content_subtitle: TextView get() = requireView().findViewById(R.id.content_subtitle)
    private val blurred_background: BlurBackgroundView get() = requireView().findViewById(R.id.blurred_background)
    private val station_name_text_view: TextView get() = requireView().findViewById(R.id.station_name_text_view)
    private val status_text_view: TextView get() = requireView().findViewById(R.id.status_text_view)
    private val station_details_button: View get() = requireView().findViewById(R.id.station_details_button)
    private val ad_overlay: View get() = requireView().findViewById(R.id.ad_overlay)
    private val seekbar: ExclusiveOnDemandSeekbar get() = requireView().findViewById(R.id.seekbar)
    lateinit var presenter: ExclusivePlayerView
    lateinit var dataHelper: BranchShareManager
    lateinit var tracker: AccountRepository
    lateinit var database: RoomRadioDatabase
    lateinit var networkHelper: AdManager
    lateinit var sharedPrefsManager: AppPreferences
    lateinit var blurUtils: BlurUtils
    lateinit var playerUtils: RecentEventFormatter
    // True from showAd until prepareAd or a non-8007 U0 callback; while true, updateMetadata
    // ignores exclusive track metadata and showAd ignores further ads.
    private var adRequested = false
    // True while the ad layout is up; it blocks metadata updates, keeps the previous button
    // disabled in seekToPosition and makes ad_overlay consume touches.
    private var adPlaying = false
    // Starts true so nothing touches the ad layout before the first onResume.
    private var paused = true
    private var adFragment: h_2? = null
    private lateinit var adRequestBuilder: e_2
    private lateinit var interstitial: g_2
    private var station: StationsPayload.Station? = null
    private var streamUrl: String? = null
    private var pauseIconRes: Int? = Integer.valueOf(R.drawable.ic_pause_selector)
    private val disposables = CompositeDisposable()
    // Only LoadImageUrlIntoCacheEvent is handled; the image is preloaded at 500x500 so a later
    // Glide load can hit the cache. Other events and a detached fragment (null context) are
    // ignored.
    private val eventHandler: (BaseEvent) -> Unit = { event: BaseEvent ->
        if (event is LoadImageUrlIntoCacheEvent) {
            context?.apply {
                Glide.with(this)
                    .load(event.imageUrl)
                    .preload(500, 500)
            }
        }
    }

    // Returns the screen from the ad layout to the track layout. Ad child fragments are removed
    // only while resumed; onResume removes them later if the screen was paused.
    private fun restorePlayerState() {
        enableView(previousButton)
        adPlaying = false
        if (!paused) {
            removeAdFragments()
        }
        showPlayerLayout()
        refreshMetadata()
    }

    // Header and background come from the station, not the track, because ad metadata carries no
    // track art.
    private fun showAdLayout() {

        station?.let {
            station_name_text_view.text = it.name
        }


        GlideImageLoader2.loadBlurredBackground(
            context,
            blurred_background,
            content_artwork,
            station?.squareLogoLarge,
            blurUtils,
            R.drawable.img_stn_placeholder
        )
        // The text check stops repeated ad metadata from restarting the 600 ms fade-out/fade-in
        // label swap.
        if (titleView?.text != getString(R.string.advertisement)) {
            swapAdLabel(
                titleView,
                getString(R.string.advertisement)
            )
        }
        // The subtitle and spinner fade out fully, while the skip and thumb controls dim to 0.3 so
        // they still show but can't be used.
        fadeView(content_subtitle, 0.0f)
        fadeView(thumbs_down_button, 0.3f)
        fadeView(skip_forward_button, 0.3f)
        fadeView(thumbs_up_button, 0.3f)
        fadeView(skip_counter, 0.3f)
        fadeView(player_loading_spinner, 0.0f)
        animatePlayButton(1.0f, 0.0f)
        nextButton?.isEnabled = false
        thumbs_down_button.isEnabled = false
        thumbs_up_button.isEnabled = false
    }

    // The reverse of showAdLayout, except skip_forward_button is restored only when enabled, so a
    // button disabled by seekToPosition stays at its dimmed alpha.
    private fun showPlayerLayout() {
        fadeView(content_subtitle, 1.0f)
        fadeView(thumbs_down_button, 1.0f)
        with(skip_forward_button) {
            if (isEnabled) {
                fadeView(this, 1.0f)
            }
        }
        fadeView(thumbs_up_button, 1.0f)
        fadeView(skip_counter, 1.0f)
        fadeView(player_loading_spinner, 1.0f)
        animatePlayButton(0.0f, 1.0f)
        nextButton?.isEnabled = true
        thumbs_down_button.isEnabled = true
        thumbs_up_button.isEnabled = true
    }

    // Fades the label out over 300 ms, swaps the text when the fade ends, then fades it back in.
    // fillAfter keeps the text hidden between the two halves, so the old text never flashes back.
    private fun swapAdLabel(textView: TextView?, newText: String) {
        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeOut.duration = 300
        fadeOut.fillAfter = true
        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 300
        fadeIn.fillAfter = true
        textView?.animation = fadeOut
        fadeOut.setAnimationListener(object : AnimationEndAdapter() {
            override fun onAnimationEnd(animation: Animation) {
                textView?.text = newText
                textView?.animation = fadeIn
            }
        })
    }

    // Cross-fades player_play_pause_button and player_play_pause_placeholder over 300 ms. The
    // button animation starts from its current alpha so an interrupted fade doesn't jump.
    private fun animatePlayButton(playAlpha: Float, pauseAlpha: Float) {
        val playButtonAnimation = AlphaAnimation(player_play_pause_button.alpha, pauseAlpha)
        playButtonAnimation.duration = 300
        playButtonAnimation.fillAfter = true
        player_play_pause_button?.animation = playButtonAnimation
        val pauseButtonAnimation = AlphaAnimation(pauseAlpha, playAlpha)
        pauseButtonAnimation.duration = 300
        pauseButtonAnimation.fillAfter = true
        player_play_pause_placeholder?.animation = pauseButtonAnimation
    }

    // An AlphaAnimation leaves the view's alpha property unchanged, so the end listener writes
    // newAlpha into it; later fades read view.alpha as their start value and would otherwise begin
    // from the stale alpha. A null view is skipped.
    private fun fadeView(view: View?, newAlpha: Float) {
        if (view != null) {
            val animation = AlphaAnimation(view.alpha, newAlpha)
            animation.duration = 300
            animation.setAnimationListener(object : AnimationEndAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    view.alpha = newAlpha
                }
            })
            view.animation = animation
        }
    }

    // Removes every h_2 child found with its own transaction. Other child fragments, such
    // as the details overlay, are left alone.
    private fun removeAdFragments() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is h_2) {
                childFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    // Shown only once, guarded by the isFirstStationThumb preference. If the station has a
    // non-empty name, the station_feedback format replaces the general message; with a null
    // context the general message stays.
    private fun showFeedbackToast() {
        if (sharedPrefsManager.isFirstStationThumb()) {
            var message: String = getString(R.string.general_feedback)
            val name: String? = station?.name
            if (name != null && name.isNotEmpty()) {
                context?.getString(R.string.station_feedback)?.let {
                    message = String.format(it, station?.name)
                }
            }
            AppHelper.showToast(context, message)
            sharedPrefsManager.setFirstStationThumb(false)
        }
    }

    private fun stopSkipAnimation() {
        skip_counter_animation_deplete.playAnimation()
    }

    // The refill view is shown only while its animation runs. When the animation starts the
    // deplete view is hidden, and when it ends the deplete view comes back and the refill view
    // hides, so only one counter graphic shows at a time.
    private fun playDepleteAnimation() {
        val depleteView = skip_counter_animation_refill as LottieAnimationView
        depleteView.visibility = View.VISIBLE
        depleteView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                skip_counter_animation_deplete.visibility = View.VISIBLE
                depleteView.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                skip_counter_animation_deplete.visibility = View.INVISIBLE
            }
        })
        depleteView.playAnimation()
    }

    // State 3 is PlaybackStateCompat.STATE_PLAYING; in that case the seekbar advances its
    // progress, otherwise it recomputes progress from the state.
    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        super.onPlaybackStateChanged(state)
        if (state.state == 3) {
            seekbar.updateProgress(state)
        } else {
            seekbar.updateProgressFromState(state)
        }
    }

    // With no arguments the result is -1. With arguments but no "source_id" key, Bundle.getInt
    // gives 0.
    private fun getSourceId(): Int {
        return arguments?.getInt("source_id") ?: -1
    }

    // The parameter paused shadows the field of the same name, so this method never reads or
    // changes the fragment's paused flag.
    override fun updatePlayback(
        paused: Boolean,
        state: PlaybackStateCompat?
    ) {
        val pauseIconRes = this.pauseIconRes
        val playIconRes = iconResId
        var playbackState = state
        // Without a passed state, the state is read from the activity's media controller; with no
        // activity or controller it stays null and is treated as inactive.
        if (playbackState == null) {
            playbackState =
                activity?.let { MediaControllerCompat.getMediaController(it)?.playbackState }
        }
        val stateInt = playbackState?.state
        // Null, 0 (STATE_NONE) and 8 (STATE_CONNECTING) count as not active; every other state
        // counts as active.
        val isActive = when (stateInt) {
            null, 0, 8 -> false
            else -> true
        }
        // playButton is always disabled and dimmed to 0.3 here, whatever the state.
        disableView(playButton)
        playButton?.alpha = 0.3f
        if (isActive) {
            if (paused) {
                if (playIconRes != null) {
                    player_play_pause_button?.setImageDrawable(
                        player_play_pause_button.context.getDrawable(playIconRes)
                    )
                }
            } else if (pauseIconRes != null) {
                player_play_pause_button?.setImageDrawable(
                    player_play_pause_button.context.getDrawable(pauseIconRes)
                )
            }
            hideLoading(player_loading_spinner, player_loading_image)
        } else {
            showLoading(player_loading_spinner, player_loading_image)
            if (pauseIconRes != null) {
                player_play_pause_button?.setImageDrawable(
                    player_play_pause_button.context.getDrawable(pauseIconRes)
                )
            }
            disableView(previousButton)
        }
    }

    override fun updateMetadata(metadata: MediaMetadataCompat) {
        // Ad metadata only swaps in the ad layout. Exclusive-track metadata is then ignored while
        // an ad is playing or requested, so it can't overwrite the ad screen; any other audio type
        // is ignored too.
        if (metadata.bundle.getInt("audio_type") == AudioTypes.AudioType.AD.ordinal) {
            showAdLayout()
            return
        }
        if (metadata.bundle.getInt("audio_type") != AudioTypes.AudioType.EXCLUSIVE.ordinal ||
            adPlaying || adRequested
        ) {
            return
        }
        showPlayerLayout()
        super.updateMetadata(metadata)
        activity?.let {
            // State 1 is PlaybackStateCompat.STATE_STOPPED; in every other state the player is
            // reset before the new track is shown.
            if (MediaControllerCompat.getMediaController(it).playbackState.state != 1) {
                resetPlayer()
            }
        }
        titleView?.apply {
            val title = metadata.getString("android.media.metadata.TITLE")
            text = title
        }
        subtitleView?.apply {
            val artist = metadata.getString("android.media.metadata.ARTIST")
            text = artist
        }
        station?.let {
            station_name_text_view.text = it.name
        }

        // The duration is a Long from metadata, narrowed to Int for the seekbar.
        seekbar?.setDuration(metadata.getLong("android.media.metadata.DURATION").toInt())
        val artUrl = metadata.getString("android.media.metadata.ALBUM_ART_URI")
        artUrl?.also {
            // The background loads only while both views exist, so metadata that arrives without
            // the views is skipped.
            if (blurred_background != null && content_artwork != null) {
                GlideImageLoader2.loadBlurredBackground(
                    context,
                    blurred_background,
                    content_artwork,
                    artUrl,
                    blurUtils,
                    R.drawable.img_stn_placeholder
                )
            }
        }
        val uid = metadata.getString("android.media.metadata.MEDIA_ID")
        val playlistId = metadata.getString("playlist_id")
        val trackId = metadata.getString("track_id")
        val startedTime = metadata.getString("track_started_time")

        // The presenter hears about the track only when all four keys are present; the media ID is
        // parsed as a Long.
        if (uid != null && playlistId != null && trackId != null && startedTime != null) {
            presenter.onTrackMetadata(uid.toLong(), playlistId, trackId, startedTime)
        }
    }

    // Fills the base class's control slots with this layout's views. Note that nextButton is the
    // play/pause view, previousButton is skip_forward_button and playButton is
    // skip_backward_button, so every later use of those slots acts on these views.
    override fun onViewSetup() {
        menuButton = player_menu_button
        nextButton = player_play_pause_button
        artworkView = content_artwork
        titleView = content_title
        subtitleView = content_subtitle
        previousButton = skip_forward_button
        playButton = skip_backward_button
        statusView = status_text_view
        progressBar = player_progress_bar
        loadingBar = player_loading_spinner
        logoView = player_loading_image
    }

    // The adRequested guard makes repeated calls a no-op until prepareAd or U0 clears the flag.
    override fun showAd(exclusiveStationAd: ExclusiveStationAd) {
        if (adRequested) {
            return
        }
        interstitial.l(
            AdHelper.configureExclusiveAd(exclusiveStationAd, adRequestBuilder)
        )
        adRequested = true
    }

    override fun setPlaybackCallback(station: StationsPayload.Station) {
        this.station = station
    }

    // State 1 is STATE_STOPPED and playbackType 1 is PLAYBACK_TYPE_LOCAL. Because && binds tighter
    // than ||, force=true skips all three checks. Nothing happens without an activity or
    // controller.
    override fun startPlayback(force: Boolean) {
        activity?.let {
            val controller = MediaControllerCompat.getMediaController(it)
            if (controller != null) {
                // Plays when connected, playing locally and not stopped, or when forced
                if (networkConnectionWatcher.isConnected() &&
                    controller.playbackInfo.playbackType == 1 &&
                    controller.playbackState.state != 1 || force
                ) {
                    controller.transportControls.play()
                }
            }
        }
    }

    // Hands the station to the presenter only after setPlaybackCallback has stored one and
    // playback isn't inactive.
    override fun startPlayback() {
        if (station != null && !isPlaybackInactive) {
            presenter.onNowPlayingChanged(station!!)
        }
    }

    // The old skip count is read back from skip_counter's text, which this method writes. For
    // example, if the counter shows "2" and position is 3 with loggedIn true, 3 > 2 plays the
    // animation and the text becomes "3". A position of 0 or less, or a playing ad, disables the
    // previous button and dims it to 0.3.
    override fun seekToPosition(position: Int, loggedIn: Boolean) {
        val textView = skip_counter
        var prevPosition = position
        if (textView.text != null && !textView.text.isEmpty()) {
            prevPosition = textView.text.toString().toInt()
        }
        if (position <= 0 || adPlaying) {
            disableView(previousButton)
            previousButton?.alpha = 0.3f
        } else {
            enableView(previousButton)
            previousButton?.alpha = 1.0f
        }

        textView.text = position.toString()
        if (position > prevPosition && loggedIn) {
            playDepleteAnimation()
        }
    }

    // The stream URL is kept for a0, which passes it to the presenter. playbackType 2 is
    // PLAYBACK_TYPE_REMOTE and is put in args as the Chromecast flag.
    override fun prepareAd(args: Bundle?) {
        streamUrl = if (args != null) args.getString("url") else null
        activity?.let {
            val controller = MediaControllerCompat.getMediaController(it)
            val isChromecastConnected = controller.playbackInfo.playbackType == 2
            args?.putBoolean("com.tritondigital.ads.CHROMECAST_CONNECTED", isChromecastConnected)
        }
        // The card-based midpoint is overwritten by half the screen height whenever a context
        // exists; for example, a 1920 px tall display gives 960.
        var adMidpointY: Int =
            content_artwork_cardview.y.roundToInt() + content_artwork_cardview.height / 2

        context?.let {
            adMidpointY = it.resources.displayMetrics.heightPixels / 2
        }


        args?.putInt("ad_midpoint_y", adMidpointY)
        // The result of interstitial.k is stored in adFragment. If it is non-null the router shows
        // it; if null, playback starts by force and the previous button is enabled. Either way
        // adRequested is cleared.
        interstitial.k(args)
            .also { adFragment = it }?.apply {
                router.showChildPlayerFragment(this@ExclusivePlayerFragment2, this)
            } ?: run {
            startPlayback(true)
            enableView(previousButton)
        }
        adRequested = false
    }

    // The previous button stays disabled until seekToPosition gets a positive position again.
    override fun onPreviousClicked() {
        super.onPreviousClicked()
        stopSkipAnimation()
        disableView(previousButton)
    }

    // With no connection, or in STATE_NONE, transportControls.l() is called. Otherwise, with &&
    // binding tighter than ||, c() is called when the state is null, or when it has the play
    // action and isn't STATE_PLAYING (3). In every other case playback is paused and the base
    // handler runs once, with an early return so it doesn't run a second time.
    override fun onNextClicked() {
        activity?.apply {
            val controller = MediaControllerCompat.getMediaController(this)
            controller?.let {
                if (networkConnectionWatcher.isConnected()) {
                    if (controller.playbackState?.state == PlaybackStateCompat.STATE_NONE) {
                        controller.transportControls.stop()
                    } else {
                        if (controller.playbackState == null
                            || PlaybackPositionUtils.companion.isFlag4(controller.playbackState.actions)
                            && (controller.playbackState.state != 3)
                        ) {
                            MediaControllerCompat.getMediaController(this)?.transportControls?.play()
                        } else {
                            MediaControllerCompat.getMediaController(this)?.let { tryPause(it) }
                            super@ExclusivePlayerFragment2.onNextClicked()
                            return
                        }
                    }
                } else MediaControllerCompat.getMediaController(this)?.transportControls?.stop()
            }
        }
        super.onNextClicked()
    }

    // The override presses back on the host activity.
    override fun B(ad: g_2) {
        activity?.onBackPressed()
    }

    // adPlaying is set only when prepareAd stored a stream URL; the ad layout is shown only while
    // resumed, and onResume shows it otherwise.
    override fun a0(ad: g_2) {
        streamUrl?.also {
            adPlaying = true
            presenter.onStationLoaded(it)
        }
        if (!paused) {
            showAdLayout()
        }
    }

    // Returns to the track layout and tells the presenter playback stopped.
    override fun l1(ad: g_2) {
        restorePlayerState()
        presenter.onPlaybackStopped()
    }

    // Error code 8007 is ignored and leaves every flag as it is; any other code clears
    // adRequested, restores the track layout and tells the presenter playback started.
    override fun U0(ad: g_2, errorCode: Int) {
        if (errorCode != 8007) {
            adRequested = false
            restorePlayerState()
            presenter.onPlaybackStarted()
        }
    }

    override fun closePlayer(isOffline: Boolean) {
        listener?.get()?.closePlayer()
    }

    override fun getCurrentPosition(): Long {
        return seekbar.getPosition()
    }

    override val layoutId: Int get() {
        return R.layout.fragment_player_digital
    }

    // Disposing the subscriptions stops eventHandler after the fragment is gone.
    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
        interstitial.m()
        if (adFragment != null) {
            adFragment?.onDestroy()
        }
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        seekbar.stopTimer()
    }

    // A playing ad gets its layout back and adFragment.B2() is called; otherwise leftover ad
    // fragments are removed. The seekbar is reattached here because onPause stopped its timer.
    override fun onResume() {
        super.onResume()
        paused = false
        if (!adPlaying) {
            removeAdFragments()
        } else {
            showAdLayout()
            adFragment?.B2()
        }
        refreshMetadata()
        activity?.apply {
            val controller = MediaControllerCompat.getMediaController(this)
            controller?.apply {
                seekbar.attachMediaController(controller)
            }

        }

        // A NumberFormatException from setSkipCount is logged instead of crashing the resume.
        try {
            presenter.setSkipCount(getSourceId())
        } catch (e: NumberFormatException) {
            Logger.log(6, "onresume: ${e.message}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After the base next handling, the presenter gets the controller's current playback
        // state.
        nextButton?.setOnClickListener {
            onNextClicked()
            activity?.let {
                val compat = MediaControllerCompat.getMediaController(it)
                presenter.onPlaybackStateChanged(compat.playbackState)
            }
        }
        val disposable = rxEventBus.events.subscribe(eventHandler)
        disposables.add(disposable)
        (activity as? PlayerFragment.PlayerListener)?.let {
            // Kept as a WeakReference, so the fragment does not hold the activity in memory.
            listener = WeakReference(it)
        }
        adRequestBuilder = e_2(activity)
        // Created here and registered with n(this), so this fragment's B, a0, l1 and U0 overrides
        // are given to the instance the ad methods use.
        interstitial = g_2(activity)
        interstitial.n(this)
        // Consume touches on the overlay while an ad is playing
        ad_overlay.setOnTouchListener(object :
            View.OnTouchListener {
            // Touches are consumed only when adPlaying is true, adFragment exists and its z2() is
            // false; in all other cases they pass through.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return if (adPlaying && adFragment != null && !adFragment!!.z2()) true else false
            }
        })
        seekbar.setSeekbarEnabled(false)
        presenter.setListener(this)
        station_name_text_view?.setOnClickListener {
            // Navigates to on-demand content only when a station with an ID has been set.
            station?.stationId?.also { id ->
                listener?.get()?.openContent(AppConstants.ContentType.ON_DEMAND, id)
            }
        }
        thumbs_down_button?.also {
            it.setOnClickListener {
                activity?.apply {
                    MediaControllerCompat.getMediaController(this)?.apply {
                        transportControls?.sendCustomAction("dislike", null)
                    }
                }
                // Like and dislike are exclusive: selecting one clears the other, and each click
                // sends its action name through transportControls.i.
                enableView(thumbs_down_button)
                thumbs_down_button.isSelected = true
                thumbs_up_button.isSelected = false
                showFeedbackToast()
            }
        }
        thumbs_up_button?.also {
            it.setOnClickListener {
                activity?.apply {
                    MediaControllerCompat.getMediaController(this)?.apply {
                        transportControls?.sendCustomAction("like", null)
                    }
                }
                enableView(thumbs_up_button)
                thumbs_up_button.isSelected = true
                thumbs_down_button.isSelected = false
                showFeedbackToast()
            }
        }
        station_details_button?.also {
            it.setOnClickListener {
                val fragment2 = DetailsOverlayFragment.newInstance(
                    AppConstants.OverlayType.STATION_PLAYER_DETAILS_OVERLAY,
                    station = station
                )
                // Added to the back stack under a tag, so back dismisses the overlay before
                // leaving the player.
                childFragmentManager.beginTransaction()
                    .setPrimaryNavigationFragment(fragment2)
                    .setCustomAnimations(
                        R.anim.popup_window_enter,
                        R.anim.popup_window_exit,
                        R.anim.popup_window_enter,
                        R.anim.popup_window_exit
                    )
                    .add(R.id.detail_overlay_container, fragment2)
                    .addToBackStack("tag_details_overlay_fragment")
                    .commit()
            }
        }
        context?.also {
            val color = ContextCompat.getColor(it, R.color.station_like_color)
            // SRC_IN tints the spinner's indeterminate drawable fully with the station like color.
            player_loading_spinner.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        presenter.onAdStarted()
    }

    companion object
}
