package com.brirevio.media.react.core

import com.brirevio.media.service.action.strategy.MediaSessionAction

/**
 * Interface for ReactNative bridge implementation.
 */
interface SessionActionSender {
  /**
   * Send action to [MediaController].
   *
   * @param action is a [MediaSessionAction] to be sent.
   */
  fun sendAction(action: MediaSessionAction)
}
