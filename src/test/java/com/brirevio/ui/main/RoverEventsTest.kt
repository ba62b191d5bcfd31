package com.brirevio.ui.main

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brirevio.BrirevioApplication
import com.brirevio.util.NavigationHelper
import com.brirevio.manager.AnalyticsManager
import h.c.a.h.c.g_2
import io.rover.sdk.data.events.RoverEvent
import io.rover.sdk.data.events.j_2
import io.rover.sdk.ui.containers.RoverActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import com.brirevio.AppUnderTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J28: a custom tap in a Rover experience becomes the app's deeplink, which opens the experience it names. */
@RunWith(RobolectricTestRunner::class)
class RoverEventsTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun blockTapOpensTheExperienceItNames() {
        AppUnderTest.start()
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        val model = MainViewModel(app)
        model.initialize(AnalyticsManager.getInstance(app), app.appComponent.stationRepository(),
            app.appComponent.appPreferences(), app.appComponent.newPodcastRepository())
        val block = g_2("b1", "Sale", mapOf(" DestinationType " to "Rover", "destination_id" to "https://experiences.example/sale"), g_2.b_2.b_3())

        model.onRoverEvent(j_2.b_2(RoverEvent.Experience("e1", "Welcome"), RoverEvent.Screen("s1", "Home"), block, null))
        AppUnderTest.waitFor { model.getDeeplinkEvent().value != null }
        val deeplink = model.getDeeplinkEvent().value!!
        assertEquals("rover", deeplink.type)

        // What DeeplinkRouter.openLink does with it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NavigationHelper().openRoverPage(activity, deeplink.idString, deeplink.roverScreenId)
        val started = shadowOf(activity as Activity).nextStartedActivity
        assertEquals(RoverActivity::class.java.name, started.component!!.className)
        assertEquals("https://experiences.example/sale", started.getStringExtra(RoverActivity.EXTRA_URL))
    }
}
