/*
 * Loads the interactive item for a station and, if one exists, makes it the current item, active
 * id and displayed station name.
 */
package com.brirevio.ui.player

internal suspend fun setupMetadataForExclusiveCoroutine(playerViewModel: PlayerViewModel, stationId: Int) {
    val item = playerViewModel.fetchInteractiveItem(stationId)
    if (item != null) {
        playerViewModel.setInteractiveItem(item)
        // A null stationId on the item is stored as -1.
        playerViewModel.activeId = item.stationId ?: -1
        // The name is assigned only when it differs from the current one.
        if (playerViewModel.playerState.stationName != item.name)
            playerViewModel.playerState.stationName = item.name.toString()
    }
}
