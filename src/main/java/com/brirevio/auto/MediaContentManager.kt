/*
 * Turns station and podcast data from the repositories into MediaBrowserCompat.MediaItem lists for
 * a media browser. Each public suspend method fetches one kind of list, and the private creator
 * methods turn every record into a playable item (stations, episodes) or a browsable item
 * (podcasts). Playable items also have their metadata stored once per id in cachedMetadata, and
 * markIfNew uses seenIds to keep out duplicates. A failed or null result always ends in an empty
 * list, never an exception from these methods.
 */
package com.brirevio.auto

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.core.util.Pair
import com.brirevio.registration.AccountRepository
import com.brirevio.api.model.Podcast
import com.brirevio.api.model.PodcastEpisode
import com.brirevio.api.response.StationsPayload
import com.brirevio.manager.AppPreferences
import com.brirevio.playerComponents.AudioTypes.AudioType
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.repository.StationRepository
import com.brirevio.repository.StationSource
import com.brirevio.repository.room.entity.PodcastEntity
import com.brirevio.repository.room.entity.StationEntity
import com.brirevio.util.NetworkErrorHandler
import com.brirevio.util.StationFilter
import com.brirevio.util.extensions.isDigitalStation
import com.brirevio.util.Result

class MediaContentManager(
    private val newPodcastRepository: PodcastRepository,
    private val stationRepository: StationRepository,
    private val newStationsRepository: StationSource,
    private val sharedPrefsManager: AppPreferences,
    private val accountRepository: AccountRepository
) {
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Holds the metadata of playable items built so far, each entry made from the item's id string
     * and its metadata. Only the creator methods add to it, and each id is added at most once.
     */
    private val cachedMetadata = arrayListOf<Pair<String, MediaMetadataCompat>>()
    /**
     * Records every id already passed to markIfNew. Only the keys are used, and the stored value
     * is always an empty string.
     */
    private val seenIds = hashMapOf<String, String>()

    fun clearCachedMetadata() {
        cachedMetadata.clear()
        seenIds.clear()
    }

    /**
     * Unlike clearCachedMetadata, this also calls clear() on disposables. Both methods clear
     * seenIds.
     */
    fun reset() {
        cachedMetadata.clear()
        seenIds.clear()
        disposables.clear()
    }

    /**
     * Station searching methods
     */
    suspend fun getMyStations(): List<MediaBrowserCompat.MediaItem> {
        // Looks up the saved station ids and keeps only the stations that StationFilter.isPlayable
        // accepts. A Failure calls NetworkErrorHandler.onRequestFailed and returns the empty list.
        val ids = sharedPrefsManager.getFavorites()
        val stations = arrayListOf<MediaBrowserCompat.MediaItem>()
        when (val result = newStationsRepository.getStationsByIds(ids).asResult()) {
            is Result.Success -> {
                result.data.stations.forEach { station ->
                    if (StationFilter.INSTANCE.isActiveEntry(station)) {
                        stations.add(createStationItem(StationEntity(station)))
                    }
                }
            }
            is Result.Failure -> {
                result.error
                NetworkErrorHandler.onRequestFailed()
            }
        }
        return stations
    }

    suspend fun getRecentStations(): List<MediaBrowserCompat.MediaItem> {
        // Items are built from the StationEntity records as stored, so no playability filter is
        // applied here.
        return stationRepository.getRecentStations().map { createStationItem(it) }
    }

    /**
     * Uses the account's favorites as the request ids. Each item's stream URL is the first entry
     * of stationStream, or an empty string when there is none. A Failure reports to
     * NetworkErrorHandler and returns an empty list.
     */
    suspend fun retrieveStationsNearYou(): List<MediaBrowserCompat.MediaItem> {
        val stations = mutableListOf<MediaBrowserCompat.MediaItem>()
        val ids = accountRepository.getState().getActiveMarketIds()
        when (val result = newStationsRepository.saveFavoriteStations(ids).asResult()) {
            is Result.Success -> {
                result.data.stations.forEach { station ->
                    stations.add(createShowItem(station, station.partner.toString(), station.stationStream?.firstOrNull()?.url ?: ""))
                }
            }
            is Result.Failure -> {
                result.error
                NetworkErrorHandler.onRequestFailed()
            }
        }
        return stations
    }

    suspend fun retrieveRecommendedStations(): List<MediaBrowserCompat.MediaItem> {
        // Same request and item mapping as retrieveStationsNearYou, but the favorites are passed
        // as they are, without toList.
        val ids = accountRepository.getState().getActiveMarketIds()
        val stations = mutableListOf<MediaBrowserCompat.MediaItem>()
        when (val result = newStationsRepository.saveFavoriteStations(ids).asResult()) {
            is Result.Success -> {
                result.data.stations.forEach { station ->
                    stations.add(createShowItem(station, station.partner.toString(), station.stationStream?.firstOrNull()?.url ?: ""))
                }
            }
            is Result.Failure -> {
                result.error
                NetworkErrorHandler.onRequestFailed()
            }
        }
        return stations
    }

    suspend fun getStationsByMarketID(marketId: Int): List<MediaBrowserCompat.MediaItem> {
        // getOrNull turns a Failure into null, so a failed request yields emptyList() with no
        // error reporting. listenLiveUrl is turned into a string with toString before it is
        // formatted.
        return newStationsRepository.saveFavoriteStations(listOf(marketId)).a()?.stations?.map {
            createShowItem(it, it.partner.toString(), it.listenLiveUrl.toString())
        } ?: emptyList()
    }

    suspend fun getStationsByGenreID(genreId: Int): List<MediaBrowserCompat.MediaItem> {
        val stations = arrayListOf<MediaBrowserCompat.MediaItem>()
        // On Failure, unlike the other station lists, no error handler is called and the empty
        // list is returned.
        when (val result = newStationsRepository.getStationTags(genreId).asResult()) {
            is Result.Success -> {
                result.data.forEach { station ->
                    stations.add(createShowItem(station, station.partner.toString(), station.interactiveStreamUrl ?: ""))
                }
            }
            is Result.Failure -> {
                result.error
            }
        }
        return stations
    }

    /**
     * Podcast searching methods
     */
    suspend fun retrieveRecommendedPodcasts(): List<MediaBrowserCompat.MediaItem> {
        // Podcasts become browsable items, and a failed result becomes an empty list.
        return newPodcastRepository.getRecommendedPodcasts().getOrNull()?.map {
            createPodcastItem(it)
        } ?: emptyList()
    }

    suspend fun retrievePodcastsNearYou(): List<MediaBrowserCompat.MediaItem> {
        return newPodcastRepository.getPodcastsFilteredByMarketIds(accountRepository.getState().getActiveMarketIds()).getOrNull()?.map {
            createPodcastItem(it)
        } ?: emptyList()
    }

    suspend fun getPodcastsByCategoryID(categoryId: Int): List<MediaBrowserCompat.MediaItem> {
        return newPodcastRepository.getPodcastsByCategoryId(categoryId).getOrNull()?.map {
            createPodcastItem(it)
        } ?: emptyList()
    }

    suspend fun getMyPodcasts(): List<MediaBrowserCompat.MediaItem> {
        // A null or empty repository result both end as an empty list. Cached PodcastEntity
        // records go through createCachedPodcastItem.
        return newPodcastRepository.getAllSubscribedPodcasts()?.ifEmpty {
            emptyList()
        }?.map {
            createCachedPodcastItem(it)
        } ?: emptyList()
    }

    suspend fun getPodcastClips(podcastId: Int): List<MediaBrowserCompat.MediaItem> {
        // Keeps only episodes whose publishState is exactly "Published", in sortedEpisodes order,
        // and at most the first 150. The playlist drops null and non-positive episode ids. For
        // example, with ids [5, null, 0, 7] the playlist is [5, 7], so the episode with id 7 gets
        // position 1 and the ones with null or 0 get -1.
        return newPodcastRepository.getPodcastEpisodesById(podcastId).getOrNull()?.sortedEpisodes?.filter { it.publishState == "Published" }?.take(150)?.let { episodes ->
            val playlist = episodes.mapNotNull { it.episodeId }.filter { it > 0 }
            episodes.map { createClipItem(it, podcastId, playlist) }
        } ?: emptyList()
    }

    /**
     * Creator methods
     */
    private fun createStationItem(station: StationEntity): MediaBrowserCompat.MediaItem {
        // The station mount is filled into a fixed livestream redirect template, and that result
        // becomes the item's media URI.
        val showUrl = String.format(System.getProperty("url.livestream.redirect", "https://playerservices.streamtheworld.com/api/livestream-redirect/%s.aac"), station.mount)

        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, station.id.toString())
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, station.market)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, station.slogan)
            .putString(MediaMetadataCompat.METADATA_KEY_GENRE, station.genre)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, station.name)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, station.imageUrl)
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, showUrl)
            .build()
        // The type extra stores an AudioType ordinal, so reordering that enum changes the stored
        // values. Digital stations are marked EXCLUSIVE, all others LIVE.
        metadata.bundle.putInt("type", if (station.isDigitalStation) AudioType.EXCLUSIVE.ordinal else AudioType.LIVE.ordinal)
        // Caches the metadata only the first time this station id is seen. Later builds still
        // return a fresh item but do not add to cachedMetadata.
        if (markIfNew(id = station.id.toString())) cachedMetadata.add(Pair(station.id.toString(), metadata))

        return MediaBrowserCompat.MediaItem(metadata.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }

    private fun createShowItem(station: StationsPayload.Station, partner: String, showUrl: String): MediaBrowserCompat.MediaItem {
        var url =  showUrl
        // The showUrl is used as a format pattern unless partner contains "ETM" in any case. For
        // example, "x/%s.aac" with tritonName "ABC" becomes "x/ABC.aac". For partners containing
        // "ETM" the URL is kept as given.
        if (!partner.contains("ETM", true)) {
            url = String.format(showUrl, station.tritonName)
        }

        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, station.stationId.toString())
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, station.markets?.firstOrNull()?.displayName)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, station.slogan)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, station.name)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, station.squareLogoLarge)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, station.squareLogoLarge)
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url)
            .build()
        // The type is decided by the isDigitalStation extension, not by a stored flag as in
        // createStationItem.
        metadata.bundle.putInt("type", if (station.isDigitalStation()) AudioType.EXCLUSIVE.ordinal else AudioType.LIVE.ordinal)
        if (markIfNew(id = station.stationId.toString())) cachedMetadata.add(Pair(station.stationId.toString(), metadata))

        return MediaBrowserCompat.MediaItem(metadata.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }

    private fun createPodcastItem(podcast: Podcast): MediaBrowserCompat.MediaItem {
        // The browse id is the podcast id after the fixed "clip/id/" prefix. The item is
        // FLAG_BROWSABLE, so it has no metadata and is not cached.
        val description = MediaDescriptionCompat.Builder()
            .setMediaId("clip/id/${podcast.id}")
            .setTitle(podcast.title)
            .build()

        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }

    /**
     * Builds the same kind of browsable item as createPodcastItem, but from a cached
     * PodcastEntity.
     */
    private fun createCachedPodcastItem(podcast: PodcastEntity): MediaBrowserCompat.MediaItem {
        val description = MediaDescriptionCompat.Builder()
            .setMediaId("clip/id/${podcast.id}")
            .setTitle(podcast.title)
            .build()

        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }

    /**
     * Builds two records: the metadata, which goes to the cache, and a description with extras,
     * which is what the returned item carries.
     */
    private fun createClipItem(clip: PodcastEpisode, podcastId: Int, playlist: List<Int>): MediaBrowserCompat.MediaItem {
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, clip.episodeId.toString())
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, clip.title)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, clip.description)
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, clip.audioUrl)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, clip.imageUrl)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, clip.imageUrl)
            .build()

        val extras = Bundle()
        extras.putInt("audio_type", AudioType.CLIP.ordinal)
        // indexOf returns -1 when this episode's id is not in the playlist, such as a null or
        // non-positive id.
        extras.putInt("playlist_position", playlist.indexOf(clip.episodeId))
        // The whole filtered playlist is copied into every clip's extras so that playback can go
        // on to the next episodes.
        extras.putIntegerArrayList("playlist_array", ArrayList(playlist))
        extras.putString("playback_source", "Android Auto")
        val description = MediaDescriptionCompat.Builder()
            .setExtras(extras)
            .setMediaId(clip.episodeId.toString())
            .setTitle(clip.title)
            .setIconUri(Uri.parse(clip.imageUrl))
            .build()
        // The metadata extras record CLIP and the owning podcast id, and the description extras
        // use the key "audio_type" instead.
        metadata.bundle.putInt("type", AudioType.CLIP.ordinal)
        metadata.bundle.putInt("source_id", podcastId)

        // The cache key is the episode id as a string, so an episode with a null id is keyed
        // "null".
        if (markIfNew(id = clip.episodeId.toString())) cachedMetadata.add(Pair(clip.episodeId.toString(), metadata))

        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }

    /**
     * Returns true only the first time a given id is passed. This keeps each id to a single entry
     * in cachedMetadata across all the list methods.
     */
    private fun markIfNew(id : String) : Boolean {
        if (seenIds[id] == null) {
            seenIds[id] = ""
            return true
        }
        return false
    }


    /** The Either a station call answers with, as the Result the browse lists read. */
    private fun <E, T> d.b.a<E, T>.asResult(): Result<E, T> =
        if (this is d.b.a.b_2<*, *>) Result.Failure(c() as E) else Result.Success(a() as T)
}
