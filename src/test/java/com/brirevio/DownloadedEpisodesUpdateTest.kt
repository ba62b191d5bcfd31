package com.brirevio

import com.brirevio.repository.room.entity.RoomEpisodeEntity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J35: at the start of an app updated from an install below version code 7954, the downloaded episodes are rebuilt from their podcast's details. */
@RunWith(RobolectricTestRunner::class)
class DownloadedEpisodesUpdateTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun aDownloadedEpisodeIsRebuiltKeepingItsFileAndLastPlay() {
        AppUnderTest.start()
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        // an episode stored by an older version: old title, no podcast title
        app.appComponent.database.queueDao().insert(RoomEpisodeEntity(802, 701, 0, "", "", "", "", "Liner Notes", "", 0L, "",
            "", "", "0", -1, "", "/downloads/802.mp3", "", false, false, 0, 1234L, -1L, false, 0))

        app.onCreate() // the next start; the stored version code is still below 7954
        val downloaded = { offMain { app.appComponent.favoritesRepository.getDownloadedEpisodes() } }
        AppUnderTest.waitFor { downloaded().single().title == "Episode 2: Liner Notes" }
        val episode = downloaded().single()
        assertEquals("Riffs & Stories", episode.podcastTitle)
        assertEquals("/downloads/802.mp3", episode.filePath)
        assertEquals(1234L, episode.lastPlayedTimestamp)
    }
}
