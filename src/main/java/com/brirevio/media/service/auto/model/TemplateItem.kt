/*
 * Closed set of template entries sharing an id and title: a group of ordered child templates
 * tagged with a GroupType, or a tab carrying a TabIcon.
 */
package com.brirevio.media.service.auto.model

import com.brirevio.media.service.GroupType
import com.brirevio.media.service.action.strategy.auto.dto.TabIcon

/**
 * Because it is sealed, a when over these two cases can be exhaustive.
 */
sealed interface TemplateItem {

    val id: String

    val title: String

    data class GroupTemplate(
        override val id: String,
        override val title: String,
        val type: GroupType,
        val items: List<ChildTemplate>
    ) : TemplateItem

    data class TabTemplate(
        override val id: String,
        override val title: String,
        val icon: TabIcon
    ) : TemplateItem
}
