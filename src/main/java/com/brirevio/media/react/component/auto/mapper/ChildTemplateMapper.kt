/*
 * Converts one JavaScript item map into a ChildTemplate by reading five fixed keys. title,
 * iconUrl, id and subTitle must hold non-null strings or the !! assertions throw, and progress is
 * read as a double. GroupTemplateMapper applies it to each entry of a group's items array.
 */
package com.brirevio.media.react.component.auto.mapper

import com.facebook.react.bridge.ReadableMap
import com.brirevio.media.service.action.strategy.auto.dto.ChildTemplate

internal object ChildTemplateMapper : Mapper<ReadableMap, ChildTemplate> {

    override fun map(item: ReadableMap): ChildTemplate {
        return ChildTemplate(
            title = item.getString(KEY_ITEM_TITLE)!!,
            iconUrl = item.getString(KEY_ITEM_ICON_URL)!!,
            id = item.getString(KEY_ITEM_ID)!!,
            subTitle = item.getString(KEY_ITEM_SUBTITLE)!!,
            progress = item.getDouble(KEY_ITEM_PROGRESS)
        )
    }

    private const val KEY_ITEM_ICON_URL = "iconUrl"
    private const val KEY_ITEM_TITLE = "title"
    private const val KEY_ITEM_SUBTITLE = "subTitle"
    private const val KEY_ITEM_PROGRESS = "progress"
    private const val KEY_ITEM_ID = "id"
}
