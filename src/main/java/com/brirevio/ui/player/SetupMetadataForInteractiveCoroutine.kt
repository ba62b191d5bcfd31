/*
 * Resolves the station for interactive playback, syncs the displayed station name, then lets the
 * view model process the metadata according to updateType.
 */
package com.brirevio.ui.player

import android.support.v4.media.MediaMetadataCompat

internal suspend fun setupMetadataForInteractiveCoroutine(stationId: Int, playerViewModel: PlayerViewModel, metadata: MediaMetadataCompat, updateType: Int) {
    val station = playerViewModel.fetchInteractiveItem(stationId)
    if (station != null) {
        if(playerViewModel.playerState.stationName != station.name)
            playerViewModel.playerState.stationName = station.name.toString()
        // Runs only when the lookup returned a station; a null result skips both the name sync and
        // the update handling.
        playerViewModel.processUpdateType(metadata,updateType,station)
    }
}
