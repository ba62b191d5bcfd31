package com.brirevio

import com.brirevio.repository.room.entity.RoomEpisodeEntity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * At the start of an app updated from an install below version code 7954, the downloaded episodes are rebuilt from
 * their podcast's details; the start stores the running version code, which a second start finds above 7954.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadedEpisodesUpdateTest {

    companion object {
        // The start's IO work waits until the test has stored what the older version left; then it runs on plain threads.
        private val held = ArrayList<Runnable>()
        private var released = false
        private val io = Executors.newCachedThreadPool()

        @BeforeClass @JvmStatic fun beforeApp() {
            AppUnderTest.beforeApp()
            RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { task -> synchronized(held) { if (released) io.execute(task) else held.add(task) } } }
        }

        @AfterClass @JvmStatic fun afterApp() = RxJavaPlugins.setIoSchedulerHandler(null)
    }

    @Test
    fun aDownloadedEpisodeIsRebuiltKeepingItsFileAndLastPlay() {
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        // an episode stored by an older version: old title, no podcast title; the stored version code is 0
        app.appComponent.database.queueDao().insert(RoomEpisodeEntity(802, 701, 0, "", "", "", "", "Liner Notes", "", 0L, "",
            "", "", "0", -1, "", "/downloads/802.mp3", "", false, false, 0, 1234L, -1L, false, 0))
        synchronized(held) { released = true; held.forEach(io::execute) }
        AppUnderTest.start()

        val downloaded = { offMain { app.appComponent.favoritesRepository.getDownloadedEpisodes() } }
        AppUnderTest.waitFor { downloaded().single().title == "Episode 2: Liner Notes" }
        val episode = downloaded().single()
        assertEquals("Riffs & Stories", episode.podcastTitle)
        assertEquals("/downloads/802.mp3", episode.filePath)
        assertEquals(1234L, episode.lastPlayedTimestamp)
        // the start's upkeep stored the running version code (the manifest's), so the next start skips the rebuild
        assertEquals(BuildConfig.VERSION_CODE, app.appComponent.sessionStore.getStoredVersionCode())
    }
}
