/*
 * For live playback, only syncs the displayed station name with the fetched station, and does
 * nothing when no station is found.
 */
package com.brirevio.ui.player

internal suspend fun setupMetadataForLiveCoroutine(stationId: Int, playerViewModel: PlayerViewModel) {
    val station = playerViewModel.fetchInteractiveItem(stationId)
    if(station!=null) {
        if(playerViewModel.playerState.stationName != station.name)
            playerViewModel.playerState.stationName = station.name.toString()
    }
}
