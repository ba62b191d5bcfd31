/*
 * Carries a list of tabs through a Bundle and hands them to the request callback as root-level
 * tabs. wrapData packs the list under one key and extractData reads it back into this instance, so
 * on a receiving instance extractData must run before execute or the empty default is sent.
 */
package com.brirevio.media.service.action.strategy.auto

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf

import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.action.strategy.auto.dto.TabTemplate
import com.brirevio.media.service.auto.model.TemplateItem
import com.brirevio.media.service.session.context.IMediaSessionContext

class ApplyRootTemplateAction(private var template: List<TabTemplate> = emptyList()) : AutoAction {

    companion object {
        const val ACTION_NAME = "action:${AutoAction.GROUP_NAME}:applyRootTemplate"
        private const val KEY_TEMPLATE = "template"
    }
    
    override val actionName = ACTION_NAME

    override fun extractData(extra: Bundle) {
        // The typed getParcelableArray exists only from Android 13; older versions cast each
        // element, and a missing key reaches the !! as null and throws.
        val tabTemplate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extra.getParcelableArray(KEY_TEMPLATE, TabTemplate::class.java)
        } else {
            extra.getParcelableArray(KEY_TEMPLATE)?.map { it as TabTemplate }?.toTypedArray()
        }!!

        template = tabTemplate.toList()
    }

    override fun wrapData() = bundleOf(
        KEY_TEMPLATE to template.toTypedArray()
    )

    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        // Each tab is converted to TemplateItem.TabTemplate and attached under the fixed parent id
        // root_id.
        executorContext.requestCallback.onTemplateReceived(
            template = template.map { TemplateItem.TabTemplate(it.id, it.title, it.icon) },
            parentId = "root_id"
        )
    }
}
