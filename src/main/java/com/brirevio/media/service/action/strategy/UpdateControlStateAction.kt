/*
 * Moves a control bit flag and a ButtonState through a Bundle and applies them to the session's
 * playback state. execute first adds or clears the flag in the action mask, always keeping
 * ACTION_PAUSE. If the registry knows the control as a custom action, it then updates the custom
 * action builder and rebuilds the state with the resulting custom actions; otherwise it issues an
 * empty update.
 */
package com.brirevio.media.service.action.strategy

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.model.ButtonState
import com.brirevio.media.service.session.IPlaybackStateOwner
import com.brirevio.media.service.session.context.IMediaSessionContext

internal class UpdateControlStateAction() : MediaSessionAction {

  override val actionName: String = ACTION_NAME
  private var control: Long = 0L
  private var state: ButtonState = ButtonState.Hidden

  constructor(control: Long, state: ButtonState) : this() {
    this.control = control
    this.state = state
  }

  override fun extractData(extra: Bundle) {
    control = extra.getLong(KEY_CONTROL)
    // Expects KEY_STATE to hold a ButtonState constant name, the form wrapData writes.
    state = ButtonState.valueOf(extra.getString(KEY_STATE)!!)
  }

  override fun wrapData(): Bundle {
    return Bundle().apply {
      putLong(KEY_CONTROL, control)
      putString(KEY_STATE, state.name)
    }
  }

  override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
    val owner = sessionContext as IPlaybackStateOwner
    val action = this
    owner.updatePlaybackState(invalidateNotification = false) { playbackState ->
      if (action.state == ButtonState.Enabled) {
        // Enabled ORs the control bits in: actions 0b0110 with control 0b1000 gives 0b1110, plus
        // ACTION_PAUSE.
        setActions(playbackState.actions or action.control or PlaybackStateCompat.ACTION_PAUSE)
      } else {
        // Disabled and Hidden both clear the control's bits: actions 0b1110 with control 0b1000
        // gives 0b0110, and ACTION_PAUSE is OR-ed back even if control contained it.
        setActions((playbackState.actions and action.control.inv()) or PlaybackStateCompat.ACTION_PAUSE)
      }
    }
    if (sessionContext.customActionRegistry.isCustomAction(control)) {
      if (state != ButtonState.Hidden) {
        // Enabled and Disabled both keep the entry in the builder; only Hidden removes it.
        sessionContext.customActionBuilder.add(control, state)
      } else {
        sessionContext.customActionBuilder.remove(control)
      }

      owner.updatePlaybackState(copyExist = false) { playbackState ->
        setActiveQueueItemId(playbackState.activeQueueItemId)
        setActions(playbackState.actions)
        setState(playbackState.state, playbackState.position, playbackState.playbackSpeed)
        sessionContext.customActionBuilder.build().forEach { action ->
          if (action.extras.getBoolean("state_enabled", true)) {
            addCustomAction(action)
          } else {
            addCustomAction("DISABLED", action.name.toString(), action.extras.getInt("icon_disabled", action.icon))
          }
        }
      }
    } else owner.updatePlaybackState { }

  }

  companion object {
    const val ACTION_NAME = "action:updateControlState"
    private const val KEY_CONTROL = "key:control"
    private const val KEY_STATE = "key:state"
  }

}
