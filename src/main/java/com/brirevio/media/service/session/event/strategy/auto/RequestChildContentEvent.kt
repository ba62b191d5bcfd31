/*
 * Auto event that carries a parent id, which wrapData stores in a Bundle under "parentId" and
 * extractData restores. It defines value equality, so two instances with the same parent id
 * compare equal and hash alike.
 */
package com.brirevio.media.service.session.event.strategy.auto

import android.os.Bundle

class RequestChildContentEvent() : AutoEvent {

    override val eventName: String = EVENT_NAME

    constructor(parentId: String) : this() {
        this.parentId = parentId
    }

    var parentId: String = ""
        private set

    override fun extractData(extra: Bundle) {
        // The !! throws NullPointerException when the key is missing or maps to null.
        parentId = extra.getString(KEY_PARENT_ID)!!
    }

    override fun wrapData(): Bundle = Bundle().apply {
        putString(KEY_PARENT_ID, parentId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as RequestChildContentEvent
        // eventName is the same constant for every instance, so in practice parentId alone decides
        // equality, and hashCode agrees with this.
        if (eventName != other.eventName) return false
        if (parentId != other.parentId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + parentId.hashCode()
        return result
    }

    companion object {
        const val EVENT_NAME = "event:auto:requestChildContent"
        private const val KEY_PARENT_ID = "parentId"
    }
}
