/*
 * Carries a list of ChildTemplate DTOs and a queue title and turns them into the session queue.
 * execute compares the current queue with the template item by item. Only when the count or any
 * item's content differs does it build new QueueItems and pass them with the title to setQueue.
 */
package com.brirevio.media.service.action.strategy.auto

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.action.strategy.auto.dto.ChildTemplate
import com.brirevio.media.service.session.context.IMediaSessionContext

internal class ApplyQueueTemplateAction() : AutoAction {

  override val actionName: String = ACTION_NAME
  private var template: List<ChildTemplate> = listOf()
  private var title: String = ""

  constructor(template: List<ChildTemplate>, title: String) : this() {
    this.template = template
    this.title = title
  }

  override fun extractData(extra: Bundle) {
    template = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      extra.getParcelableArray(KEY_TEMPLATE, ChildTemplate::class.java)
    } else {
      @Suppress("DEPRECATION")
      extra.getParcelableArray(KEY_TEMPLATE)?.map { it as ChildTemplate }?.toTypedArray<ChildTemplate>()
    }!!.toList()
    // An absent title falls back to an empty string.
    title = extra.getString(KEY_TITLE, "")
  }

  override fun wrapData(): Bundle {
    return Bundle().apply {
      putParcelableArray(KEY_TEMPLATE, template.toTypedArray())
      putString(KEY_TITLE, title)
    }
  }

  override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
    // The queue is rebuilt when the item count or the content of any item changes.
    if (sessionContext.queue.size != template.size ||
        sessionContext.queue.zip(template).any { (queued, item) -> isDifferent(queued, item) }) {
      val title = this.title
      // Queue ids are list positions: templates a, b and c become ids 0, 1 and 2, which
      // ApplyCurrentChapterAction selects by index.
      val queueItems = template.mapIndexed { index, item ->
        val description = MediaDescriptionCompat.Builder()
            .setTitle(item.title)
            .setIconUri(Uri.parse(item.iconUrl))
            .setMediaId(item.id)
            .setSubtitle(item.subTitle)
            .build()
        MediaSessionCompat.QueueItem(description, index.toLong())
      }
      sessionContext.setQueue(title, queueItems)
    }
  }

  /**
   * Queue item ids are not part of the comparison. Text fields are compared as strings because
   * descriptions hold CharSequence, and two nulls count as equal. The icon URL is parsed the same
   * way as when building, so equal URLs match.
   */
  private fun isDifferent(queued: MediaSessionCompat.QueueItem, item: ChildTemplate): Boolean {
    val description = queued.description
    return description.mediaId != item.id ||
        description.title?.toString() != item.title?.toString() ||
        description.subtitle?.toString() != item.subTitle?.toString() ||
        description.iconUri?.toString() != Uri.parse(item.iconUrl).toString()
  }

  companion object {
    const val ACTION_NAME = "action:auto:applyQueueTemplate"
    private const val KEY_TEMPLATE = "template"
    private const val KEY_TITLE = "title"
  }
}
