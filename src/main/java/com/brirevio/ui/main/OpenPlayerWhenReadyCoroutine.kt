/*
 * Defers opening the player until the now-playing metadata of the view model's media connection
 * manager matches the requested station and playback mode. An anonymous observer is handed to that
 * metadata holder. While the metadata is null, of the other audio type, or for a different station
 * id, nothing is emitted.
 */
package com.brirevio.ui.main

import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.Observer
import com.brirevio.playerComponents.AudioTypes.AudioType
import com.brirevio.util.extensions.getAudioType
import com.brirevio.util.extensions.getMediaId
import com.brirevio.util.extensions.getViewModelMediaConnectionManager

internal fun openPlayerWhenReadyCoroutine(mainViewModel: MainViewModel, isLive: Boolean, stationId: Int, forceExpand: Boolean) {
    // Waits for metadata of the requested station, opens the player once, then stops observing.
    mainViewModel.getViewModelMediaConnectionManager().metadataLiveData.observeForever(object : Observer<MediaMetadataCompat?> {
        override fun onChanged(metadata: MediaMetadataCompat?) {
            // The audio type must fit the mode: the INTERACTIVE ordinal when isLive is false, the
            // LIVE ordinal when it is true. For example, with isLive=true, interactive metadata is
            // ignored.
            if ((metadata != null && metadata.getAudioType() == AudioType.INTERACTIVE.ordinal && !isLive) || (metadata != null && metadata.getAudioType() == AudioType.LIVE.ordinal && isLive)) {
                if (metadata.getMediaId() == stationId) {
                    // Rewind is always offered here, and forceExpand only decides whether the
                    // player auto-expands.
                    mainViewModel.getOpenPlayerEvent().setValue(MainViewModel.LoadPlayerParams(shouldReplaceFragment = true, shouldExpand = forceExpand))
                    // Passes the observer instance itself, which is why it is an object
                    // expression: inside it, this refers to the observer.
                    mainViewModel.getViewModelMediaConnectionManager().metadataLiveData.removeObserver(this)
                }
            }
        }
    })
}
