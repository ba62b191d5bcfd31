/*
 * Implements clearHistory by deleting every channel row through the settings DAO, run on the IO
 * dispatcher so the suspend call does not block the caller's thread.
 */
package com.brirevio.ui.shared.search.source

import com.brirevio.repository.room.RoomRadioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearRecentSearchesUseCaseImpl(
    private val database: RoomRadioDatabase
) : SearchHistoryCleaner {

    override suspend fun clearHistory() {
        withContext(Dispatchers.IO) {
            database.settingsDao().deleteAll()
        }
    }
}
