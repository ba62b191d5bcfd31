/*
 * Builds a GroupTemplate from a JavaScript group map, converting its nested items array element by
 * element through ChildTemplateMapper via mapObjects.
 */
package com.brirevio.media.react.component.auto.mapper

import com.facebook.react.bridge.ReadableMap
import com.brirevio.media.service.GroupType
import com.brirevio.media.service.action.strategy.auto.dto.GroupTemplate
import com.brirevio.media.util.mapObjects

internal object GroupTemplateMapper : Mapper<ReadableMap, GroupTemplate> {

    override fun map(item: ReadableMap): GroupTemplate {
        // id, title, type and items must all be present and non-null or the !! assertions throw.
        // type must exactly match a GroupType entry name, since valueOf is case-sensitive and
        // throws on anything else.
        return GroupTemplate(
            id = item.getString(KEY_GROUP_ID)!!,
            title = item.getString(KEY_GROUP_TITLE)!!,
            type = GroupType.valueOf(item.getString(KEY_GROUP_TYPE)!!),
            items = item.getArray(KEY_GROUP_ITEMS)!!.mapObjects {
                ChildTemplateMapper.map(it)
            }
        )
    }

    private const val KEY_GROUP_ID = "id"
    private const val KEY_GROUP_TITLE = "title"
    private const val KEY_GROUP_TYPE = "type"
    private const val KEY_GROUP_ITEMS = "items"

}
