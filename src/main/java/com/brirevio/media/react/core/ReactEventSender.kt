package com.brirevio.media.react.core

import com.brirevio.media.react.event.ReactEvent

/**
 * Interface for ReactNative bridge implementation.
 */
interface ReactEventSender {

  /**
   * Send event to ReactNative bridge.
   *
   * @param event is a [ReactEvent] object.
   */
  fun sendEvent(event: ReactEvent)
}
