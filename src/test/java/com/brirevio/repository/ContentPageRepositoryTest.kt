/*
 * Exercises ContentPageRepository from the app's component after AppUnderTest.start(). One test
 * checks that a failure inside RSS title loading reaches the caller. The other checks that the
 * home page's modules come back in their page order. Both run the repository calls through
 * offMain.
 */
package com.brirevio.repository

import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.offMain
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home page's modules, through the app's ContentPageRepository (GraphQL page query with the local favorites and recents). */
@RunWith(RobolectricTestRunner::class)
class ContentPageRepositoryTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun aFeedThatCannotBeLoadedReachesTheCallerAsItsError() {
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        AppUnderTest.start()
        val pages = app.appComponent.contentPageRepository()

        // an RSS module's feed address without its scheme, which the feed's HTTP client does not take
        val error = assertThrows(ExecutionException::class.java) {
            // The map keys a module index to its feed address.
            offMain { pages.attachRssTitles(hashMapOf(1 to "harbor.example/news.rss")) }
        }
        // offMain wraps the failure in ExecutionException; its cause is what the repository threw,
        // here an IllegalArgumentException for the scheme-less address.
        assertTrue(error.cause is IllegalArgumentException)
    }

    @Test
    fun theHomePageHoldsItsModulesInOrder() {
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        AppUnderTest.start()
        val pages = app.appComponent.contentPageRepository()

        // Requests page 408; the remaining positional arguments are passed as null or false.
        val page = offMain { pages.getPageDataByCoroutine(408, null, false, true, false, null, false, null) }
        // Compared as an ordered list, so both a missing module and a reordered one fail.
        assertEquals(listOf("Your favorites", "Recently played", "Stations near you", "Popular stations", "Podcasts",
            "Highlights", "Browse", "Feature pages", "Harbor and lake", "Harbor clips"), page.pageData!!.pageModules.map { it.name })
    }
}
