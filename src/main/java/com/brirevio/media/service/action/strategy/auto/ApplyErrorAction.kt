/*
 * Carries error texts and a parent id. On execute it puts the session into STATE_ERROR with the
 * message as an unknown-error message, then reports the same texts to
 * requestCallback.onRequestError.
 */
package com.brirevio.media.service.action.strategy.auto

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.IPlaybackStateOwner
import com.brirevio.media.service.session.context.IMediaSessionContext

internal class ApplyErrorAction() : AutoAction {

  override val actionName: String = ACTION_NAME
  private var title: String = ""
  private var subTitle: String? = null
  private var message: String = ""
  private var parentId: String = ""

  /**
   * Note the parameter order: message comes before subTitle.
   */
  constructor(title: String, message: String, subTitle: String?, parentId: String) : this() {
    this.title = title
    this.message = message
    this.subTitle = subTitle
    this.parentId = parentId
  }

  override fun extractData(extra: Bundle) {
    // Title, message and parent id must be present; subTitle may be missing or null, as wrapData
    // may store null for it.
    title = extra.getString(KEY_TITLE)!!
    subTitle = extra.getString(KEY_SUB_TITLE)
    message = extra.getString(KEY_MESSAGE)!!
    parentId = extra.getString(KEY_PARENT_ID)!!
  }

  override fun wrapData(): Bundle {
    return Bundle().apply {
      putString(KEY_TITLE, title)
      putString(KEY_SUB_TITLE, subTitle)
      putString(KEY_MESSAGE, message)
      putString(KEY_PARENT_ID, parentId)
    }
  }

  override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
    val action = this
    (sessionContext as IPlaybackStateOwner).updatePlaybackState {
      // Position resets to 0, and the speed is read from the builder's current contents via
      // build().
      setState(PlaybackStateCompat.STATE_ERROR, 0L, build().playbackSpeed)
      setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, action.message)
    }
    // The callback runs after updatePlaybackState returns.
    executorContext.requestCallback.onRequestError(title, message, subTitle, parentId)
  }

  companion object {
    const val ACTION_NAME = "action:auto:applyErrorState"
    private const val KEY_TITLE = "title"
    private const val KEY_SUB_TITLE = "subTitle"
    private const val KEY_MESSAGE = "message"
    private const val KEY_PARENT_ID = "paprentId"
  }
}
