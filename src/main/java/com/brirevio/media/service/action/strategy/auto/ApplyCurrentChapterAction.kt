/*
 * Carries a chapter index and makes it the session's active queue item id.
 */
package com.brirevio.media.service.action.strategy.auto

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.IPlaybackStateOwner
import com.brirevio.media.service.session.context.IMediaSessionContext

internal class ApplyCurrentChapterAction() : AutoAction {

  override val actionName: String = ACTION_NAME
  /**
   * ApplyQueueTemplateAction gives queue items ids equal to their position, so index 2 here
   * selects the third queued item.
   */
  private var chapterIndex: Int = 0

  constructor(chapterId: Int) : this() {
    this.chapterIndex = chapterId
  }

  override fun extractData(extra: Bundle) {
    // An absent key yields 0, the id of the first queued item.
    chapterIndex = extra.getInt(KEY_CHAPTER_INDEX)
  }

  override fun wrapData(): Bundle {
    return Bundle().apply {
      putInt(KEY_CHAPTER_INDEX, chapterIndex)
    }
  }

  override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
    val action = this
    (sessionContext as IPlaybackStateOwner).updatePlaybackState {
      setActiveQueueItemId(action.chapterIndex.toLong())
    }
  }

  companion object {
    const val ACTION_NAME = "action:auto:applyCurrentChapter"
    private const val KEY_CHAPTER_INDEX = "chapterIndex"
  }
}
