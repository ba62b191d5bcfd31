package com.brirevio.ui.podcast.details

import android.Manifest
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.R
import com.brirevio.ScreenHost
import com.brirevio.ScreenHost.Companion.texts
import com.brirevio.util.NavigationHelper
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J12: the podcast page and a podcast category's page as NavigationHelper opens them, on the stand-in backend's podcasts: episodes, subscribe, download (to the finished file). */
@RunWith(RobolectricTestRunner::class)
class PodcastDetailsFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun podcastShowsItsEpisodesAndSubscribes() {
        val server = AppUnderTest.start()
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        val activity = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

        NavigationHelper().showPodcastDetails(activity, 701, "test")
        AppUnderTest.waitFor { "Riffs & Stories" in texts(activity.window.decorView) && "Episode 2: Liner Notes" in texts(activity.window.decorView) }

        activity.findViewById<View>(R.id.podcast_details_subscribe_button)!!.performClick()
        AppUnderTest.waitFor { activity.findViewById<TextView>(R.id.podcast_details_subscribe)!!.text == activity.getString(R.string.unsubscribe) }
        assertNotNull(runBlocking { app.appComponent.newPodcastRepository().getSubscribedPodcastById(701) })

        // The episode row's download goes through PodcastDownloadManager to the system's download manager
        // (the device is on a mobile network; the user allows downloads there).
        app.appComponent.appPreferences().setDownloadOnWifiSettings(false)
        val list = activity.findViewById<RecyclerView>(R.id.episodes_list)!!
        list.getChildAt(0).findViewById<View>(R.id.download_button)!!.performClick()
        // The user allows storage, as the permission dialog would answer.
        activity.supportFragmentManager.fragments.filterIsInstance<PodcastDetailsFragment>().single().onRequestPermissionsResult(647,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        AppUnderTest.waitFor { downloads.requestCount == 1 }
        val request = shadowOf((0L..9L).mapNotNull { downloads.getRequest(it) }.single())
        assertTrue(request.uri.toString().startsWith(server.url("media") + "/audio/clip/802."))

        // The system's download finishes with the file from the request's URL: it is moved into the app's storage and the episode's row names it.
        val bytes = URL(request.uri.toString()).readBytes()
        File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        request.status = 8 // DownloadManager.STATUS_SUCCESS
        val saved = { runBlocking { app.appComponent.newPodcastRepository().getEpisodeByIdFromDb(802) }!!.filePath }
        AppUnderTest.waitFor { saved().isNotEmpty() }
        assertTrue(saved().startsWith(app.filesDir.path) && File(saved()).readBytes().contentEquals(bytes))
    }

    @Test
    fun aCategoryPageListsItsPodcastsAndOpensOne() {
        AppUnderTest.start()
        val activity = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

        NavigationHelper().showCategoryPage(activity, 603)
        AppUnderTest.waitFor { "Riffs & Stories" in texts(activity.window.decorView) }
        assertFalse("Lakeside Locker Room" in texts(activity.window.decorView))

        activity.findViewById<View>(R.id.podcastItemRootView)!!.performClick()
        AppUnderTest.waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is PodcastDetailsFragment }
    }
}
