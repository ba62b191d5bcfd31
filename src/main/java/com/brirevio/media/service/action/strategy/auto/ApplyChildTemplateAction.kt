/*
 * Transports a list of GroupTemplate parcelables and a parent node id, and on execute hands them
 * to requestCallback.onTemplateReceived as model objects. Each DTO group becomes a
 * TemplateItem.GroupTemplate in the same order, with its children copied field by field into
 * ChildTemplate. The session context is not touched.
 */
package com.brirevio.media.service.action.strategy.auto

import android.os.Build
import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.action.strategy.auto.dto.GroupTemplate
import com.brirevio.media.service.auto.model.ChildTemplate
import com.brirevio.media.service.auto.model.TemplateItem
import com.brirevio.media.service.session.context.IMediaSessionContext

internal class ApplyChildTemplateAction() : AutoAction {

  override val actionName: String = ACTION_NAME
  private var template: List<GroupTemplate> = listOf()
  private var parentId: String = ""

  constructor(template: List<GroupTemplate>, nodeId: String) : this() {
    this.template = template
    this.parentId = nodeId
  }

  override fun extractData(extra: Bundle) {
    // From TIRAMISU on, the typed getParcelableArray is used; older versions cast each element. In
    // both branches an absent array makes the trailing !! throw.
    template = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      extra.getParcelableArray(KEY_TEMPLATE, GroupTemplate::class.java)
    } else {
      @Suppress("DEPRECATION")
      extra.getParcelableArray(KEY_TEMPLATE)?.map { it as GroupTemplate }?.toTypedArray<GroupTemplate>()
    }!!.toList()
    // A missing parent id becomes an empty string instead of failing.
    parentId = extra.getString(KEY_PARENT_ID) ?: ""
  }

  override fun wrapData(): Bundle {
    return Bundle().apply {
      // The list is stored as an array so extractData can read it back with getParcelableArray.
      putParcelableArray(KEY_TEMPLATE, template.toTypedArray())
      putString(KEY_PARENT_ID, parentId)
    }
  }

  override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
    executorContext.requestCallback.onTemplateReceived(
      template = template.map { groupTemplate ->
        TemplateItem.GroupTemplate(
          id = groupTemplate.id,
          title = groupTemplate.title,
          type = groupTemplate.type,
          items = groupTemplate.items.map { childTemplate ->
            ChildTemplate(
              id = childTemplate.id,
              title = childTemplate.title,
              iconUrl = childTemplate.iconUrl,
              progress = childTemplate.progress,
              subTitle = childTemplate.subTitle
            )
          }
        )
      },
      parentId = parentId
    )
  }

  companion object {
    const val ACTION_NAME = "action:auto:applyChildTemplate"
    private const val KEY_TEMPLATE = "template"
    private const val KEY_PARENT_ID = "parentId"
  }
}
