/*
 * Robolectric drives the app the way a user would, using UserActions taps and AppUnderTest waits,
 * and reaches a station's page by searching from the explore tab. It then checks the page's
 * modules, its details overlay's share intent and its favorite heart. openStationPage needs a
 * MainActivity returned by UserActions.launch, because it looks up views in that activity. The
 * first two tests sign in with signIn, which reads the tokens from the server's sign-in redirect
 * and passes them to AccountRepository. The RSS test only starts the server.
 */
package com.brirevio.station.presenter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.R
import com.brirevio.UserActions
import com.brirevio.UserActions.screenshot
import com.brirevio.UserActions.shownText
import com.brirevio.UserActions.tap
import com.brirevio.UserActions.tapText
import com.brirevio.ViewIds
import com.brirevio.offMain
import com.brirevio.registration.AccountRepository
import com.brirevio.playerComponents.CastHandOverTest
import com.brirevio.ui.main.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A station's page, opened from its search result, shows the station with its schedule, recently played songs and
 * podcasts (whose card subscribes), and its details overlay, whose share button offers the station's link; its heart adds it to the
 * favorites the home page lists.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CastHandOverTest.PlayServices::class, CastHandOverTest.Cast::class, CastHandOverTest.Sessions::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
        "com.google.android.gms.cast.framework.SessionManager"])
class StationDetailsFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun keys() = AppUnderTest.beforeApp()
    }

    @Test
    fun theStationPageShowsItsModulesAndItsDetailsOverlaySharesIt() {
        signIn()
        // The permission is granted before launch, so the main screen starts with it already held.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = UserActions.launch()
        val content = main.findViewById<View>(R.id.fragment_container)
        openStationPage(main, "River Rock 98.1")

        shownText(content, "Riverton's rock")
        shownText(content, "Morning Riff")
        shownText(content, "Coastline")
        // The podcast's card subscribes to it.
        val podcast = shownText(content, "Riffs & Stories").parent as View
        // shownText returns the title's view, and the subscribe button is looked up under that
        // view's parent, so the title and the button must share one parent in the card.
        tap(podcast.findViewById(R.id.podcast_subscribe_button))
        // offMain runs the Room query off the main thread. The wait ends once a podcast row with
        // id 701 exists, which means the tap reached the database.
        AppUnderTest.waitFor { offMain { app().appComponent.roomDatabase().podcastDao().getById(701) } != null }
        screenshot(content, "station")

        // The details overlay's share button offers the station's link.
        tap(content.findViewById(R.id.overlay_button))
        val overlay = main.findViewById<View>(R.id.main_details_overlay_container)
        // If the button is not there yet, ?.let yields null and == true turns that into false, so
        // the wait keeps polling.
        AppUnderTest.waitFor { overlay.findViewById<View>(R.id.share_station_button)?.let(UserActions::onScreen) == true }
        screenshot(overlay, "overlay")
        tap(overlay.findViewById(R.id.share_station_button))
        var chooser: Intent? = null
        AppUnderTest.waitFor {
            // generateSequence stops when nextStartedActivity returns null, so each poll drains
            // the started intents in order and keeps the first chooser. Intents passed over are
            // consumed and are not seen again.
            chooser = generateSequence { shadowOf(main as Activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        // The chooser carries the actual share intent in EXTRA_INTENT, and that intent holds the
        // subject and text.
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Listen to River Rock 98.1", share.getStringExtra(Intent.EXTRA_SUBJECT))
        // Only the path's ending is checked, so the host, which comes from the server's address,
        // can change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/site/share-station-101"))
    }

    /** The station page's heart adds the station to the account's favorites, which the home page lists. */
    @Test
    fun theHeartAddsTheStationToTheFavoritesTheHomePageLists() {
        val accounts = signIn()
        // These are the favorite ids before the heart is tapped, kept so the finally block can
        // write them back.
        val had = offMain { accounts.getListOfUserFavoriteIds() }
        try {
            val main = UserActions.launch()
            val content = main.findViewById<View>(R.id.fragment_container)
            openStationPage(main, "Lakeside Jazz 88.5")
            val heart = main.findViewById<View>(R.id.toolbar_favorite_button)
            // The heart must start unselected. If station 103 were already a favorite, this wait
            // would never end.
            AppUnderTest.waitFor { UserActions.onScreen(heart) && !heart.isSelected }

            tap(heart)
            // Both the selected heart and the repository's ids containing 103 are required, so the
            // tap has been saved and not only drawn.
            AppUnderTest.waitFor { heart.isSelected && offMain { accounts.getListOfUserFavoriteIds() }.contains(103) }
            tapText(main.findViewById(R.id.bottom_nav_bar), "Home")
            shownText(content, "Your favorites")
            // The texts between "Your favorites" and "Popular stations" (or the end, if that
            // heading is absent) are searched, so the station counts only when it is listed in the
            // favorites section.
            AppUnderTest.waitFor {
                val shown = UserActions.texts(content)
                "Lakeside Jazz 88.5" in shown.subList(shown.indexOf("Your favorites"), shown.indexOf("Popular stations").takeIf { it >= 0 } ?: shown.size)
            }
            screenshot(content, "favorites")
        } finally { // the stand-in keeps the account's favorites for the other tests
            // The ids read before the test are written back for the signed-in user, even when an
            // assertion failed.
            offMain { accounts.updateFavoriteStations(accounts.getState().getUserId(), had) }
        }
    }

    /** A station's RSS module lists the newest items of the feed it names. */
    @Test
    fun theRssModuleListsItsFeedsItems() {
        // No sign-in happens here; the RSS module is expected to show without an account.
        AppUnderTest.start()
        val main = UserActions.launch()
        val content = main.findViewById<View>(R.id.fragment_container)
        openStationPage(main, "Lakeside Blues 1090")
        shownText(content, "Night Shift Notes")
        shownText(content, "Dawn Chorus")
    }

    /** Opens the station's page as a user does: the explore tab's search, the station's name, its result. */
    private fun openStationPage(main: MainActivity, name: String) {
        val content = main.findViewById<View>(R.id.fragment_container)
        tapText(main.findViewById(R.id.bottom_nav_bar), "Explore")
        // Waiting for "Markets" makes sure the explore page is shown before its search field is
        // looked up from the root view.
        tap(shownText(content, "Markets").rootView.findViewById(R.id.search_edit_text))
        AppUnderTest.waitFor { content.findViewById<SearchView>(ViewIds.search_view) != null }
        // The query drops the name's last word, for example "River Rock 98.1" becomes "River
        // Rock". Passing true submits it.
        content.findViewById<SearchView>(ViewIds.search_view).setQuery(name.substringBeforeLast(' '), true)
        // The default list's heading disappears once search results replace it, so tapping the
        // name afterwards hits a result row.
        AppUnderTest.waitFor { main.getString(R.string.stations_near_you) !in UserActions.texts(content) }
        tapText(content, name)
        // A missing title view counts as an empty text, so the wait continues until the page shows
        // this exact name.
        AppUnderTest.waitFor { (content.findViewById<android.widget.TextView>(R.id.station_title)?.text ?: "") == name }
    }

    private fun app() = RuntimeEnvironment.getApplication() as BrirevioApplication

    /** Signs the stand-in backend's user in as the sign-in page's redirect does. */
    private fun signIn(): AccountRepository {
        val server = AppUnderTest.start()
        val accounts = app().appComponent.accountRepository()
        // The login page is fetched directly rather than through a browser.
        val page = URL(server.url("auth") + "/indexAction.html?action=login&env=prod&plat=android").openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header itself, which carries the tokens, can
        // be read.
        page.instanceFollowRedirects = false
        // The query after '?' is split on '&' and each pair on its first '=', for example
        // "id_token=a&access_token=b" gives {id_token=a, access_token=b}.
        val tokens = page.getHeaderField("Location").substringAfter('?').split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        // The tokens are passed by name from the map, and the last two arguments are null.
        offMain { accounts.login(tokens["id_token"], tokens["access_token"], tokens["refresh_token"], null, null) }
        return accounts
    }
}
