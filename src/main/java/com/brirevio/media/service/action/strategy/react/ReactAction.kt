/*
 * Marker interface placing the react actions under the react group name.
 */
package com.brirevio.media.service.action.strategy.react

import com.brirevio.media.service.action.strategy.MediaSessionAction

interface ReactAction: MediaSessionAction {
    companion object { const val GROUP_NAME = "react" }
}
