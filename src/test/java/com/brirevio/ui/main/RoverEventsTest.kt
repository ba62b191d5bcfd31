package com.brirevio.ui.main

import android.Manifest
import com.brirevio.AppUnderTest
import com.brirevio.UserActions
import com.brirevio.playerComponents.CastHandOverTest
import h.c.a.h.c.g_2
import io.rover.sdk.data.events.RoverEvent
import io.rover.sdk.data.events.j_2
import io.rover.sdk.ui.containers.RoverActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** From the app's start, a custom tap in a Rover experience reaches MainActivity as the app's deeplink, which opens the
 * experience it names in Rover's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CastHandOverTest.PlayServices::class, CastHandOverTest.Cast::class, CastHandOverTest.Sessions::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
        "com.google.android.gms.cast.framework.SessionManager"])
class RoverEventsTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun blockTapOpensTheExperienceItNames() {
        AppUnderTest.start()
        // a listener who allowed location (else the main screen's start reopens the home tab)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = UserActions.launch()
        val block = g_2("b1", "Sale", mapOf(" DestinationType " to "Rover", "destination_id" to "https://experiences.example/sale"), g_2.b_2.b_3())

        // The Rover SDK hands the tap to the listeners of its event registry (MainActivity's RoverEventRouter added one).
        ReflectionHelpers.getField<List<h.c.a.k.g_2>>(h.c.a.c_2.c.a()!!.l(), "listeners")
            .forEach { it.h(j_2.b_2(RoverEvent.Experience("e1", "Welcome"), RoverEvent.Screen("s1", "Home"), block, null)) }

        val experience = UserActions.follow(main, RoverActivity::class.java)
        assertTrue(UserActions.texts(experience.window.decorView).single().startsWith("Experience https://experiences.example/sale"))
    }
}
