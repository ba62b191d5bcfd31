/*
 * Relays events from the io.rover.sdk event registry to app observers through one shared
 * MutableLiveData, and sends three kinds of event to the Google Analytics tracker along the way.
 * observe registers a listener with each registry once and then attaches the observer with
 * observeForever, so the observer stays attached until stopObserving removes it. Every listener
 * callback forwards its event through events.postValue. Screen views, poll answers and block taps also
 * produce an analytics hit first.
 */
package com.brirevio.manager

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.analytics.HitBuilders
import com.brirevio.BrirevioApplication
import h.c.a.c_2
import h.c.a.k.g_2
import io.rover.sdk.data.events.j_2

object RoverEventRouter {
    /**
     * One holder shared by every observer, so each observer receives events from every registered
     * listener.
     */
    private val events: MutableLiveData<j_2> = MutableLiveData()

    private var registeredEventRegistry: Any? = null

    /**
     * If c_2.c.a() returns null, no listener is registered, but the observer is still attached.
     */
    fun observe(observer: Observer<j_2>, applicationContext: Context) {
        registerRoverListener(applicationContext)
        events.observeForever(observer)
    }

    fun stopObserving(observer: Observer<j_2>) {
        events.removeObserver(observer)
    }

    /**
     * Example: a value from event.b() named Header gives category "Rover Block", action "Tapped"
     * and label "Header". No hit is sent when gaTracker returns null.
     */
    private fun trackBlockTap(event: j_2.b_2, context: Context) {
        val roverTapEvent = HitBuilders.EventBuilder()
            .setCategory("Rover Block")
            .setAction("Tapped")
            .setLabel(event.b().name)
        val tracker = (context as BrirevioApplication).getTracker()
        tracker?.send(roverTapEvent.build())
    }

    private fun trackPollAnswer(event: j_2.g_2, context: Context) {
        val pollAnswerEvent = HitBuilders.EventBuilder()
            .setCategory("Rover Poll")
            .setAction("Answered")
            .setLabel(event.e().d())
        val tracker = (context as BrirevioApplication).getTracker()
        tracker?.send(pollAnswerEvent.build())
    }

    /**
     * Example: values Home and Welcome produce the screen name "Rover / Home / Welcome". The name
     * is set on the tracker before the hit is built, so this screen-view hit and later hits carry
     * it.
     */
    private fun trackScreenView(event: j_2.i_2, context: Context) {
        val category = event.c().d()
        val screenName = event.d().e()
        val screenTap = "Rover / $category / $screenName"

        val tracker = (context as BrirevioApplication).getTracker()

        // screen name for the following hit
        tracker?.setScreenName(screenTap)

        // hit / event tracking
        tracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * The anonymous listener captures this context and uses it for every later analytics hit, so
     * it must be a BrirevioApplication; any other context makes the casts in the track methods
     * throw.
     */
    private fun registerRoverListener(applicationContext: Context){
        val rover = c_2.c.a()
        if (rover != null) {
            val eventRegistry = rover.l()
            if (eventRegistry === registeredEventRegistry) return
            registeredEventRegistry = eventRegistry
            eventRegistry?.b(object : g_2 {

                // Each override calls the interface's own super implementation before handling the
                // event.
                override fun a(event: j_2.h_2) {
                    super.a(event)
                    events.postValue(event)
                }

                override fun b(event: j_2.d_2) {
                    super.b(event)
                    events.postValue(event)
                }

                // For the three tracked kinds, the analytics hit is sent before the event is
                // forwarded through events.postValue.
                override fun c(event: j_2.i_2) {
                    super.c(event)
                    trackScreenView(event, applicationContext)
                    events.postValue(event)
                }

                override fun d(event: j_2.j_3) {
                    super.d(event)
                    events.postValue(event)
                }


                override fun e(event: j_2.g_2) {
                    super.e(event)
                    trackPollAnswer(event, applicationContext)
                    events.postValue(event)
                }

                override fun f(event: j_2.e_2) {
                    super.f(event)
                    events.postValue(event)
                }

                override fun g(event: j_2.f_2) {
                    super.g(event)
                    events.postValue(event)
                }

                override fun h(event: j_2.b_2) {
                    super.h(event)
                    trackBlockTap(event, applicationContext)
                    events.postValue(event)
                }
            })
        }
    }
}
