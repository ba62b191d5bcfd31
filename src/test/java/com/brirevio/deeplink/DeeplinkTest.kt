package com.brirevio.deeplink

import android.Manifest
import android.content.Intent
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.R
import com.brirevio.offMain
import com.brirevio.playerComponents.CastHandOverTest
import com.brirevio.station.presenter.StationDetailsFragment
import com.brirevio.ui.main.MainActivity
import com.brirevio.ui.podcast.details.PodcastDetailsFragment
import com.brirevio.util.AppConstants
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J23: a deep link in the main screen's launch extras is parsed, checked against the stand-in backend and routed to its
 * screen; an auto-favorite link (J14) also adds the station to the signed-in account's favorites.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CastHandOverTest.PlayServices::class, CastHandOverTest.Cast::class, CastHandOverTest.Sessions::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
        "com.google.android.gms.cast.framework.SessionManager"])
class DeeplinkTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun podcastLinkOpensThePodcastPage() {
        AppUnderTest.start()
        val main = open("podcast", "701")

        AppUnderTest.waitFor { tabContent(main) is PodcastDetailsFragment }
        assertEquals(701, tabContent(main)!!.requireArguments().getInt(AppConstants.INSTANCE.podcastIdKey, -1))
    }

    @Test
    fun autoFavoriteLinkFavoritesTheStationAndOpensItsPage() {
        val server = AppUnderTest.start()
        val accounts = (RuntimeEnvironment.getApplication() as BrirevioApplication).appComponent.accountRepository()
        val page = URL(server.url("auth") + "/indexAction.html?action=login&env=prod&plat=android").openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val tokens = page.getHeaderField("Location").substringAfter('?').split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        offMain { accounts.login(tokens["id_token"], tokens["access_token"], tokens["refresh_token"], null, null) }
        offMain { accounts.toggleFavoriteStation(102, false) }
        val main = open("auto_favorite", "102")

        AppUnderTest.waitFor { tabContent(main) is StationDetailsFragment }
        AppUnderTest.waitFor { offMain { accounts.getListOfUserFavoriteIds() }.contains(102) }
    }

    /** MainActivity started with the link's extras, for a listener who allowed location (else the start reopens the home tab). */
    private fun open(type: String, id: String): MainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("destinationType", type).putExtra("destinationId", id)
        return Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
    }

    private fun tabContent(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
}
