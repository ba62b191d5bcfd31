/*
 * Declares a single callback that invalidates content under a given parent ID.
 */
package com.brirevio.media.service.auto

interface ITemplateOwner {
    fun invalidate(parentId: String)
}
