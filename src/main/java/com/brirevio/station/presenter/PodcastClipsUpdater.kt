/*
 * Shows the loaded clips on the presenter's view only when the list is non-null and non-empty and
 * clips are enabled in shared preferences. In every other case nothing happens.
 */
package com.brirevio.station.presenter

import com.brirevio.api.model.PodcastEpisode

internal class PodcastClipsUpdater(
    private val clips: List<PodcastEpisode>?,
    private val loader: PodcastClipsLoader
) {
    fun update() {
        loader.presenter.let {
            if (clips != null &&
                it.sharedPrefsManager.isEpisodeDownloadEnabled() &&
                clips.isNotEmpty()
            ) {
                it.view?.showItems(loader.podcast, clips)
            }
        }
    }
}
