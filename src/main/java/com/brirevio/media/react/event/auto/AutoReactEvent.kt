/*
 * Defines the events sent to React for device connection changes, child-content requests and media
 * selection; the fixed events are built once, while the functions build a new event on each call.
 */
package com.brirevio.media.react.event.auto

import com.brirevio.media.react.event.ReactEventBuilder

interface AutoReactEvent {
    companion object {
        val deviceConnected = ReactEventBuilder("onDeviceConnected").build()
        val deviceDisconnected = ReactEventBuilder("onDeviceDisconnected").build()

        /**
         * The parent id is sent under the key "parentId".
         */
        fun requestChildContent(parentId: String) = ReactEventBuilder("requestChildContent").apply {
            putString("parentId", parentId)
        }.build()

        fun mediaItemSelected(id: String) = ReactEventBuilder("onMediaSelected").apply {
            putString("mediaId", id)
        }.build()
    }
}
