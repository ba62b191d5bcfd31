package com.brirevio.ui.main

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brirevio.events.ActionEvent
import com.brirevio.events.AlarmEvent
import com.brirevio.events.AppEvent
import com.brirevio.events.HomeEvent
import com.brirevio.events.IgnoredEvent
import com.brirevio.events.OpenPlayerEvent
import com.brirevio.events.OpenScreenEvent
import com.brirevio.events.PlayRequestEvent
import com.brirevio.events.PlayStationEvent
import com.brirevio.events.PlaybackSpeedEvent
import com.brirevio.events.PlayerActionEvent
import com.brirevio.events.PlaylistEvent
import com.brirevio.events.RefreshEvent
import com.brirevio.events.ShowInfoEvent
import com.brirevio.events.StationLoadedEvent
import com.brirevio.events.StopEvent
import com.brirevio.model.SourceType
import com.brirevio.playerComponents.IntentExtras
import com.brirevio.playerComponents.PlayerService
import com.brirevio.playerComponents.audio.AudioType
import com.brirevio.playerComponents.audio.BundleFactory
import com.brirevio.remote.response.station.Station
import com.brirevio.util.AppContainer
import com.brirevio.util.AuthExtras
import com.brirevio.util.extensions.isExclusiveStation
import com.brirevio.util.extensions.launch
import d.b.a
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {
    private suspend fun collectPlayerState(container: AppContainer) {
        container.playerState.collect()
    }

    private suspend fun alarmStation(
        alarmStationId: Int,
        reseveredPlaylist: ArrayList<Int>,
    ) {
        // A failed lookup only reports the error; no event is posted.
        when (val result = newStationRepository.getStationById(stationId = alarmStationId)) {
            is a.c_2 -> {
                withContext(Dispatchers.Main) {
                    // Posting happens on Main. If the loaded result carries no station, nothing is
                    // posted.
                    result.c().station?.let {
                        rxEventBus.post(
                            PlayStationEvent(
                                it,
                                "alarmclock",
                                null,
                                reseveredPlaylist.indexOf(alarmStationId),
                                reseveredPlaylist,
                                true
                            )
                        )
                    }
                }
            }

            is a.b_2 -> {
                AuthExtras.IntentKeyHolder.reportLoadError()
            }
        }
    }
    /**
     * Acts as a function so it can be passed wherever an (AppEvent) -> Unit callback is expected.
     */
    inner class EventListener : (AppEvent) -> Unit {
        override fun invoke(event: AppEvent) {
            handleEvent(event)
        }

        fun handleEvent(baseEvent: AppEvent) {
            when (baseEvent) {
                is PlayRequestEvent -> {
                    if (baseEvent.sourceType == SourceType.PLAYLIST) {
                        router.playPlaylist(
                            this@MainActivity,
                            baseEvent.itemId,
                            baseEvent.playlist,
                            baseEvent.source,
                            baseEvent.sourceDetail
                        )
                    } else {
                        router.playStation(
                            this@MainActivity,
                            baseEvent.itemId,
                            baseEvent.station,
                            baseEvent.source,
                            baseEvent.sourceDetail
                        )
                    }
                }

                is StationLoadedEvent -> {
                    // The flag is stored before the icon is refreshed, so the icon always reflects
                    // the latest event.
                    isPlaybackActive = baseEvent.active

                    updatePlaybackIconFor(isPlaybackActive)
                }

                is PlayerActionEvent -> {
                    // toInt() truncates ids that do not fit in an Int. The same Int is used both
                    // for the repository lookup and for queueing.
                    val stationId = baseEvent.stationId.toInt()
                    if (baseEvent.action == PlayerActionEvent.Action.PLAY) {
                        // The repository call runs on IO. Any work that touches the UI or the
                        // player is switched back to Main below.
                        lifecycleScope.launch(context = Dispatchers.IO) {
                            when (val result =
                                newStationRepository.getStationById(stationId = stationId)) {
                                is a.c_2 -> {
                                    val station = result.c().station
                                    // The station is saved before playback starts, on the IO
                                    // dispatcher.
                                    stationRepository.saveStation(station)
                                    withContext(Dispatchers.Main) {
                                        if (isExclusiveStation(station)) {
                                            startExclusivePlayerFor(station, false)
                                        } else {
                                            playStationQueueFor(
                                                stationId,
                                                arrayListOf(),
                                                0,
                                                "androidauto",
                                                null,
                                                false,
                                                isInteractiveStation(
                                                    station
                                                )
                                            )
                                        }
                                    }
                                }

                                is a.b_2 -> {
                                    AuthExtras.IntentKeyHolder.reportLoadError()
                                }
                            }
                        }
                    }
                }

                is PlayStationEvent -> {
                    // The save is fire-and-forget. Playback below does not wait for it, so the two
                    // can finish in either order.
                    lifecycleScope.launch(context = Dispatchers.IO) {
                        stationRepository.saveStation(baseEvent.station)
                    }
                    val station = baseEvent.station
                    if (isExclusiveStation(station)) {
                        startExclusivePlayerFor(station, baseEvent.autoPlay)
                    } else {
                        // A station without an id, or a null station, is skipped silently, and
                        // nothing is queued.
                        station?.id?.toInt()?.let {
                            playStationQueueFor(
                                it,
                                baseEvent.playlist,
                                baseEvent.position,
                                baseEvent.source,
                                baseEvent.sourceDetail,
                                baseEvent.autoPlay,
                                isInteractiveStation(station)
                            )
                        }
                    }
                }

                is PlaylistEvent -> {
                    MediaControllerCompat.getMediaController(this@MainActivity)
                        ?.let { controller ->
                            val mediaMetadata = controller.metadata
                            // Throws IndexOutOfBoundsException when position is outside the
                            // playlist. An empty playlist or a negative position is not guarded
                            // here.
                            val itemId: Int = baseEvent.playlist[baseEvent.position]

                            // Resumes instead of reloading only when all three hold: the
                            // controller's current item is this id, it is a clip, and the network
                            // is up. If any check fails, the item is requested again with a fresh
                            // bundle.
                            if (mediaMetadata?.description?.mediaId?.toIntOrNull() == itemId &&
                                mediaMetadata.bundle.getInt("audio_type") == AudioType.CLIP.ordinal &&
                                networkConnectionWatcher.isConnected()
                            ) {
                                controller.transportControls.c()
                            } else {
                                val bundle = BundleFactory.create().also {
                                    // The cast throws ClassCastException if the event's list is
                                    // any other List implementation. The bundle API only accepts
                                    // ArrayList.
                                    it.putIntegerArrayList("playlist_array", baseEvent.playlist as ArrayList<Int>)
                                    it.putInt("playlist_position", baseEvent.position)
                                    it.putInt("clip_type", baseEvent.clipType)
                                    it.putInt("source_id", baseEvent.sourceId)
                                    it.putString("playback_source", baseEvent.playbackSource)
                                }
                                controller.transportControls.d(
                                    itemId.toString(),
                                    bundle
                                )
                            }
                            // Runs on both branches above, so the view model and router see the
                            // playlist even when playback only resumed.
                            mainViewModel.updatePlaylist(baseEvent)
                            router.playFromPlaylist(
                                this@MainActivity,
                                itemId,
                                baseEvent.sourceId,
                                AuthExtras.ClipType.values()[baseEvent.clipType],
                                baseEvent.sourceTitle,
                                baseEvent.sourceDetail
                            )

                            expandPlayerPanel()
                        }
                }

                is IgnoredEvent -> {
                    // Do nothing
                }

                is OpenScreenEvent -> {
                    router.openScreen(this@MainActivity, baseEvent.screen, "Main Activity")
                }

                is ShowInfoEvent -> {
                    router.showInfo(this@MainActivity, baseEvent.info)
                }

                is HomeEvent -> {
                    router.goHome(this@MainActivity)
                }

                is PlaybackSpeedEvent -> {
                    val extras = Bundle().apply {
                        putSerializable("playback_speed", baseEvent.speed)
                    }
                    // The safe call makes this a no-op when no controller is attached. The service
                    // intent below is still sent either way.
                    mediaController?.transportControls?.i("playback_speed_update", extras)

                    val serviceIntent = Intent(this@MainActivity, PlayerService::class.java).apply {
                        action = IntentExtras.action
                        putExtra(IntentExtras.speedKey, IntentExtras.speedValue)
                        // Sends the speed's enum ordinal, so the receiver must decode it with the
                        // same enum order.
                        putExtra(IntentExtras.positionKey, baseEvent.speed.ordinal)
                    }
                    router.startService(applicationContext, serviceIntent)
                }

                is OpenPlayerEvent -> {
                    setBottomBarVisibleFor(baseEvent.visible)
                }

                is RefreshEvent -> {
                    refreshRouter(reset = true)
                }

                is AlarmEvent -> {
                    // getMediaController returns a platform type. If no controller has been set,
                    // this non-null declaration throws.
                    val mediaController: MediaControllerCompat = MediaControllerCompat.getMediaController(this@MainActivity)
                    mediaController.transportControls.l()
                }

                is StopEvent -> {
                    // Pausing is skipped entirely while offline.
                    if (networkConnectionWatcher.isConnected()) {
                        val mediaController: MediaControllerCompat = MediaControllerCompat.getMediaController(this@MainActivity)
                        mediaController.transportControls.c()
                    }
                }

                is ActionEvent -> {
                    // Forwards the event unchanged to adEventSubject. Subscribers receive it on
                    // the calling thread.
                    adEventSubject.onNext(baseEvent)
                }
            }
        }
    }

    private fun autoPlayStation(station: Station) {
        // Exclusive stations take priority. Only other stations are split into interactive and
        // live autoplay.
        if (isExclusiveStation(station.station)) {
            startExclusivePlayerFor(station.station, true)
        } else {
            if (isInteractiveStation(station.station)) {
                // A station without an id does not autoplay at all.
                station.station?.id?.toInt()?.let {
                    autoplayInteractiveFor(it)
                }
            } else {
                station.station?.id?.toInt()?.let { autoplayLiveFor(it) }
            }
        }
    }
}
