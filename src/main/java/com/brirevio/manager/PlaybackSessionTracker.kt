/*
 * Reports listening sessions to a remote tracking service: one request opens a session and returns
 * its id, and a one-minute timer then pings that id to keep it alive. onStationChanged decides
 * whether the current session can be reused or a new one is needed, and it restarts the timer. The
 * session id, station id and last ping time are shared by the network callbacks, the timer and the
 * public calls.
 */
package com.brirevio.manager

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.brirevio.api.triton.TritonTrackerEventModel
import com.brirevio.api.triton.TritonTrackerService
import com.brirevio.logging.Logger
import com.brirevio.di.concurrent.BackgroundExecutor
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles tracking playback sessions
 */
class PlaybackSessionTracker(private val service: TritonTrackerService) {

    private var currentEvent: TritonTrackerEventModel? = null
    private var sessionId: String? = null
    private var stationId: String? = null

    /**
     * Starts at construction time and is refreshed by every ping response and every opened session; onStationChanged treats
     * a value older than three minutes as an expired session.
     */
    private var lastPingTime: Long = System.currentTimeMillis()
    /**
     * Stays true while the runnable keeps re-posting itself, and only cancelPing sets it false, so
     * onStationChanged skips its immediate ping while a timed one is pending.
     */
    private var pingScheduled: Boolean = false
    private var sessionRequestCount: Int = 0

    private var handler = Handler(Looper.getMainLooper())
    private var pingRunnable: Runnable = object : Runnable {
        override fun run() {
            // Re-posting before sending keeps the one-minute chain alive even when there is no
            // session id yet; only the ping itself is skipped while sessionId is null.
            scheduleNextPing()
            sessionId?.let { sendPingSession(it) }
        }
    }

    private fun startNewSession(event: TritonTrackerEventModel) {
        // Cleared first so timed pings during the request skip the old id; the new id appears only
        // when the response arrives.
        clearSessionId()

        val request = ++sessionRequestCount
        val epoch = System.currentTimeMillis().toString()
        val autoPlay = if (event.autoPlay) "1" else "0"

        BackgroundExecutor.execute {
            service.newSessionEventCallback(
                event.sid,
                event.vid,
                epoch,
                event.dev,
                event.yob,
                event.gender,
                event.zipcode,
                event.dist,
                event.ps,
                autoPlay,
                event.ss,
                speed = event.playbackSpeed.toString(),
                longitude = event.lon,
                latitude = event.lat
            ).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    AnalyticsManager.logNetworkError(call, response)
                    val responseBodyString = response.body()?.string()
                    // The body is comma-separated and the id is its second field, so "x,abc"
                    // yields "abc". A single field or a missing body leaves sessionId null;
                    // Retrofit gives no body for non-2xx replies. The next onStationChanged then
                    // starts another session.
                    val newSessionList: List<String> = responseBodyString?.split(",") ?: mutableListOf()

                    if (request != sessionRequestCount) return

                    this@PlaybackSessionTracker.sessionId = if (newSessionList.size > 1) {
                        newSessionList[1] // the session id is the second value in the response
                    } else null
                    if (this@PlaybackSessionTracker.sessionId != null) {
                        lastPingTime = System.currentTimeMillis()
                    }

                    currentEvent = event
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    currentEvent = null
                    AnalyticsManager.logNetworkError(call, null)
                    Logger.log(Log.ERROR, "sendNewSession: ${t.message}")
                }
            })
        }
    }

    private fun sendPingSession(sessionId: String) {
        BackgroundExecutor.execute {
            val epoch = System.currentTimeMillis().toString()

            val call = service.pingSessionEventCallback(sessionId, epoch)

            call.enqueue(object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    AnalyticsManager.logNetworkError(call, null)
                    Logger.log(Log.ERROR, "sendPingSession: ${t.message}")
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // Only non-200 replies are reported to analytics, but lastPingTime is
                    // refreshed for any reply, so an error response still counts as a recent ping.
                    if(response.code() != 200) {
                        AnalyticsManager.logNetworkError(call, response)
                    }
                    lastPingTime = System.currentTimeMillis()
                }
            })
        }
    }

    private fun scheduleNextPing() {
        handler.postDelayed(pingRunnable, 60 * 1000L)
        pingScheduled = true
    }

    private fun cancelPing() {
        handler.removeCallbacks(pingRunnable)
        pingScheduled = false
    }

    private fun clearSessionId() {
        sessionId = null
    }

    private fun pingCurrentSession() {
        val currentSessionId: String? = sessionId
        if (currentSessionId != null) {
            sendPingSession(currentSessionId)
        }
    }

    /**
     * Starts a new session when the station changed, the last ping is older than
     * three minutes or there is no session id; otherwise keeps pinging the current one.
     */
    fun onStationChanged(event: TritonTrackerEventModel, stationId: String) {
        // Example: same station, last ping two minutes ago and id "abc" gives false, so the
        // session is kept; a station switch, 180,000 ms without a ping reply, or a null or blank
        // id starts a new one.
        val shouldCreateNewSession: Boolean = this.stationId != stationId ||
                lastPingTime < System.currentTimeMillis() - (3 * 60 * 1000L) ||
                sessionId == null || sessionId!!.isBlank()

        this.stationId = stationId

        if (shouldCreateNewSession) {
            startNewSession(event)
        } else if (!pingScheduled) {
            pingCurrentSession()
        }

        // removeCallbacks drops every queued copy of the runnable, so this restarts the one-minute
        // countdown without creating a second ping chain.
        cancelPing()
        scheduleNextPing()
    }

    fun endSession() {
        // Must run before clearSessionId, because pingCurrentSession reads sessionId and sends
        // nothing once it is null.
        pingCurrentSession()
        cancelPing()
        clearSessionId()
    }
}
