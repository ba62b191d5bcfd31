/*
 * Checks what the genre, market, station, podcast and playlist services return from a
 * StandInServer that is started once for the whole class. The companion's start sets RestUtility's
 * base URL before any test runs, so each service built with create() inside a test sends its calls
 * to that server, and stop shuts it down after the last test. Genre and market lookups go through
 * their repository classes and are unwrapped with value(). Station, podcast and clip calls read
 * body() directly, and `!!` turns a missing body into a NullPointerException that fails the test.
 */
package com.brirevio.api.service

import backend.StandInServer
import com.brirevio.repository.impl.NewGenreRepositoryImpl
import com.brirevio.repository.impl.NewMarketsRepositoryImpl
import com.brirevio.util.RestUtility
import d.b.a
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

/** Genres, markets, their stations, podcasts with their episodes and station clips, through the REST services against the stand-in. */
class StationPlatformServicesTest {

    companion object {
        /**
         * Assigned in start and read in stop, so stop must not run unless start has completed.
         */
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() {
            server = StandInServer.start()
            // As the application does at start: the services' base URL.
            RestUtility.instance.setBaseUrl(server.url("stations"))
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Casts the repository result to a.c_2 and returns its c(). A result of any other subtype
     * throws ClassCastException, which fails the test.
     */
    private fun <T> a<*, T>.value(): T = (this as a.c_2<*, T>).c()

    @Test
    fun stationsOfAGenreAndOfAMarket() = runBlocking {
        // List equality compares order as well as content, so the server must return these four
        // genres in exactly this sequence.
        val genres = NewGenreRepositoryImpl(GenresService.create()).getAllGenres(1, -1).value()
        assertEquals(listOf("Rock", "News & Talk", "Sports", "Jazz"), genres.map { it.name })
        assertEquals("Jazz", NewGenreRepositoryImpl(GenresService.create()).getGenreById(13).value().name)

        val markets = NewMarketsRepositoryImpl(MarketsService.create())
        assertEquals("Lakeside", markets.getMarketById(2).value().name)
        assertEquals(3, markets.getMarkets(1, -1).value().size)

        // The calls NewStationsRepositoryImpl makes.
        val stations = StationsService.create()
        // Ids are passed as one string. Station 104 appears here and also in the market 2 list
        // below, so one station can match both filters.
        val news = stations.getStationsFilteredByGenreIds(genres = "11", limit = 1000).body()!!.stations
        assertEquals(listOf(102, 104), news.map { it.stationId })
        val lakeside = stations.getStationsFilteredByMarketIds(markets = "2", limit = 1000).body()!!.stations
        assertEquals(listOf(103, 104, 107), lakeside.map { it.stationId })
        assertEquals(105, stations.getStationById(105).body()!!.station.stationId)
    }

    @Test
    fun podcastsOfACategoryAndTheirEpisodesNewestFirst() = runBlocking {
        val podcasts = PodcastsService.create()
        // first throws NoSuchElementException when no category is named Music. The category's
        // numeric id is turned into the string the filter call takes.
        val music = podcasts.getPodcastCategories(1, -1).body()!!.categories.first { it.name == "Music" }
        val inMusic = podcasts.getPodcastsFilteredByCategoryIds(music.id.toString(), 1, 100).body()!!.podcasts
        assertEquals(listOf(701, 703), inMusic.map { it.id })

        // Only 802 and 801 come back, with 802 first. Episode 803, fetched by id below, is
        // therefore not in podcast 701's list as returned for these arguments.
        val episodes = podcasts.getPodcastEpisodesById(701, 1, 365).body()!!.sortedEpisodes
        assertEquals(listOf(802, 801), episodes.map { it.id })
        assertEquals("Riffs & Stories", podcasts.getPodcastById(701).body()!!.podcast.title)
        assertEquals(803, podcasts.getEpisodeById(803).body()!!.episode.id)
        assertEquals(listOf(702), podcasts.getPodcastsFilteredByMarketIds("2", 1, 100).body()!!.podcasts.map { it.id })
    }

    @Test
    fun aStationClipWithThePlaylistsThatHoldIt() = runBlocking {
        val clip = PlaylistsService.create().getClipById(804).body()!!
        assertEquals("Best of the Morning Riff", clip.clip.title)
        assertEquals(listOf("Morning Riff Highlights"), clip.playlists.map { it.title })
    }
}
