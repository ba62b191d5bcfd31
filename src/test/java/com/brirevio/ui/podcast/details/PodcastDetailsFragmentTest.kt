package com.brirevio.ui.podcast.details

import android.app.Activity
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.R
import com.brirevio.UserActions
import com.brirevio.playerComponents.AppPlayerService
import com.brirevio.playerComponents.CastHandOverTest
import com.brirevio.ui.main.MainActivity
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast

/**
 * From the launcher on a phone-sized screen, with the stand-in's podcast Night Shift Notes (Music, six episodes):
 * the Podcasts tab, a category (and one without podcasts), the podcast page and its tabs, an episode's info,
 * subscribing, downloading (Wi-Fi only and not), deleting, the downloaded episodes' list (the Podcasts tab's 'View
 * more', and offline, where a pull reloads it) and playing an episode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [CastHandOverTest.PlayServices::class, CastHandOverTest.Cast::class, CastHandOverTest.Sessions::class, AppPlayerService.Commands::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
        "com.google.android.gms.cast.framework.SessionManager"]
)
class PodcastDetailsFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun thePodcastsTabOpensACategoryAndThePodcastPageWithItsTabsAndAnEpisodesInfo() {
        AppUnderTest.start()
        val main = openPodcast()
        val root = main.window.decorView
        // the episodes, newest first, dated as the app formats them
        assertEquals(listOf("Dawn Chorus", "Dec 16, 2026", "Graveyard Shift", "Dec 09, 2026", "Midnight Requests", "Dec 02, 2026",
            "Empty Streets", "Nov 25, 2026", "Static and Stars", "Nov 18, 2026", "The Long Drive", "Nov 11, 2026"),
            UserActions.texts(page<com.brirevio.ui.podcast.PodcastEpisodesFragment2>(main).requireView()))

        showTab(main, "About")
        UserActions.shownText(root, "Songs and stories for the small hours.")
        showTab(main, "Downloads")
        UserActions.shownText(root, "No downloaded episodes")

        showTab(main, "Episodes")
        UserActions.tap(row(root, "Dawn Chorus").findViewById(R.id.podcast_info_button))
        val info = main.supportFragmentManager.findFragmentByTag(com.brirevio.podcast.details.PodcastInfoDialog::class.java.canonicalName) as DialogFragment
        val dialog = info.requireDialog().window!!.decorView
        UserActions.shownText(dialog, "Dec 16, 2026 | 2 sec")
        UserActions.shownText(dialog, "The last records before the sun comes up.")
        UserActions.tapText(dialog, "Done")
        AppUnderTest.waitFor { info.dialog == null }
    }

    /** A category without podcasts (News) shows its message card: the message with the card's icon above it. */
    @Test
    fun aCategoryWithoutPodcastsShowsItsMessageWithItsIcon() {
        AppUnderTest.start()
        val main = UserActions.launch()
        val root = main.window.decorView
        answerPermissions(main, false) // the start asks for the location
        UserActions.tapText(root, "Podcasts")
        UserActions.tapText(root, "News")
        val message = UserActions.shownText(root, main.getString(R.string.no_podcast_categories)) as android.widget.TextView
        assertNotNull(message.compoundDrawablesRelative[1])
    }

    @Test
    fun anEpisodeDownloadsAsTheWifiSettingAllowsAndIsDeletedAndTheUserUnsubscribes() {
        AppUnderTest.start()
        val app = org.robolectric.RuntimeEnvironment.getApplication() as BrirevioApplication
        val main = openPodcast()
        val root = main.window.decorView
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))

        // Subscribing on mobile data with Wi-Fi only (the default) queues the newest episode and says why it waits.
        UserActions.tap(main.findViewById(R.id.podcast_details_subscribe_button))
        UserActions.shownText(root, "Unsubscribe")
        answerPermissions(main, true)
        AppUnderTest.waitFor { ShadowToast.getTextOfLatestToast() == "Automatic downloads run on Wi-Fi only." }
        assertEquals(0, downloads.requestCount)

        // Reopened, the subscribed podcast's episodes can be downloaded; on mobile data the download is refused.
        main.onBackPressedDispatcher.onBackPressed()
        UserActions.tapText(root, "Night Shift Notes")
        UserActions.tap(row(root, "Dawn Chorus").findViewById(R.id.download_button))
        UserActions.shownText(root, "Downloads are set to Wi-Fi only.")
        assertEquals(0, downloads.requestCount)

        // With Wi-Fi only off (set on the podcast settings screen, which the checkout lacks) it downloads and is stored under its id.
        app.appComponent.appPreferences().setDownloadOnWifiSettings(false)
        UserActions.tap(row(root, "Dawn Chorus").findViewById(R.id.download_button))
        AppUnderTest.waitFor { downloads.requestCount == 1 }
        val bytes = finishDownload(downloads, "/audio/clip/806.")
        val stored = { runBlocking { app.appComponent.newPodcastRepository().getEpisodeByIdFromDb(806) }!!.filePath }
        AppUnderTest.waitFor { stored().isNotEmpty() }
        assertEquals(File(app.filesDir, "806").path, stored())
        assertTrue(File(stored()).readBytes().contentEquals(bytes))

        // The Downloads tab lists it once; deleting it there empties the tab, also when the tab is built again.
        showTab(main, "Downloads")
        UserActions.tap(row(root, "Dawn Chorus").findViewById(R.id.download_button))
        val delete = ShadowDialog.getLatestDialog() as AlertDialog
        UserActions.tap(delete.getButton(DialogInterface.BUTTON_POSITIVE))
        UserActions.shownText(root, "No downloaded episodes")
        showTab(main, "About")
        showTab(main, "Downloads")
        UserActions.shownText(root, "No downloaded episodes")
        assertFalse("Dawn Chorus" in UserActions.texts(page<com.brirevio.ui.podcast.PodcastEpisodesFragment>(main).requireView()))
        assertFalse(File(app.filesDir, "806").exists())

        UserActions.tap(main.findViewById(R.id.podcast_details_subscribe_button))
        UserActions.shownText(root, "Subscribe")
        AppUnderTest.waitFor { runBlocking { app.appComponent.newPodcastRepository().getSubscribedPodcastById(703) } == null }
    }

    @Test
    fun thePodcastsTabOpensTheDownloadedEpisodesFromViewMoreAndOffline() {
        AppUnderTest.start()
        val app = org.robolectric.RuntimeEnvironment.getApplication() as BrirevioApplication
        app.appComponent.appPreferences().setDownloadOnWifiSettings(false)
        val main = openPodcast()
        val root = main.window.decorView
        // subscribing downloads the newest episode (the episode limit's default, Most Recent); the user downloads four more
        // from the reopened page, whose rows have download buttons once subscribed
        UserActions.tap(main.findViewById(R.id.podcast_details_subscribe_button))
        answerPermissions(main, true)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        AppUnderTest.waitFor { downloads.requestCount == 1 }
        main.onBackPressed()
        AppUnderTest.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) !is PodcastDetailsFragment }
        UserActions.tapText(root, "Night Shift Notes")
        val downloaded = listOf(806 to "Dawn Chorus", 805 to "Graveyard Shift", 5001 to "Midnight Requests", 5002 to "Empty Streets",
            5003 to "Static and Stars")
        for ((n, episode) in downloaded.withIndex().drop(1)) {
            UserActions.tap(row(root, episode.second).findViewById(R.id.download_button))
            AppUnderTest.waitFor { downloads.requestCount == n + 1 }
        }
        // each finished download joins the Downloads tab
        showTab(main, "Downloads")
        downloaded.forEach {
            finishDownload(downloads, "/audio/clip/${it.first}.")
            UserActions.shownText(root, it.second)
        }

        // The Podcasts tab's section shows four; its 'View more' opens the list of all five
        UserActions.tapText(main.findViewById(R.id.bottom_nav_bar), "Podcasts")
        UserActions.tap((UserActions.shownText(root, "Downloaded episodes").parent as View).findViewById(R.id.item_title_subtitle))
        AppUnderTest.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is com.brirevio.podcast.details.GeneralDetailsFragment }
        downloaded.forEach { UserActions.shownText(root, it.second) }

        // Offline, the Podcasts tab opens the downloaded list
        UserActions.tapText(root, "Home")
        openDownloadsOffline(main)
        UserActions.shownText(root, "Dawn Chorus")
    }

    /** Offline with nothing downloaded, the Podcasts tab opens the empty downloaded list; pulled down, it reloads and its spinner stops. */
    @Test
    fun theEmptyDownloadedListOfflineReloadsOnAPullAndStopsItsSpinner() {
        AppUnderTest.start()
        val main = UserActions.launch()
        answerPermissions(main, false) // the start asks for the location
        refreshByPull(main, openDownloadsOffline(main))
    }

    /** Each reload of the downloaded list sets its swipe-to-delete anew: pulled twice, the list still holds one swipe helper. */
    @Test
    fun theDownloadedListKeepsOneSwipeHelperOverItsReloads() {
        AppUnderTest.start()
        val main = UserActions.launch()
        answerPermissions(main, false) // the start asks for the location
        val refresh = openDownloadsOffline(main)
        val list = refresh.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        val decorations = list.itemDecorationCount // the helper draws the swiped row as a decoration
        repeat(2) { refreshByPull(main, refresh) }
        assertEquals(decorations, list.itemDecorationCount)
    }

    @Test
    @Config(shadows = [AppPlayerService.Session::class, AppPlayerService.Controllers::class])
    fun anEpisodePlaysFromItsPageInTheClipPlayerAndASecondOneAfterIt() {
        val player = AppPlayerService.startApp()
        AppPlayerService.Commands.on = true
        val main = openPodcast()
        val root = main.window.decorView
        val panel = main.findViewById<com.sothree.slidinguppanel.SlidingUpPanelLayout>(R.id.sliding_layout)
        val tracker = player.player!!.stateTracker
        for ((id, episode) in listOf("805" to "Graveyard Shift", "806" to "Dawn Chorus")) {
            UserActions.tap(row(root, episode).findViewById(R.id.podcast_play_button))
            // the session plays the tapped episode, and the panel opens on its clip player: its title, seek bar and speed button
            AppUnderTest.waitFor { tracker.metadata.value?.description?.mediaId == id }
            drawUntil(main) { panel.panelState == com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED }
            val clipPlayer = main.findViewById<View>(R.id.player_fragment_container)
            UserActions.shownText(clipPlayer, episode)
            // its top line names the podcast, and the episode's title is the line below it
            val podcastLine = clipPlayer.findViewById<android.widget.TextView>(R.id.podcast_name_text_view)
            AppUnderTest.waitFor { podcastLine.text.toString() == "Night Shift Notes" }
            val titleLine = clipPlayer.findViewById<android.widget.TextView>(R.id.content_title)
            assertEquals(episode, titleLine.text.toString())
            assertTrue(UserActions.onScreen(podcastLine) && UserActions.onScreen(titleLine))
            assertTrue(IntArray(2).also(podcastLine::getLocationOnScreen)[1] < IntArray(2).also(titleLine::getLocationOnScreen)[1])
            assertTrue(UserActions.onScreen(clipPlayer.findViewById(R.id.seekBar)))
            assertTrue(UserActions.onScreen(clipPlayer.findViewById(R.id.playback_speed_button)))
            // Back lowers the player to the page
            UserActions.back(main)
            drawUntil(main) { panel.panelState == com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED }
        }
    }

    /** From the launcher, through the Podcasts tab and the Music category, to Night Shift Notes' page. */
    private fun openPodcast(): MainActivity {
        val main = UserActions.launch()
        val root = main.window.decorView
        answerPermissions(main, false) // the start asks for the location
        UserActions.tapText(root, "Podcasts")
        UserActions.tapText(root, "Music")
        UserActions.tapText(root, "Night Shift Notes")
        UserActions.shownText(root, "Dawn Chorus")
        return main
    }

    /** From the launcher, offline, the Podcasts tab: the list of downloaded episodes. Gives its pull-to-refresh layout. */
    private fun openDownloadsOffline(main: MainActivity): androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
        val root = main.window.decorView
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network!!) }
        UserActions.tapText(root, "Podcasts")
        UserActions.shownText(root, main.getString(R.string.no_network_message))
        val list = UserActions.tabContent(main) as com.brirevio.podcast.details.GeneralDetailsFragment
        return list.requireView().findViewById(R.id.pull_refresh_layout)
    }

    /**
     * A finger pulls the list down from near its top by a third of the screen and lets go: its spinner shows, and the
     * screen draws (each frame at the clock's time, as a device draws them, which runs the spinner's move into place,
     * a view animation whose end asks for the refresh) until the reload stops the spinner.
     */
    private fun refreshByPull(main: MainActivity, refresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        val root = main.window.decorView
        val visible = android.graphics.Rect().also { refresh.getGlobalVisibleRect(it) }
        val origin = IntArray(2).also(root::getLocationOnScreen)
        val x = visible.exactCenterX() - origin[0]
        val top = visible.top + 10f - origin[1]
        val down = android.os.SystemClock.uptimeMillis()
        val steps = 20
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true)
        try {
            for (step in 0..steps + 1) {
                val action = when (step) {
                    0 -> android.view.MotionEvent.ACTION_DOWN
                    steps + 1 -> android.view.MotionEvent.ACTION_UP
                    else -> android.view.MotionEvent.ACTION_MOVE
                }
                val event = android.view.MotionEvent.obtain(down, down + 16L * step, action, x, top + root.height / 3f * minOf(step, steps) / steps, 0)
                root.dispatchTouchEvent(event)
                event.recycle()
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            assertTrue(refresh.isRefreshing)
            val attachInfo = org.robolectric.util.ReflectionHelpers.getField<Any>(root, "mAttachInfo")
            drawUntil(main) {
                org.robolectric.util.ReflectionHelpers.setField(attachInfo, "mDrawingTime", android.os.SystemClock.uptimeMillis())
                !refresh.isRefreshing
            }
        } finally {
            org.robolectric.shadows.ShadowView.setUseRealViewAnimations(false)
        }
    }

    /** Taps the podcast page's tab; the pager slides to it as the screen draws. */
    private fun showTab(main: MainActivity, title: String) {
        UserActions.tapText(main.window.decorView, title)
        val pager = main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.stations_content_view_pager)
        drawUntil(main) { pager.scrollX == pager.currentItem * pager.width }
    }

    /** Draws the screen's frames, as a device does (Robolectric draws none by itself), until the condition holds. */
    private fun drawUntil(main: MainActivity, condition: () -> Boolean) {
        val root = main.window.decorView
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
        AppUnderTest.waitFor { root.draw(frame); condition() }
    }

    /** The podcast page's tab of the given type. */
    private inline fun <reified T> page(main: MainActivity): T =
        (main.supportFragmentManager.findFragmentById(R.id.fragment_container) as PodcastDetailsFragment).childFragmentManager.fragments.filterIsInstance<T>().single()

    /** The episode row showing the title. */
    private fun row(root: View, title: String): View = UserActions.shownText(root, title).parent as View

    /** The user answers the system's permission dialog for the app's last request. */
    private fun answerPermissions(main: MainActivity, allow: Boolean) {
        lateinit var request: Intent
        AppUnderTest.waitFor {
            generateSequence { shadowOf(main).nextStartedActivityForResult }
                .lastOrNull { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }?.also { request = it.intent } != null
        }
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (allow) shadowOf(main.application).grantPermissions(*names)
        val results = IntArray(names.size) { if (allow) 0 else -1 }
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
    }

    /** The system's download manager finishes the request for the URL: the file from the URL at its destination. */
    private fun finishDownload(downloads: ShadowDownloadManager, url: String): ByteArray {
        val request = shadowOf((0L..9L).mapNotNull { downloads.getRequest(it) }.single { url in shadowOf(it).uri.toString() })
        val bytes = URL(request.uri.toString()).readBytes()
        File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        request.status = 8 // DownloadManager.STATUS_SUCCESS
        return bytes
    }
}
