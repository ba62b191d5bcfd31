/*
 * Marks media session actions of the auto group, whose names embed GROUP_NAME.
 */
package com.brirevio.media.service.action.strategy.auto

import com.brirevio.media.service.action.strategy.MediaSessionAction

interface AutoAction : MediaSessionAction {
    
    companion object {
        const val GROUP_NAME = "auto"
    }
}
