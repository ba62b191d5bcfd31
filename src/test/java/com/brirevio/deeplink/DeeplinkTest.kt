package com.brirevio.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import android.widget.TextView
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.R
import com.brirevio.UserActions
import com.brirevio.UserActions.tabContent
import com.brirevio.homepage2.HomePageFragment
import com.brirevio.offMain
import com.brirevio.playerComponents.AppPlayerService
import com.brirevio.playerComponents.CastHandOverTest
import com.brirevio.podcast.category.PodcastCategoryFragment
import com.brirevio.station.presenter.StationDetailsFragment
import com.brirevio.ui.main.MainActivity
import com.brirevio.ui.player.fragment.PlayerLiveFragment
import com.brirevio.ui.podcast.details.PodcastDetailsFragment
import com.brirevio.ui.settings.ChangeLocationFragment
import com.brirevio.util.AppConstants
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import io.rover.sdk.ui.containers.RoverActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * A deep link in the main screen's launch extras (a tapped push's key-value pairs reach them through the splash) is
 * parsed, checked against the stand-in backend and routed to its screen (a podcast page: FirebaseMessageServiceTest); an
 * auto-favorite link also adds the station to the signed-in account's favorites; a podcast's referral link that
 * starts the app (a first start) reaches the page of the data Branch (the stand-in) gives for it; a station player link has
 * the session play the station in the expanded player; each other destination type DeeplinkHandler routes reaches its
 * page or the app it opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CastHandOverTest.PlayServices::class, CastHandOverTest.Cast::class, CastHandOverTest.Sessions::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
        "com.google.android.gms.cast.framework.SessionManager"])
class DeeplinkTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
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

    /** A podcast's referral link, tapped by a new user, starts the app at the splash (a first start). */
    @Test
    fun referralLinkOpensThePageItsDataNames() {
        AppUnderTest.start()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://radio.app.link/riffs-and-stories"))
        val main = UserActions.follow(UserActions.start(link), MainActivity::class.java)

        AppUnderTest.waitFor { tabContent(main) is PodcastDetailsFragment }
        assertEquals(701, tabContent(main)!!.requireArguments().getInt(AppConstants.INSTANCE.podcastIdKey, -1))
    }

    @Test
    @Config(shadows = [AppPlayerService.Commands::class]) // the session plays what MainActivity's controller asks
    fun stationPlayerLinkPlaysTheStationInTheExpandedPlayer() {
        val service = AppPlayerService.startApp()
        AppPlayerService.Commands.on = true
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val main = open("station_play_player", "103")

        AppUnderTest.waitFor { service.player!!.stateTracker.metadata.value?.description?.mediaId == "103" }
        AppUnderTest.waitFor { main.supportFragmentManager.findFragmentById(R.id.player_fragment_container) is PlayerLiveFragment }
        val panel = main.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout)
        AppUnderTest.waitFor { panel.computeScroll(); panel.panelState == PanelState.EXPANDED } // its slide runs as it draws
    }

    @Test
    fun eachOtherDestinationTypeReachesItsPageOrApp() {
        AppUnderTest.start()
        val page = { type: Class<*> -> { main: MainActivity -> type.isInstance(tabContent(main)) } }
        val app = { opened: (Intent) -> Boolean -> { main: MainActivity -> generateSequence { shadowOf(main as Activity).nextStartedActivity }.any(opened) } }
        val links = listOf(
            Triple("podcast_category", "603", page(PodcastCategoryFragment::class.java)),
            Triple("page", "2", { main: MainActivity -> (tabContent(main) as? HomePageFragment)?.arguments?.getInt("PAGE_ID") == 2 }),
            Triple("settings", "change_location", page(ChangeLocationFragment::class.java)),
            Triple("rover", "https://experiences.example/sale", app { it.component?.className == RoverActivity::class.java.name && RuntimeEnvironment.getApplication().packageManager.resolveActivity(it, 0) != null }),
            Triple("browser", "https://radio.test/page", app { it.action == Intent.ACTION_VIEW && it.dataString == "https://radio.test/page" }),
            Triple("webview", "https://radio.test/page", app { it.dataString == "https://radio.test/page?app=true" }),
            Triple("nps_campaign", "true", app { it.`package` == "com.android.vending" }))
        for ((type, id, reached) in links) {
            val main = UserActions.tapPush("Link $type", mapOf("destinationType" to type, "destinationId" to id))
            try {
                AppUnderTest.waitFor { reached(main) }
            } catch (e: AssertionError) {
                throw AssertionError("$type link", e)
            }
            main.finish()
        }
    }

    /**
     * A station link (or a station page link), from outside the app, starts it at the launcher and opens the station's
     * page, which stays once the player's session is connected (the start, location not allowed, opens the home tab first).
     */
    @Test
    fun stationLinksOpenTheStationPageFromTheLauncher() {
        AppUnderTest.start()
        for ((type, id, name) in listOf(Triple("station", "103", "Lakeside Jazz 88.5"), Triple("station_play_page", "105", "Harbor Rock Deep Cuts"))) {
            RuntimeEnvironment.setQualifiers(UserActions.PHONE)
            val app = RuntimeEnvironment.getApplication()
            val link = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("destinationType", type).putExtra("destinationId", id)
            val main = UserActions.follow(UserActions.start(link), MainActivity::class.java)
            val shown = { main.findViewById<TextView>(R.id.station_title)?.let { it.text.toString() == name && UserActions.onScreen(it) } == true }
            try {
                AppUnderTest.waitFor { shown() && MediaControllerCompat.getMediaController(main) != null }
                ShadowLooper.idleMainLooper()
                assertTrue(shown())
            } catch (e: AssertionError) {
                throw AssertionError("$type link", e)
            }
            UserActions.screenshot(main.findViewById(R.id.fragment_container), "$type")
            main.finish()
        }
    }

    /** MainActivity started with the link's extras. */
    private fun open(type: String, id: String) = open(Intent().putExtra("destinationType", type).putExtra("destinationId", id))

    /** MainActivity started with the link. */
    private fun open(link: Intent): MainActivity {
        return Robolectric.buildActivity(MainActivity::class.java, link.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
    }
}
