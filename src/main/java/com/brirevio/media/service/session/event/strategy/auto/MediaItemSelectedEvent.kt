/*
 * Auto event that carries one item id through a Bundle under the "itemId" key: wrapData writes the
 * id and extractData reads it back into itemId.
 */
package com.brirevio.media.service.session.event.strategy.auto

import android.os.Bundle

class MediaItemSelectedEvent() : AutoEvent {

    override val eventName: String = EVENT_NAME

    constructor(parentId: String) : this() {
        this.itemId = parentId
    }

    var itemId: String = ""
        private set

    override fun extractData(extra: Bundle) {
        // The !! throws NullPointerException when the Bundle lacks the key or holds null under it.
        itemId = extra.getString(KEY_ITEM_ID)!!
    }

    override fun wrapData(): Bundle = Bundle().apply {
        putString(KEY_ITEM_ID, itemId)
    }

    companion object {
        const val EVENT_NAME = "event:auto:mediaItemSelected"
        private const val KEY_ITEM_ID = "itemId"
    }
}
