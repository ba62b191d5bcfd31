/*
 * Drives the app through its own UI under Robolectric, with Play Services and the cast framework
 * replaced by CastHandOverTest's shadows, and checks the banner view that ends up in the
 * activity's ad container. The steps must run in order: start the app, launch, open Settings from
 * the bottom navigation, wait for the settings fragment, open contact support, wait for the
 * support fragment, then wait for the banner before reading its ad unit and size.
 */
package com.brirevio.util

import android.view.ViewGroup
import com.brirevio.AppUnderTest
import com.brirevio.R
import com.brirevio.UserActions
import com.brirevio.playerComponents.CastHandOverTest
import com.brirevio.ui.settings.SettingsFragment
import com.brirevio.ui.settings.SupportSettingsFragment
import com.google.android.gms.ads.doubleclick.PublisherAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The banner a screen asks for, as MainActivity places it, at the size its ad request names. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [CastHandOverTest.PlayServices::class, CastHandOverTest.Cast::class, CastHandOverTest.Sessions::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
        "com.google.android.gms.cast.framework.SessionManager"]
)
class AdManagerTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun contactSupportsBannerShowsAtItsRequestedSize() {
        AppUnderTest.start()
        val main = UserActions.launch()
        UserActions.tapText(main.findViewById(R.id.bottom_nav_bar), main.getString(R.string.bottom_nav_settings))
        // Waiting for the fragment before the next tap ensures the settings list is shown when its
        // contact-support entry is looked up by text.
        UserActions.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is SettingsFragment }
        UserActions.tapText(main.findViewById(R.id.fragment_container), main.getString(R.string.contact_support))
        UserActions.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is SupportSettingsFragment }

        val container = main.findViewById<ViewGroup>(R.id.bannerAdContainer)
        // The banner can appear after the fragment does, so the test waits for both conditions;
        // the cast and size reads below then never see an absent or not-yet-shown view.
        UserActions.waitFor { container.childCount > 0 && UserActions.onScreen(container.getChildAt(0)) }
        val banner = container.getChildAt(0) as PublisherAdView
        assertEquals("/0000000000/AD_UNIT_PLACEHOLDER/app/settings", banner.adUnitId)
        val density = main.resources.displayMetrics.density
        // The expected sizes are dp converted to pixels with the screen density and rounded. At
        // density 2.0 a 320×50 banner must measure 640×100 px, and at 1.5 it must measure 480×75
        // px.
        assertEquals(Math.round(50 * density), banner.height)
        assertEquals(Math.round(320 * density), banner.width)
        // The container may be taller than the banner but never shorter, so the banner is not
        // clipped.
        assertTrue(container.height >= banner.height)
    }
}
