package com.brirevio.repository.room

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.brirevio.di.DatabaseModule
import com.brirevio.repository.room.entity.ScheduleEntity
import com.brirevio.repository.room.entity.SearchHistoryEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** RoomRadioDatabase_Impl, as DatabaseModule opens it, creates, validates and migrates the schema under Robolectric's SQLite, and its DAOs read back what they wrote. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomRadioDatabaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The database as the app's DatabaseModule opens it: its file name and its migrations 1→2 … 15→16. */
    private fun open(): RoomRadioDatabase = DatabaseModule().provideDatabase(app)

    @Test
    fun version14DatabaseMigratesToTheCurrentSchemaKeepingItsRows() = runBlocking {
        open().apply { openHelper.writableDatabase; close() }
        // take the file back to version 14: the columns and types that 14→15 and 15→16 add or change
        SQLiteDatabase.openDatabase(app.getDatabasePath("RoomRadioDatabase.sqlite").path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            for (c in listOf("clipDownloadRequestId", "explicitContent", "sourceType")) execSQL("ALTER TABLE EPISODE_TABLE DROP COLUMN $c")
            for (c in listOf("description", "explicit", "itunes_url", "rss_feed", "vanity_url", "site_slug")) execSQL("ALTER TABLE PODCAST_TABLE DROP COLUMN $c")
            execSQL("ALTER TABLE INTERACTIVE_SCHEDULES_TABLE DROP COLUMN schedule_id")
            execSQL("ALTER TABLE INTERACTIVE_SCHEDULES_TABLE ADD COLUMN schedule_id INTEGER NOT NULL DEFAULT 0")
            execSQL("INSERT INTO PODCAST_TABLE (ID_COLUMN, imageUrl, title, market, partner_id, partnerName, providerName, category, stationName, genre, TIMESTAMP_COLUMN) VALUES (701, 'img', 'Riffs', 'Riverton', 1, 'P', 'local', 'Music', 'KRVR', 'Rock', 5)")
            execSQL("INSERT INTO INTERACTIVE_SCHEDULES_TABLE (station_id, show_id, show_index, show_name, schedule_id) VALUES (101, 201, 0, 'Morning Riff', 7)")
            version = 14
            close()
        }

        val db = open()
        val podcast = db.podcastDao().getById(701)!!
        assertEquals("Riffs", podcast.title)
        assertEquals("", podcast.description)
        val schedule: ScheduleEntity = db.interactiveSchedulesDao().getSchedulesByStation(101L).single()
        assertEquals("Morning Riff", schedule.name)

        // the DAOs work on the migrated file: a repeated search replaces the earlier entry
        val history = db.searchHistoryDao()
        history.insert(SearchHistoryEntity(0, "rock", 1L))
        assertEquals(1, history.deleteByText("rock"))
        history.insert(SearchHistoryEntity(0, "rock", 2L))
        assertEquals(listOf(2L), history.observeAll().first().map { it.timestamp })
        db.close()
    }
}
