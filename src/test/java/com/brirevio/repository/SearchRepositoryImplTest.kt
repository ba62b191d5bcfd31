/*
 * Builds the search repository from RepositoryModule and ServiceModule providers over the app's
 * Room database. It runs a station search, then records queries and reads back the recent-search
 * list. Inserts are spaced apart in time because the recent list is ordered by timestamp.
 */
package com.brirevio.repository

import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.di.RepositoryModule
import com.brirevio.di.OkHttpClientProvider
import com.brirevio.di.ServiceModule
import com.brirevio.offMain
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Search and the recent searches, through the search repository as the app's providers build it, on the app's database. */
@RunWith(RobolectricTestRunner::class)
class SearchRepositoryImplTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun aSearchFindsTheStationAndARepeatedQueryIsOneRecentSearch() {
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        AppUnderTest.start()
        // The cast to SearchRepositoryImpl gives access to the insert and delete methods used
        // below.
        val search = RepositoryModule().provideSearchRepository(
            ServiceModule.companion.provideSearchService(OkHttpClientProvider.provideOkHttpClient()),
            app.appComponent.roomDatabase()) as SearchRepositoryImpl

        // The result's a() must be non-null; the search is for stations only.
        val found = offMain { search.search("lakeside jazz", "station") }.a()!!
        assertEquals(listOf("Lakeside Jazz 88.5"), found.map { it.name })

        // newest first (timestamps in milliseconds), a repeated query moves to the top
        for (query in listOf("jazz", "rock", "jazz")) {
            offMain { search.insertSearchQueryInDatabase(query) }
            // The 2 ms pause gives each insert its own millisecond timestamp, so the newest-first
            // order is fully determined.
            Thread.sleep(2)
        }
        // Three inserts give two entries: the second "jazz" replaces the first and, being newest,
        // sorts above "rock".
        assertEquals(listOf("jazz", "rock"), offMain { search.getRecentSearches().first() }.map { it.searchText })
        // Deleting by text removes only the matching entry.
        offMain { search.deleteSearchHistoryItem("rock") }
        assertEquals(listOf("jazz"), offMain { search.getRecentSearches().first() }.map { it.searchText })
    }
}
