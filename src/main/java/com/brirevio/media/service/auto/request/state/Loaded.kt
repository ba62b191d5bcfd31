/*
 * Final success state: it turns the loaded template into media browser items, applies them to the
 * runtime and terminates it, both on entry and again on each later Execute. Tabs become browsable
 * items with bitmap icons; each group expands into playable children carrying content-style
 * extras, and non-empty grid groups gain a trailing browsable "See more" entry.
 */
package com.brirevio.media.service.auto.request.state

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat

import com.brirevio.R
import com.brirevio.media.service.GroupType
import com.brirevio.media.service.auto.model.ChildTemplate
import com.brirevio.media.service.auto.model.TemplateItem
import com.brirevio.media.service.auto.request.RequestRuntime
import com.brirevio.media.service.auto.request.action.RequestAction
import com.brirevio.media.service.auto.request.exception.IllegalRequestStateException

internal class Loaded(override val context: RequestRuntime, private val template: List<TemplateItem>) : RequestState {

    override fun initialize() {
        context.applyTemplate(buildTemplate())
        context.terminate()
    }

    /**
     * Success and connection actions are ignored; an Error after loading is treated as invalid and
     * throws.
     */
    override fun reduce(action: RequestAction) {
        when (action) {
            is RequestAction.ReactNativeConnected -> Unit
            is RequestAction.Error -> throw IllegalRequestStateException()
            is RequestAction.Success -> Unit
            is RequestAction.Execute -> {
                // Execute reuses the stored template instead of requesting it again, rebuilding
                // the items on every call.
                context.applyTemplate(buildTemplate())
                context.terminate()
            }
        }
    }

    private fun buildTemplate() = ArrayList<MediaBrowserCompat.MediaItem>().also { result ->
        for (templateItem in template) {
            when (templateItem) {
                is TemplateItem.TabTemplate -> {
                    result.add(
                        MediaBrowserCompat.MediaItem(
                            MediaDescriptionCompat.Builder()
                                .setMediaId(templateItem.id)
                                .setTitle(templateItem.title)
                                .setIconBitmap(context.getBitmap(templateItem.icon.resource))
                                .build(),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }

                is TemplateItem.GroupTemplate -> {
                    mapGroupTemplate(templateItem, result)
                }
            }
        }
    }

    private fun mapGroupTemplate(
        groupTemplate: TemplateItem.GroupTemplate,
        result: MutableList<MediaBrowserCompat.MediaItem>
    ) {
        // Each child becomes a playable item tagged with its group's title and type.
        groupTemplate.items.map { childTemplate ->
            MediaBrowserCompat.MediaItem(
                mapToMediaDescription(
                    childTemplate,
                    groupTemplate.title,
                    groupTemplate.type
                ),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
            )
        }.also {
            result.addAll(it)
        }

        // Empty grid groups get no See more item; the extra item carries the group's own id as its
        // media id and a local drawable as its icon.
        if (groupTemplate.type == GroupType.GRID && groupTemplate.items.isNotEmpty()) {
            result.add(
                MediaBrowserCompat.MediaItem(
                    mapToMediaDescription(
                        ChildTemplate(
                            groupTemplate.id,
                            "See more",
                            context.getIconUri(R.drawable.ic_see_more),
                            0.0,
                            ""
                        ),
                        groupTemplate.title,
                        groupTemplate.type
                    ),
                    MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                )
            )
        }
    }

    /**
     * Extras carry the child's progress as the completion percentage, the group title as a
     * grouping hint and groupType.flag as the single-item style hint.
     */
    private fun mapToMediaDescription(
        childTemplate: ChildTemplate,
        groupTitle: String,
        groupType: GroupType
    ): MediaDescriptionCompat = MediaDescriptionCompat.Builder()
        .setMediaId(childTemplate.id)
        .setTitle(childTemplate.title)
        .setSubtitle(childTemplate.subTitle)
        .setIconUri(Uri.parse(childTemplate.iconUrl))
        .setExtras(
            Bundle().apply {
                putDouble(
                    "androidx.media.MediaItem.Extras.COMPLETION_PERCENTAGE",
                    childTemplate.progress
                )
                putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", groupTitle)
                putInt("android.media.browse.CONTENT_STYLE_SINGLE_ITEM_HINT", groupType.flag)
            }
        ).build()

    override fun toString() = "Loaded"
}
