/*
 * Only calls the player view model's replay event, passing no data.
 */
package com.brirevio.ui.player

internal fun notifyPropertyChangedCoroutine(mainViewModel: PlayerViewModel) {
    mainViewModel.replayEvent.call()
}
