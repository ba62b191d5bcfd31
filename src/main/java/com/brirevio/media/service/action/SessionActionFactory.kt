/*
 * Maps action name strings to MediaSessionAction instances. extractAction first routes a name to
 * one of four groups by substring and then matches the exact name inside that group. A name that
 * matches no entry in its group throws UnsupportedActionException. Actions that carry no data are
 * objects and are returned as shared instances. Actions whose fields extractData fills are built
 * fresh on each call, so the data from one request never leaks into another.
 */
package com.brirevio.media.service.action

import com.brirevio.media.service.action.exception.UnsupportedActionException
import com.brirevio.media.service.action.strategy.DestroyAction
import com.brirevio.media.service.action.strategy.MediaSessionAction
import com.brirevio.media.service.action.strategy.ResetNowPlayingAction
import com.brirevio.media.service.action.strategy.SetNowPlayingAction
import com.brirevio.media.service.action.strategy.SetPlaybackStateAction
import com.brirevio.media.service.action.strategy.UpdateControlStateAction
import com.brirevio.media.service.action.strategy.UpdatePlaybackTimeAction
import com.brirevio.media.service.action.strategy.auto.ApplyChildTemplateAction
import com.brirevio.media.service.action.strategy.auto.ApplyCurrentChapterAction
import com.brirevio.media.service.action.strategy.auto.ApplyErrorAction
import com.brirevio.media.service.action.strategy.auto.ApplyQueueTemplateAction
import com.brirevio.media.service.action.strategy.auto.ApplyRootTemplateAction
import com.brirevio.media.service.action.strategy.auto.ConnectAction
import com.brirevio.media.service.action.strategy.auto.InvalidateAction
import com.brirevio.media.service.action.strategy.player.BackToLiveAction
import com.brirevio.media.service.action.strategy.player.FastForwardAction
import com.brirevio.media.service.action.strategy.player.NextChapterAction
import com.brirevio.media.service.action.strategy.player.PreviousChapterAction
import com.brirevio.media.service.action.strategy.player.RestartShowAction
import com.brirevio.media.service.action.strategy.player.RewindAction
import com.brirevio.media.service.action.strategy.react.PauseAction
import com.brirevio.media.service.action.strategy.react.PlayFromUrlAction
import com.brirevio.media.service.action.strategy.react.ResumeAction
import com.brirevio.media.service.action.strategy.react.SeekToAction
import com.brirevio.media.service.action.strategy.react.SetPlaybackSpeedAction
import com.brirevio.media.service.action.strategy.react.StopAction
import com.brirevio.media.service.action.strategy.react.conviva.ReportPlaybackRequested
import com.brirevio.media.service.action.strategy.react.conviva.SetContentInfo
import com.brirevio.service.action.strategy.auto.InvalidateAutoStateAction

class SessionActionFactory {

    /**
     * Resolves names that contain "auto". InvalidateAction.ById and the apply-template actions are
     * constructed on each call. Current, All, ConnectAction and InvalidateAutoStateAction are
     * returned as they are, without construction.
     */
    private fun extractAutoAction(name: String): MediaSessionAction {
        return when (name) {
            "action:auto:invalidateById" -> InvalidateAction.ById()
            "action:auto:applyErrorState" -> ApplyErrorAction()
            "action:auto:invalidateCurrent" -> InvalidateAction.Current
            "action:auto:applyChildTemplate" -> ApplyChildTemplateAction()
            "action:auto:invalidateAll" -> InvalidateAction.All
            "action:auto:applyRootTemplate" -> ApplyRootTemplateAction()
            "action:auto:applyCurrentChapter" -> ApplyCurrentChapterAction()
            "action:auto:applyQueueTemplate" -> ApplyQueueTemplateAction()
            "action:auto:connect" -> ConnectAction
            "action:auto:invalidateState" -> InvalidateAutoStateAction
            else -> throw UnsupportedActionException(name)
        }
    }

    /**
     * Resolves names that contain "player". Every result here is a shared object, so none of these
     * actions keeps per-request data.
     */
    private fun extractPlayerAction(name: String): MediaSessionAction {
        return when (name) {
            "action:player:nextChapter" -> NextChapterAction
            "action:player:previousChapter" -> PreviousChapterAction
            "action:player:fastForward" -> FastForwardAction
            "action:player:backToLive" -> BackToLiveAction
            "action:player:rewind" -> RewindAction
            "action:player:restartShow" -> RestartShowAction
            else -> throw UnsupportedActionException(name)
        }
    }

    /**
     * Resolves names that contain none of the three group markers. Some of these names come from
     * the ACTION_NAME constants of the actions themselves, so wrapData senders and this lookup use
     * the same string.
     */
    private fun extractGeneralAction(name: String): MediaSessionAction {
        return when (name) {
            DestroyAction.ACTION_NAME -> DestroyAction
            SetPlaybackStateAction.ACTION_NAME -> SetPlaybackStateAction()
            "action:updateControlState" -> UpdateControlStateAction()
            SetNowPlayingAction.ACTION_NAME -> SetNowPlayingAction()
            ResetNowPlayingAction.ACTION_NAME -> ResetNowPlayingAction
            "action:updatePlaybackTime" -> UpdatePlaybackTimeAction()
            else -> throw UnsupportedActionException(name)
        }
    }

    /**
     * Resolves names that contain "react". Seek, play, playback speed and the content and report
     * actions are constructed on each call. Resume, pause and stop are shared objects.
     */
    private fun extractReactAction(name: String): MediaSessionAction {
        return when (name) {
            "action:react:seek" -> SeekToAction()
            "action:react:resume" -> ResumeAction
            "action:react:play" -> PlayFromUrlAction()
            "action:react:pause" -> PauseAction
            "action:react:stop" -> StopAction
            "action:react:setPlaybackSpeed" -> SetPlaybackSpeedAction()
            "action:react:set_content" -> SetContentInfo()
            "action:react:report_requested" -> ReportPlaybackRequested()
            else -> throw UnsupportedActionException(name)
        }
    }

    /**
     * The substring checks are case-sensitive and run in order, so the first marker found decides
     * the group. For example, "action:react:seek" reaches the react group.
     * "action:setPlaybackState" holds "Playback" but not "player", so it falls through to the
     * general group. A name that holds two markers would be sent to the group tested first.
     */
    fun extractAction(name: String): MediaSessionAction {
        return when {
            name.contains("auto") -> extractAutoAction(name)
            name.contains("player") -> extractPlayerAction(name)
            name.contains("react") -> extractReactAction(name)
            else -> extractGeneralAction(name)
        }
    }
}
